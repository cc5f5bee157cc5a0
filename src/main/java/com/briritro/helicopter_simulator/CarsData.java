/*
 * Lets the user pick one of four vehicles and opens DriveData with that choice. onCreate sets
 * VarsData.if_car to 0 and sends the user to PreloadData while VarsData.a_preload is 0; otherwise
 * start_func handles the interstitial and loads a banner. The static plane field carries the
 * choice, and DriveData reads it when it builds its screen.
 */
package com.briritro.helicopter_simulator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CarsData extends Activity {
	public static PreloadData preloader = new PreloadData();
	//Ads
    private AdView mAdView; 
    public static int plane = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cars_data);  
		VarsData.if_car = 0;
		if(VarsData.a_preload == 0) {
			Intent go_back = new Intent(this, PreloadData.class);
			startActivity(go_back);
		}
		else start_func();
    }
	private void start_func() {
		// A nonzero ads_was_show skips the interstitial once and is reset to 0, so the next call
		// shows it again.
		if(VarsData.ads_was_show == 0) preloader.showInterstitial();
		else VarsData.ads_was_show = 0;
        mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new AdsData(this));
	    AdRequest adRequest = new AdRequest.Builder()
	        .build();
	    mAdView.loadAd(adRequest);
	}
    /**
     * Any other view id keeps the last plane value, which starts at 1, and still opens DriveData.
     */
    public void choose_car(View v) {
    	switch(v.getId()) {
    		case R.id.car1: plane = 1;break;
    		case R.id.car2: plane = 2;break;
    		case R.id.car3: plane = 3;break;
    		case R.id.car4: plane = 4;break;
    	}
    	start();
    }
    public void start() {
		Intent go_start = new Intent(this, DriveData.class);
		startActivity(go_start);
    }
    public void back(View v) {
		Intent go_start = new Intent(this, PreloadData.class);
		startActivity(go_start);
		if(VarsData.ads_was_show == 0) preloader.showInterstitial();
		else VarsData.ads_was_show = 0;
    }
    /**
     * Replaces the default back action, which would finish this activity, with the same route as
     * the back button.
     */
    @Override
    public void onBackPressed() {
		Intent go_start = new Intent(this, PreloadData.class);
		startActivity(go_start);
		if(VarsData.ads_was_show == 0) preloader.showInterstitial();
		else VarsData.ads_was_show = 0;
    }
}
