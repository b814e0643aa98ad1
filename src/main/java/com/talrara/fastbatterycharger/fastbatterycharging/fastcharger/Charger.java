/*
 * Runs a fast-charging screen that shows live battery readings. When the user switches the toggle
 * on while the device reports charging, it plays a short progress dialog, then turns off Wi-Fi,
 * Bluetooth and mobile data and kills the background processes of installed non-system apps.
 * Battery broadcasts reach BatteryInfoReceiver, which writes into the static views that onCreate
 * fills in. On unplug the receiver switches back on the radios that checkNetworkStatus recorded as
 * on, and onDestroy does the same. Interstitial ads are shown during the countdown and with the
 * not-charging dialog, and the activity also starts ChargerService.
 */
package com.talrara.fastbatterycharger.fastbatterycharging.fastcharger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings({ "deprecation", "unused"})
public class Charger extends Activity {

	BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
	BluetoothAdapter btEnable = BluetoothAdapter.getDefaultAdapter();
	public BroadcastReceiver batteryInfoReceiver;
	public ToggleButton mToggle;
	float density;
	public static ImageView ig;
	View view;
	boolean x, y;
	AlertDialog alertDialog;
	public static Context ctx;
	public static Charger instance;
	AlertDialog.Builder builder;
	
	// Set to true by checkNetworkStatus when the radio was on just before fast mode switched it
	// off. onDestroy and the unplugged branch of the receiver read them to decide what to turn
	// back on. No shown code sets them back to false.
	boolean wifiCheck, btCheck;
	boolean mobDataCheck;
	int sdkVersion = Build.VERSION.SDK_INT;
	private InterstitialAd mInterstitialAd;
	private Timer timer;
	public static String batterPlug;
	public static TextView tvChargerLevel;
	public static TextView mtvTemp, textViewPowerStatus,
			textViewBatteryDetails, mtvVolt;
	public static ImageView mImageBattry, mImageInstantBattry;
	// Set when fast mode starts, so checkBatteryState does not start a second countdown while the
	// toggle is pressed again.
	private boolean mIsInstantModeEnabled;
    // Null until isFirstTime first runs, so the preference is read only once per activity
    // instance.
    private Boolean firstTime = null;
	public static AnimationDrawable rocketAnimation;
	public static String healthString;
	// Colour step for the countdown dialog. It starts at 1 and onTick raises it before the switch,
	// so the first tick uses case 2.
	int counter = 1;

	// Returns true only on the very first call in the app's stored history. It reads "firstTime"
	// with a default of true and immediately writes false, so every later activity instance sees
	// false. The result is then cached in firstTime.
	private boolean isFirstTime() {
	        if (firstTime == null) {
	            SharedPreferences mPreferences = this.getSharedPreferences("first_time", Context.MODE_PRIVATE);
	            firstTime = mPreferences.getBoolean("firstTime", true);
	            if (firstTime) {
	                SharedPreferences.Editor editor = mPreferences.edit();
	                editor.putBoolean("firstTime", false);
	                editor.commit();
	            }
	        }
	        return firstTime;
	    }



	// Exit
	public void Exit() {
		finish();
	}

	// Switches Bluetooth off. It is called from the end of the fast-mode countdown after
	// checkNetworkStatus has recorded btCheck.
	public void btDisable() {
		if (bluetooth.isEnabled())
			bluetooth.disable();
		bluetooth.disable();
	}

	// Turns Bluetooth back on only if checkNetworkStatus saw it enabled before fast mode.
	public void btEnable() {
		if (btCheck)
			bluetooth.enable();
	}

