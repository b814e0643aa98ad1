// Stand-in for the ad service's interstitial, with no network: a request loads at once, and a
// loaded ad can be shown once. It has nothing to display, so showing closes it at once and tells
// the listener, as a closed ad would.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/**
	 * Ignored here. The real ad keeps this id.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
