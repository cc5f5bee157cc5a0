/*
 * Stand-in for the Google Mobile Ads SDK's full-screen ad, with no ad server behind it: loading
 * marks it loaded, and as there is no ad to display, showing it ends it at once (it is no longer
 * loaded and the listener's onAdClosed runs).
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (!mLoaded) return;
		mLoaded = false;
		if (mAdListener != null) mAdListener.onAdClosed();
	}
}
