package com.talrara.fastbatterycharger.fastbatterycharging.fastcharger;

/**
 * Holds an empty ad-loaded callback, and the constructor keeps no reference to the Charger it is
 * given.
 */
class Charger2 {
	Charger2(Charger charger) {
	}

	public void onAdLoaded() {
	}
}
