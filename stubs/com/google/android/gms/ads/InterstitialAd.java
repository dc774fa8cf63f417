package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's fullscreen ad: no ad ever loads, so isLoaded() stays false and
 * the listener is never called.
 */
public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
