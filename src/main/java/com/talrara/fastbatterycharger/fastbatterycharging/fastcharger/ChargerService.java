package com.talrara.fastbatterycharger.fastbatterycharging.fastcharger;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

/**
 * Background service that exists to hold a power-connected receiver, and it is not bindable. The
 * receiver is registered at creation and unregistered at destruction.
 */
public class ChargerService extends Service {
	BatteryManager BM;

	AlertDialog alertDialog;
	public BroadcastReceiver batteryInfoReceiver = new PowerConnectedReceiver(this);

	AlertDialog.Builder builder;

	public IBinder onBind(Intent paramIntent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		// Only ACTION_POWER_CONNECTED is handled. Disconnection does not reach this receiver.
		registerReceiver(this.batteryInfoReceiver, new IntentFilter(
				"android.intent.action.ACTION_POWER_CONNECTED"));
	}

	public void onDestroy() {
		unregisterReceiver(this.batteryInfoReceiver);
		super.onDestroy();
	}

	/**
	 * Opens the Charger screen whenever the device is connected to power.
	 */
	static final class PowerConnectedReceiver extends BroadcastReceiver {
		PowerConnectedReceiver(ChargerService chargerService) {
		}

		public void onReceive(Context paramContext, Intent paramIntent) {
			Intent intent = new Intent(paramContext, Charger.class);
			// 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required to start an activity from a
			// non-activity context such as a receiver.
			intent.addFlags(268435456);
			paramContext.startActivity(intent);
		}
	}
}
