/*
 * Checks that a created ChargerService reacts to a power-connected broadcast by starting the
 * Charger activity in a new task.
 */
package com.talrara.fastbatterycharger.fastbatterycharging.fastcharger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChargerServiceTest {

	@Test
	public void powerConnectedOpensChargerInNewTask() {
		Application app = RuntimeEnvironment.getApplication();
		// Creating the service must come before the broadcast, or there is nothing to receive it.
		Robolectric.buildService(ChargerService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		// Runs the queued broadcast delivery on the paused main looper so the activity start is
		// recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Charger.class.getName(), started.getComponent().getClassName());
		// Masking isolates the one bit, so other flags on the intent do not affect the check.
		// Android requires NEW_TASK when an activity is started from a non-activity context.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
