package com.talrara.fastbatterycharger.fastbatterycharging.fastcharger;

import android.content.DialogInterface;

/**
 * Click listener that does nothing, so clicking only lets the dialog close.
 */
class Charger4 implements DialogInterface.OnClickListener {
	Charger4(Charger charger) {
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
