/*
 * Drives the Charger activity through Robolectric shadows. Helpers launch it from the manifest,
 * send sticky battery broadcasts, preset Wi-Fi and Bluetooth, and tap the toggle while charging.
 * The tests then check the readings, the fast-mode dialog and countdown, radio switching and
 * restoring, the goodbye toasts with delayed finishing, and the GPS broadcasts. Most tests have to
 * launch first and send the battery broadcast before tapping, because the toggle's outcome depends
 * on the last charging state received.
 */
package com.talrara.fastbatterycharger.fastbatterycharging.fastcharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargerTest {
	/**
	 * JUnit builds a new instance for each test and Robolectric a new application, so these fields
	 * never carry state between tests.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

	/** Creates Charger from the manifest's launcher entry, as the system does. */
	private ActivityController<Charger> launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher entry is no longer Charger.
		assertEquals(Charger.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Charger.class, intent).setup();
	}

	/** Delivers the system's sticky battery broadcast. */
	private void battery(int plugged, int status, int health, int level) {
		// Temperature and voltage are fixed, so every test can expect "31 °C" and "4120 mv".
		// Plugged 0 stands for unplugged.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("plugged", plugged)
				.putExtra("status", status).putExtra("health", health).putExtra("level", level)
				.putExtra("temperature", 317).putExtra("voltage", 4120).putExtra("present", true));
		// Without draining the paused main looper the broadcast would still be queued when the
		// assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Wi-Fi connected, and Bluetooth on or off. */
	private void radiosOn(boolean bluetooth) {
		// The connectivity shadow reports Wi-Fi as connected, which gives fast mode a radio that
		// was on and must be turned off, then restored later.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
	}

	/** Plugs in and taps the toggle. */
	private ActivityController<Charger> tapWhileCharging() {
		ActivityController<Charger> controller = launch();
		battery(BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING,
				BatteryManager.BATTERY_HEALTH_GOOD, 80);
		// The tap comes after the charging broadcast; without one, the toggle shows the plug-in
		// error instead, as the not-charging test shows.
		controller.get().mToggle.performClick();
		return controller;
	}

	/** Lets fast mode's countdown run out. */
	private static void countdown() {
		// Advances the looper's clock by 6 s with no real waiting, running every post delayed up
		// to then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
	}

	private static String text(int id, Charger charger) {
		return ((TextView) charger.findViewById(id)).getText().toString();
	}

	@Test
	public void launchOpensScreenStartsServiceAndStoresFirstRun() throws Exception {
		Charger charger = launch().get();
		for (int id : new int[] { R.id.fastcharger_tv_temp, R.id.fastcharger_tv_volt, R.id.fastcharger_tv_parcentage,
				R.id.fastcharger_tv_plug, R.id.fastcharger_tv_health, R.id.fastcharger_iv_batrryInfo,
				R.id.fastcharger_iv_instant, R.id.fastcharger_toggle, R.id.adView })
			assertNotNull(charger.findViewById(id));
		// The first service the activity started has to be ChargerService.
		assertEquals(ChargerService.class.getName(),
				shadowOf(charger).getNextStartedService().getComponent().getClassName());
		// The default is true, so reading false proves launch stored the first-run flag.
		assertFalse(app.getSharedPreferences("first_time", Context.MODE_PRIVATE).getBoolean("firstTime", true));
	}

	@Test
	public void pluggedShowsReadingsAndThisBroadcastsHealth() throws Exception {
		Charger charger = launch().get();
		battery(BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_STATUS_CHARGING,
				BatteryManager.BATTERY_HEALTH_GOOD, 76);
		assertEquals("76%", text(R.id.fastcharger_tv_parcentage, charger));
		// 317 tenths is 31.7 °C; the expected text keeps only the whole degrees, 31.
		assertEquals("31 °C", text(R.id.fastcharger_tv_temp, charger));
		assertEquals("4120 mv", text(R.id.fastcharger_tv_volt, charger));
		// A USB plug also counts as "PLUGGED IN"; the next two broadcasts change only the health,
		// to check that each label follows the latest one.
		assertEquals("PLUGGED IN, charging", text(R.id.fastcharger_tv_plug, charger));
		assertEquals("Good", text(R.id.fastcharger_tv_health, charger));
		battery(BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING,
				BatteryManager.BATTERY_HEALTH_OVERHEAT, 77);
		assertEquals("Over heat", text(R.id.fastcharger_tv_health, charger));
		battery(BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING,
				BatteryManager.BATTERY_HEALTH_DEAD, 77);
		assertEquals("battery dead", text(R.id.fastcharger_tv_health, charger));
	}

	@Test
	public void fastModeWhileChargingSwitchesRadiosOff() throws Exception {
		radiosOn(true);
		Charger charger = tapWhileCharging().get();
		// Before the countdown ends, the latest dialog is the one the tap opened, with its
		// in-progress title.
		SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Enabling fast mode", dialog.getTitleText());
		countdown();
		assertEquals("Fast mode enabled!", dialog.getTitleText());
		// After the countdown the same dialog object has been switched to success in place, not
		// replaced.
		assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
		assertEquals("FAST CHARGING MODE", text(R.id.fastcharger_tv_plug, charger));
		assertEquals(View.GONE, charger.findViewById(R.id.fastcharger_iv_batrryInfo).getVisibility());
		assertEquals(View.VISIBLE, charger.findViewById(R.id.fastcharger_iv_instant).getVisibility());
		// rocketAnimation is a static field, so it is read from the class rather than the
		// instance.
		assertTrue(Charger.rocketAnimation.isRunning());
		assertFalse(wifi.isWifiEnabled());
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		// These flags record that each radio was on before fast mode, and they decide what gets
		// restored later.
		assertTrue(charger.wifiCheck && charger.btCheck && charger.mobDataCheck);
		// The shadow's background package should be the app's own package.
		assertEquals(app.getPackageName(), shadowOf((ActivityManager) app.getSystemService(
				Context.ACTIVITY_SERVICE)).getBackgroundPackage());
	}

	@Test
	public void unplugAfterFastModeShowsBatteryAndTurnsRadiosBackOn() throws Exception {
		radiosOn(true);
		Charger charger = tapWhileCharging().get();
		countdown();
		// Unplugging after fast mode must undo it: the battery image is back, the rocket stops and
		// both radios are on again.
		battery(0, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_OVERHEAT, 79);
		assertEquals("PLUGGED OUT, not charging", text(R.id.fastcharger_tv_plug, charger));
		assertEquals("79%", text(R.id.fastcharger_tv_parcentage, charger));
		assertEquals("Over heat", text(R.id.fastcharger_tv_health, charger));
		assertEquals(View.VISIBLE, charger.findViewById(R.id.fastcharger_iv_batrryInfo).getVisibility());
		assertEquals(View.GONE, charger.findViewById(R.id.fastcharger_iv_instant).getVisibility());
		assertFalse(Charger.rocketAnimation.isRunning());
		assertTrue(wifi.isWifiEnabled());
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
	}

	@Test
	public void toggleWhileNotChargingAsksToPlugInThenStartsOnceCharging() throws Exception {
		Charger charger = launch().get();
		battery(0, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_GOOD, 50);
		charger.mToggle.performClick();
		SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Oops...", dialog.getTitleText());
		assertEquals("Please plug in your charger first!", dialog.getContentText());
		assertEquals(SweetAlertDialog.ERROR_TYPE, dialog.getAlerType());
		// The toggle keeps its start drawable, and only one dialog has been shown, so a tap while
		// not charging opens no fast-mode dialog.
		assertEquals(R.drawable.start, shadowOf(charger.mToggle.getBackground()).getCreatedFromResId());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertFalse(charger.mToggle.isChecked());
		battery(BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING,
				BatteryManager.BATTERY_HEALTH_GOOD, 50);
		// After a charging broadcast the same unchecked toggle starts fast mode normally.
		charger.mToggle.performClick();
		assertEquals("Enabling fast mode", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
	}

	@Test
	public void toggleOffAndBackSayGoodbyeThenFinish() throws Exception {
		Charger toggled = tapWhileCharging().get();
		// A second tap turns fast mode off on the first instance; a separate instance then handles
		// back.
		toggled.mToggle.performClick();
		Charger backed = launch().get();
		backed.onBackPressed();
		// Neither activity finishes at once, but each has already shown a toast, hence the count
		// of 2.
		assertFalse(toggled.isFinishing() || backed.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Bye bye thanks for your time :)",
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText());
		assertEquals(Gravity.BOTTOM, ShadowToast.getLatestToast().getGravity());
		// Waits 1.5 s of real time; both activities are expected to be finishing only after that
		// delay.
		Thread.sleep(1500);
		assertTrue(toggled.isFinishing());
		assertTrue(backed.isFinishing());
	}

	@Test
	public void closingRestoresOnlyTheRadiosThatWereOn() throws Exception {
		// Wi-Fi is connected and Bluetooth is off before fast mode starts.
		radiosOn(false);
		ActivityController<Charger> controller = tapWhileCharging();
		countdown();
		assertFalse(wifi.isWifiEnabled());
		// Closing the activity must unregister its battery receiver and turn Wi-Fi back on, while
		// Bluetooth stays off because it was off at the start.
		controller.pause().stop().destroy();
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
		assertTrue(wifi.isWifiEnabled());
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
	}

	@Test
	public void gpsBroadcastsStateAndPokesSettingsWhenGpsIsAllowed() throws Exception {
		Charger charger = launch().get();
		charger.gps();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The first broadcast gps() sends carries enabled false, and the second is addressed to
		// the settings widget provider.
		assertEquals("android.location.GPS_ENABLED_CHANGE", sent.get(0).getAction());
		assertFalse(sent.get(0).getBooleanExtra("enabled", true));
		assertEquals("com.android.settings.widget.SettingsAppWidgetProvider", sent.get(1).getComponent().getClassName());
		// Lists only "network" as an allowed provider, so GPS reads as off before gpsEnable()
		// runs.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network");
		charger.gpsEnable();
		// gpsEnable() is expected to send exactly one more broadcast, this time with enabled true.
		assertEquals(3, sent.size());
		assertTrue(sent.get(2).getBooleanExtra("enabled", false));
	}
}
