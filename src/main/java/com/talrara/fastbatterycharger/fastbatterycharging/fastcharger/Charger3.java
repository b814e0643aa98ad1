package com.talrara.fastbatterycharger.fastbatterycharging.fastcharger;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Shows the plug-in reminder using the static Charger.ctx, which must be set before a click
 * arrives.
 */
class Charger3 implements DialogInterface.OnClickListener {
	Charger3(Charger charger) {
	}

	public void onClick(DialogInterface alertDialog, int which) {
		Toast.makeText(Charger.ctx,
				"To Start the App, You Need to Plugged IN", Toast.LENGTH_SHORT)
				.show();
	}
}
