package com.briritro.helicopter_simulator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The start screen. It preloads the interstitial that all screens share; CarsData and DriveData
 * reach it through PreloadData instances that are never started, so startGame and
 * showInterstitial use only the static ad.
 */
public class PreloadData extends Activity {
	public static InterstitialAd mInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preload_data);
		mInterstitialAd = new InterstitialAd(this);
		startGame();
		VarsData.a_preload = 1;
	}
	public void startGame() {
		if(!mInterstitialAd.isLoaded()) mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}
	/**
	 * Shows the ad when one is loaded and sets the skip-once flag; else requests one.
	 */
	public void showInterstitial() {
		if(mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
			VarsData.ads_was_show = 1;
		}
		else startGame();
	}
	public void play(View v) {
		Intent go_start = new Intent(this, CarsData.class);
		startActivity(go_start);
	}
}