	// Passing a null receiver returns the current sticky battery intent without registering
	// anything, which gives a one-off status read. Only BATTERY_STATUS_CHARGING starts fast mode.
	// Any other status, such as full or discharging, shows dialog 1.
	public void checkBatteryState(View view) {
		if (registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED)).getIntExtra("status", -1) == BatteryManager.BATTERY_STATUS_CHARGING) {
			if (!mIsInstantModeEnabled) {
				enablingFastChargingMode();
			}
		} else {
			showDialog(1);
		}
	}

	// The Wi-Fi state is read before wifi() switches it off, because otherwise wifiCheck could
	// never become true. The one-second sleep runs on the calling thread, which is the main thread
	// when called from the countdown's onFinish. Any exception is swallowed, and flags that were
	// already set keep their values.
	public void checkNetworkStatus() {
		try {
			ConnectivityManager connec = (ConnectivityManager) this
					.getSystemService(CONNECTIVITY_SERVICE);
			if (connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.isConnected()) {
				wifiCheck = true;
			}
			wifi();
			Thread.sleep(1000);
			if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting())
				mobDataCheck = true;
			if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
				btCheck = true;
			}
		} catch (Exception e) {

		}
	}

	public void fastcharge() {
		checkBatteryState(view);
	}

	// Sends the GPS change broadcast with enabled=false. If the secure location-providers setting
	// lists "gps", it also sends a broadcast to the settings widget provider. gpsEnable does the
	// same steps with enabled=true.
	public void gps() {
		Intent gpsOptionsIntent = new Intent(
				"android.location.GPS_ENABLED_CHANGE");
		gpsOptionsIntent.putExtra("enabled", false);
		sendBroadcast(gpsOptionsIntent);
		String provider = android.provider.Settings.Secure.getString(
				getContentResolver(),
				android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if (provider.contains("gps")) { // if gps is enabled
			final Intent poke = new Intent();
			poke.setClassName("com.android.settings",
					"com.android.settings.widget.SettingsAppWidgetProvider");
			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
			poke.setData(Uri.parse("3"));
			sendBroadcast(poke);
		}
	}

	public void gpsEnable() {
		Intent gpsOptionsIntent = new Intent(
				"android.location.GPS_ENABLED_CHANGE");
		gpsOptionsIntent.putExtra("enabled", true);
		sendBroadcast(gpsOptionsIntent);
		String provider = android.provider.Settings.Secure.getString(
				getContentResolver(),
				android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if (provider.contains("gps")) { // if gps is enabled
			final Intent poke = new Intent();
			poke.setClassName("com.android.settings",
					"com.android.settings.widget.SettingsAppWidgetProvider");
			poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
			poke.setData(Uri.parse("3"));
			sendBroadcast(poke);
		}
	}

	// Kills background processes for every installed app except system apps and the package named
	// "mypackage". Flag 0 asks for the plain application list with no extra metadata.
	public void killing() {
		final PackageManager pm = getPackageManager();
		// get a list of installed apps.
		List<ApplicationInfo> packages = pm
				.getInstalledApplications(0);

		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ApplicationInfo packageInfo : packages) {
			if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
				continue;
			if (packageInfo.packageName.equals("mypackage"))
				continue;
			mActivityManager.killBackgroundProcesses(packageInfo.packageName);
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charger);
		String[] deviceIds = { "YOUR_TEST_DEVICE_ID" };
		// The sticky battery broadcast is delivered to this receiver on the main thread after
		// onCreate returns, by which time the static views below have been assigned.
		batteryInfoReceiver = new BatteryInfoReceiver(this);
		registerReceiver(batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		// These views are held in static fields so that BatteryInfoReceiver can update them
		// directly.
		mtvTemp = (TextView) findViewById(R.id.fastcharger_tv_temp);
		mtvVolt = (TextView) findViewById(R.id.fastcharger_tv_volt);
		tvChargerLevel = (TextView) findViewById(R.id.fastcharger_tv_parcentage);
		textViewPowerStatus = (TextView) findViewById(R.id.fastcharger_tv_plug);
		textViewBatteryDetails = (TextView) findViewById(R.id.fastcharger_tv_health);
		mImageBattry = (ImageView) findViewById(R.id.fastcharger_iv_batrryInfo);
		mImageInstantBattry = (ImageView) findViewById(R.id.fastcharger_iv_instant);
		mImageInstantBattry.setBackgroundResource(R.drawable.battry_animation);
		// The animation is taken from the background set on the line above. It stays stopped until
		// fast mode finishes, and the receiver stops it again on unplug.
		rocketAnimation = (AnimationDrawable) mImageInstantBattry
				.getBackground();
		mToggle = (ToggleButton) findViewById(R.id.fastcharger_toggle);
		// The toggle starts unchecked with the "start" image, and the "stop" image is set only
		// when the user checks it.
		mToggle.setChecked(false);
		mToggle.setBackgroundResource(R.drawable.start);

		mToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mToggle.setBackgroundResource(R.drawable.stop);
					fastcharge();
				} else {
					displayToast(Charger.this, "Bye bye thanks for your time :)");
					// Finishing is delayed by one second so the goodbye toast appears first. The
					// timer is cancelled once it has run, so its thread ends.
					final java.util.Timer indicatorTimer = new java.util.Timer();
					indicatorTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							finish();
							indicatorTimer.cancel();
						}
					}, 1000L);
				}
			}
		});

        isFirstTime();
        // ChargerService listens for power connection and reopens this screen, so it keeps running
        // independently of this activity's lifecycle.
        startService(new Intent(this, ChargerService.class));

		// Look up the AdView as a resource and load a request.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		//Admob Interstitial setup
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		requestNewInterstitial();

		// Requesting a new ad when one is closed means that isLoaded can become true again before
		// the next call to show.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
	}


	// Builds an ad request that marks the emulator as a test device.
	private void requestNewInterstitial() {
		//Request new interstitial
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
		mInterstitialAd.loadAd(adRequest);
	}


	// onCreateDialog Method
	@Override
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int what) {
		// Shows the interstitial only if one has finished loading, and otherwise goes straight to
		// the error dialog.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}


		SweetAlertDialog pDialog = new SweetAlertDialog(Charger.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("Please plug in your charger first!");

		pDialog.show();
		// Puts the toggle back to "start" because fast mode did not begin. This runs inside the
		// toggle's listener, so unchecking it here does not call the listener again.
		mToggle.setBackgroundResource(R.drawable.start);
		mToggle.setChecked(false);
		// Returning null means the framework stores no dialog for id 1, so each later
		// showDialog(1) calls this method again and shows a fresh error dialog.
		return null;

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called. Instead the activity finishes one second later from
		// the timer thread, once the toast has appeared, and the timer is then cancelled.
		displayToast(this, "Bye bye thanks for your time :)");
		final java.util.Timer indicatorTimer = new java.util.Timer();
		indicatorTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				finish();
				indicatorTimer.cancel();
			}
		}, 1000L);
	}

	// Restores only the radios that checkNetworkStatus saw as on before fast mode switched them
	// off, and stops the battery updates.
	@Override
	protected void onDestroy() {
		if (wifiCheck)
			wifiEnable();
		if (btCheck)
			btEnable();
		// The if has no braces, so despite the blank lines it governs the turnOnDataConnection
		// call below it. Data is switched on only when mobDataCheck is set.
		if (mobDataCheck) 
		
		turnOnDataConnection(true, this);
		// Unregistering here pairs with the registration in onCreate. Without it the activity's
		// receiver would leak after destruction.
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override	
	protected void onResume() {
		super.onResume();
	
	}
	// Returns true only if every reflective step succeeds. Any exception, such as a missing hidden
	// method or field, makes it return false. On SDK 8 it first calls the telephony service's
	// enableDataConnectivity, whatever the value of turnOnOrOff. On every version it then reaches
	// ConnectivityManager's private mService field and calls setMobileDataEnabled with
	// turnOnOrOff.
	boolean turnOnDataConnection(boolean  turnOnOrOff,  Charger mActivity)
	{
	    //DataConnetion on/off
	    Class mClass = null;
	    Class mClass2 = null;
	    Object mObject = null;
	    Object mObject2 = null;
	    boolean succeeded = true;
	    try {
	        if(sdkVersion == 8) {
	            TelephonyManager dataManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	            mClass= Class.forName(dataManager.getClass().getName());
	            Method mMethod= mClass.getDeclaredMethod("getITelephony");
	            mMethod.setAccessible(true);
	            mObject = mMethod.invoke(dataManager);
	            mClass2 = Class.forName(mObject.getClass().getName());
	            Method mMethod2 = mClass2.getDeclaredMethod("enableDataConnectivity");
	            mMethod2.setAccessible(true);
	            mMethod2.invoke(mObject);
	        }
	        ConnectivityManager dataManager;
	        dataManager  = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

	        // The field and method lookups use the runtime class of each object, so they depend on
	        // the platform implementation having these exact private names.
	        Field dataMtd = Class.forName(dataManager.getClass().getName()).getDeclaredField("mService");
	        dataMtd.setAccessible(true);
	        Object mObj = dataMtd.get(dataManager);
	        Class mCls = Class.forName(mObj.getClass().getName());
	        Method mMtd = mCls.getDeclaredMethod("setMobileDataEnabled", new Class[]
	                {boolean.class});

	        mMtd.setAccessible(true);
	        Object[] tmpAry = new Object[]{turnOnOrOff};
	        mMtd.invoke(mObj, tmpAry);
	        succeeded = true;
	    }
	    catch (Exception ee)
	    {
	        succeeded = false;
	    }
	    return succeeded;
	}

	// The flag is set before the dialog appears, so a second toggle press during the countdown
	// does not start another one. The dialog cannot be cancelled, so the user waits for the whole
	// 5.6-second countdown.
	private void enablingFastChargingMode() {
		this.mIsInstantModeEnabled = true;
		SweetAlertDialog Sweetdialog = new SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE).setTitleText("Enabling fast mode");
		Sweetdialog.show();
		Sweetdialog.setCancelable(false);
		// Ticks about every 800 ms over 5600 ms. Each tick changes the progress bar colour
		// according to counter and shows an interstitial if one is loaded.
		new CountDownTimer(5600, 800) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Example: on the first run counter goes from 1 to 2, so the first colour applied
				// is success_stroke_color. Later ticks step through cases 3, 4 and onward. Once
				// counter passes 7, no case matches and the colour stays as it is.
				counter++;
				switch (counter) {
				case 0:
					Sweetdialog.getProgressHelper().setBarColor(
							getResources().getColor(
									R.color.blue_btn_bg_color));
					break;

				case 1:
					Sweetdialog.getProgressHelper().setBarColor(
							getResources().getColor(
									R.color.material_deep_teal_50));

					break;

				case 2:
					Sweetdialog.getProgressHelper().setBarColor(
							getResources().getColor(
									R.color.success_stroke_color));

					break;

				case 3:
					Sweetdialog.getProgressHelper().setBarColor(
							getResources().getColor(
									R.color.material_deep_teal_20));

					break;
				case 4:
					Sweetdialog.getProgressHelper().setBarColor(
							getResources().getColor(
									R.color.material_blue_grey_80));

					break;
				case 5:
					Sweetdialog.getProgressHelper().setBarColor(
							getResources().getColor(
									R.color.warning_stroke_color));

					break;
				case 6:
					Sweetdialog.getProgressHelper().setBarColor(
							getResources().getColor(
									R.color.success_stroke_color));

					break;
				case 7:
					break;
				}
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}

			@Override
			public void onFinish() {
				// Resetting counter to -1 means that a later countdown on this instance would
				// start at case 0.
				counter = -1;
				Sweetdialog.setTitleText("Fast mode enabled!")
						.setConfirmText("OK").changeAlertType(
							SweetAlertDialog.SUCCESS_TYPE);
				mImageBattry.setVisibility(View.GONE);
				mImageInstantBattry.setVisibility(View.VISIBLE);
				rocketAnimation.start();
				// The radio state must be recorded here, before Bluetooth and mobile data are
				// switched off below, so that the unplug and onDestroy paths know what to restore.
				// This call also switches Wi-Fi off itself.
				checkNetworkStatus();
				textViewPowerStatus.setText("FAST CHARGING MODE");
				wifi();
				btDisable();
				killing();
				turnOnDataConnection(false, Charger.this);
				
			}

		}.start();
	}

	@SuppressWarnings("unused")
	public void wifi() {
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);
	}

	public void wifiEnable() {
		if (wifiCheck) {
			WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			wifi.setWifiEnabled(true);
		}
	}

	// Builds a short toast at the bottom of the screen from the custom toast_layout, with the
	// message set in its text view.
	public void displayToast(Context context, String message) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.toast_layout, null);
		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setText(message);

		Toast toast = new Toast(context);
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	// Receives ACTION_BATTERY_CHANGED for the Charger it holds. It writes readings into Charger's
	// static views and, when unplugged, restores radios through that Charger instance.
	static final class BatteryInfoReceiver extends BroadcastReceiver {
		private final Charger charger;

		BatteryInfoReceiver(Charger charger) {
			this.charger = charger;
		}

		@SuppressLint("NewApi")
		public void onReceive(Context context, Intent intent) {
			// Missing extras default to 0, and present defaults to false because the Bundle getter
			// is used.
			int health = intent.getIntExtra("health", 0);
			int level = intent.getIntExtra("level", 0);
			int plugged = intent.getIntExtra("plugged", 0);
			boolean present = intent.getExtras().getBoolean("present");
			int scale = intent.getIntExtra("scale", 0);
			int status = intent.getIntExtra("status", 0);
			String technology = intent.getExtras().getString("technology");
			int temperature = intent.getIntExtra("temperature", 0);
			int voltage = intent.getIntExtra("voltage", 0);
			// Only USB or AC counts as plugged in here. Every other plugged value, including 0 for
			// unplugged, goes to the restore branch.
			if (plugged == BatteryManager.BATTERY_PLUGGED_USB
					|| plugged == BatteryManager.BATTERY_PLUGGED_AC) {

				Charger.batterPlug = plugged == BatteryManager.BATTERY_PLUGGED_AC ? "Charger" : "USB";
				Charger.textViewPowerStatus.setText("PLUGGED IN, charging");
				Charger.tvChargerLevel.setText(level + "%");
				// The temperature extra is in tenths of a degree, and integer division truncates
				// it. For example, 315 is shown as "31 °C".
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
					if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
						Charger.batterPlug = "Charger";
						Charger.textViewPowerStatus
								.setText("PLUGGED IN, charging");
					}
				}

				// The health label is rebuilt for each broadcast: it is reset to "Good", then
				// replaced for overheat or dead. Example for OVERHEAT: the text shows "Good", then
				// the previous label, then "Over heat" at the refresh below.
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
				// For COLD health this refresh is skipped, so the label keeps the value written
				// earlier in this branch, which is the previous broadcast's label.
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
				charger.btEnable();
				// Battery broadcasts keep arriving while unplugged, so these restore calls repeat
				// on each one. btEnable and wifiEnable each check their own flag again.
				if (charger.wifiCheck)
					charger.wifiEnable();
				if (charger.mobDataCheck)
					charger.turnOnDataConnection(true, Charger.instance);

				// Puts back the static battery image and hides the animation, stopping the
				// animation only if it is running.
				Charger.batterPlug = "None";
				Charger.textViewPowerStatus.setText("PLUGGED OUT, not charging");
				Charger.mImageBattry.setVisibility(View.VISIBLE);
				Charger.mImageInstantBattry.setVisibility(View.GONE);
				if (Charger.rocketAnimation.isRunning()) {
					Charger.rocketAnimation.stop();
				}

				if (health != BatteryManager.BATTERY_HEALTH_GOOD) {

					Charger.tvChargerLevel.setText(level + "%");
					Charger.mtvTemp.setText((temperature / 10) + " °C");
					Charger.mtvVolt.setText(voltage + " mv");
					Charger.textViewBatteryDetails.setText(Charger.healthString);
					if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
						Charger.batterPlug = "Charger";
						Charger.textViewPowerStatus
								.setText("PLUGGED IN, charging");
					}
				}

				// The label is rebuilt here as in the plugged branch, so the final refresh shows
				// this broadcast's health.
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

	// Both methods are empty, and the constructor ignores its argument.
	static class AdLoadedCallback {
		AdLoadedCallback(Charger charger) {
		}

		public void onAdLoaded() {
		}
	}

	// The toast uses the static ctx field rather than the passed-in Charger, whose constructor
	// argument is ignored.
	static class PlugInReminderListener implements DialogInterface.OnClickListener {
		PlugInReminderListener(Charger charger) {
		}

		public void onClick(DialogInterface alertDialog, int which) {
			Toast.makeText(Charger.ctx,
					"To Start the App, You Need to Plugged IN", Toast.LENGTH_SHORT)
					.show();
		}
	}

	// The click does nothing, which closes the dialog without any other action.
	static class NoOpClickListener implements DialogInterface.OnClickListener {
		NoOpClickListener(Charger charger) {
		}

		public void onClick(DialogInterface dialog, int which) {
		}
	}
}
