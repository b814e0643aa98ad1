package com.talrara.fastbatterycharger.fastbatterycharging.fastcharger;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

/**
 * Mirrors battery broadcasts into Charger's static views. Those views must already be assigned,
 * meaning Charger.onCreate has run, before the first delivery.
 */
final class Charger1 extends BroadcastReceiver {
	private final Charger charger;

	Charger1(Charger charger) {
		this.charger = charger;
	}

	@SuppressLint("NewApi")
	public void onReceive(Context paramContext, Intent paramIntent) {
		int health = paramIntent.getIntExtra("health", 0);
		int level = paramIntent.getIntExtra("level", 0);
		int plugged = paramIntent.getIntExtra("plugged", 0);
		// getExtras cannot be null here: the extras carry the battery fields, including "present".
		boolean present = paramIntent.getExtras().getBoolean("present");
		int scale = paramIntent.getIntExtra("scale", 0);
		int status = paramIntent.getIntExtra("status", 0);
		String technology = paramIntent.getExtras().getString("technology");
		int temperature = paramIntent.getIntExtra("temperature", 0);
		int voltage = paramIntent.getIntExtra("voltage", 0);
		// Only USB and AC count as plugged in. Any other plugged value, including wireless, takes
		// the unplugged branch.
		if (plugged == BatteryManager.BATTERY_PLUGGED_USB
				|| plugged == BatteryManager.BATTERY_PLUGGED_AC) {

			Charger.batterPlug = plugged == BatteryManager.BATTERY_PLUGGED_AC ? "Charger" : "USB";
			Charger.textViewPowerStatus.setText("PLUGGED IN, charging");
			Charger.tvChargerLevel.setText(level + "%");
			// The temperature extra is in tenths of a degree Celsius, and integer division drops
			// the fraction: 317 becomes "31 °C".
			Charger.mtvTemp.setText((temperature / 10) + " °C");
			Charger.mtvVolt.setText(voltage + " mv");
			Charger.textViewBatteryDetails.setText("Good");

			if (health != BatteryManager.BATTERY_HEALTH_GOOD) {
				Charger.tvChargerLevel.setText(level + "%");
				Charger.mtvTemp.setText((temperature / 10) + " °C");
				Charger.mtvVolt.setText(voltage + " mv");
				// healthString still holds the value from the previous broadcast at this point; the
				// refresh further down shows this broadcast's health.
				Charger.textViewBatteryDetails.setText(Charger.healthString);
				// Plugged value 1 is BATTERY_PLUGGED_AC.
				if (plugged == 1) {
					Charger.batterPlug = "Charger";
					Charger.textViewPowerStatus
							.setText("PLUGGED IN, charging");
				}
			}

			Charger.healthString = "Good";
			if (!present) {
				Charger.tvChargerLevel.setText(level + "%");
				Charger.mtvTemp.setText((temperature / 10) + " °C");
				Charger.mtvVolt.setText(voltage + " mv");
				Charger.textViewBatteryDetails.setText(Charger.healthString);
			}
			if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
				Charger.healthString = "Over heat";
				if (!present) {
					Charger.tvChargerLevel.setText(level + "%");
					Charger.mtvTemp.setText((temperature / 10) + " °C");
					Charger.mtvVolt.setText(voltage + " mv");
					Charger.textViewBatteryDetails.setText(Charger.healthString);
				}
			}
			if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
				Charger.healthString = "battery dead";
				if (!present) {
					Charger.tvChargerLevel.setText(level + "%");
					Charger.mtvTemp.setText((temperature / 10) + " °C");
					Charger.mtvVolt.setText(voltage + " mv");
					Charger.textViewBatteryDetails.setText(Charger.healthString);
				}
			}
			if (health != BatteryManager.BATTERY_HEALTH_COLD) {
				Charger.tvChargerLevel.setText(level + "%");
				Charger.mtvTemp.setText((temperature / 10) + " °C");
				Charger.mtvVolt.setText(voltage + " mv");
				Charger.textViewBatteryDetails.setText(Charger.healthString);
			}
			if (!present) {
				Charger.tvChargerLevel.setText(level + "%");
				Charger.mtvTemp.setText((temperature / 10) + " °C");
				Charger.mtvVolt.setText(voltage + " mv");
				Charger.textViewBatteryDetails.setText(Charger.healthString);
			}

		} else {
			// Restores, through the running Charger, the radios that checkNetworkStatus saw as on
			// before fast mode switched them off.
			Charger usb = charger;
			usb.btEnable();
			if (usb.wifiCheck)
				usb.wifiEnable();
			if (usb.mobDataCheck)
				usb.turnOnDataConnection(true, Charger.instance);

			Charger.batterPlug = "None";
			Charger.textViewPowerStatus.setText("PLUGGED OUT, not charging");
			Charger.mImageBattry.setVisibility(View.VISIBLE);
			Charger.mImageInstantBattry.setVisibility(View.GONE);
			// Stops the fast-mode animation and swaps back to the static battery image when power
			// is removed.
			if (Charger.rocketAnimation.isRunning()) {
				Charger.rocketAnimation.stop();
			}

			if (health != BatteryManager.BATTERY_HEALTH_GOOD) {

				Charger.tvChargerLevel.setText(level + "%");
				Charger.mtvTemp.setText((temperature / 10) + " °C");
				Charger.mtvVolt.setText(voltage + " mv");
				Charger.textViewBatteryDetails.setText(Charger.healthString);
				if (plugged == 1) {
					Charger.batterPlug = "Charger";
					Charger.textViewPowerStatus
							.setText("PLUGGED IN, charging");
				}
			}

			Charger.healthString = "Good";
			if (!present) {
				Charger.tvChargerLevel.setText(level + "%");
				Charger.mtvTemp.setText((temperature / 10) + " °C");
				Charger.mtvVolt.setText(voltage + " mv");
				Charger.textViewBatteryDetails.setText(Charger.healthString);
			}

			if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
				Charger.healthString = "Over heat";
				if (!present) {
					Charger.tvChargerLevel.setText(level + "%");
					Charger.mtvTemp.setText((temperature / 10) + " °C");
					Charger.mtvVolt.setText(voltage + " mv");
					Charger.textViewBatteryDetails.setText(Charger.healthString);
				}
			}
			if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
				Charger.healthString = "battery dead";
				if (!present) {
					Charger.tvChargerLevel.setText(level + "%");
					Charger.mtvTemp.setText((temperature / 10) + " °C");
					Charger.mtvVolt.setText(voltage + " mv");
					Charger.textViewBatteryDetails.setText(Charger.healthString);
				}
			}

			// As in the plugged branch, any health other than COLD refreshes all the readings.
			if (health != BatteryManager.BATTERY_HEALTH_COLD) {
				Charger.tvChargerLevel.setText(level + "%");
				Charger.mtvTemp.setText((temperature / 10) + " °C");
				Charger.mtvVolt.setText(voltage + " mv");
				Charger.textViewBatteryDetails.setText(Charger.healthString);
			}
			if (!present) {
				Charger.tvChargerLevel.setText(level + "%");
				Charger.mtvTemp.setText((temperature / 10) + " °C");
				Charger.mtvVolt.setText(voltage + " mv");
				Charger.textViewBatteryDetails.setText(Charger.healthString);
			}
		}
	}
}
