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
	public BroadcastReceiver powerConnectedReceiver = new PowerConnectedReceiver(this);

	AlertDialog.Builder builder;

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		// Only ACTION_POWER_CONNECTED is handled. Disconnection does not reach this receiver.
		registerReceiver(this.powerConnectedReceiver, new IntentFilter(
				"android.intent.action.ACTION_POWER_CONNECTED"));
	}

	public void onDestroy() {
		unregisterReceiver(this.powerConnectedReceiver);
		super.onDestroy();
	}

	/**
	 * Opens the Charger screen whenever the device is connected to power.
	 */
	static final class PowerConnectedReceiver extends BroadcastReceiver {
		PowerConnectedReceiver(ChargerService chargerService) {
		}

		public void onReceive(Context context, Intent intent) {
			Intent chargerIntent = new Intent(context, Charger.class);
			// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context
			// such as a receiver.
			chargerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(chargerIntent);
		}
	}
}
