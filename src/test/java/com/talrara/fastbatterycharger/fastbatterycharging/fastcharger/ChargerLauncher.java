/*
 * Launches the app's manifest launcher activity under Robolectric, feeds it one charging battery
 * broadcast, then prints the five reading views and saves the drawn window as a PNG. The order
 * matters: the activity must be resumed before the broadcast is sent, and the main looper must be
 * drained before any view is read or drawn.
 */
package com.talrara.fastbatterycharger.fastbatterycharging.fastcharger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, with Robolectric as the host: opens the manifest's launcher
 * activity, delivers the system's battery broadcast, prints the readings on the screen and saves
 * its picture to target/charger.png. Not a test: run it with mvn test -Dtest=ChargerLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargerLauncher {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolves the launcher entry from the manifest. If no activity is declared as launcher
		// this returns null, and the next statement fails on getComponent().
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class named by the manifest is loaded by name, and asSubclass throws
		// ClassCastException if it is not an Activity. setup() takes it through create, start and
		// resume so its views exist before the broadcast.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// Sent sticky, so it is still delivered to a receiver registered after sending. By
		// BatteryManager's convention 317 is tenths of a degree (31.7 °C), and 4120 is millivolts.
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", 76).putExtra("scale", 100)
				.putExtra("plugged", BatteryManager.BATTERY_PLUGGED_AC)
				.putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING)
				.putExtra("temperature", 317).putExtra("voltage", 4120)
				.putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD).putExtra("present", true));
		// Robolectric's paused main looper only queues the delivery; idle() runs it so the views
		// hold the new readings before they are printed.
		shadowOf(Looper.getMainLooper()).idle();

		for (int id : new int[] { R.id.fastcharger_tv_parcentage, R.id.fastcharger_tv_plug,
				R.id.fastcharger_tv_temp, R.id.fastcharger_tv_volt, R.id.fastcharger_tv_health }) {
			// Each label comes from the view's resource entry name, e.g. "fastcharger_tv_volt:
			// ..." for the voltage view.
			System.out.println(activity.getResources().getResourceEntryName(id) + ": "
					+ ((TextView) activity.findViewById(id)).getText());
		}
		View screen = activity.getWindow().getDecorView();
		// Uses the size that layout gave the window during setup(); a zero width or height would
		// make createBitmap throw IllegalArgumentException.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, and try-with-resources closes the file
		// even if compress fails. PNG is lossless, so the quality value of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream("target/charger.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/charger.png");
	}
}
