package com.talrara.fastbatterycharger.fastbatterycharging.fastcharger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the Charger screen whenever the device is connected to power.
 */
final class ChargerService1 extends BroadcastReceiver {
	ChargerService1(ChargerService chargerService) {
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		Intent intent = new Intent(paramContext, Charger.class);
		// 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required to start an activity from a
		// non-activity context such as a receiver.
		intent.addFlags(268435456);
		paramContext.startActivity(intent);
	}
}
