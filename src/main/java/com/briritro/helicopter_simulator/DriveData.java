/*
 * Runs the driving screen. It shows the vehicle chosen in CarsData.plane over an animated road,
 * loops an engine sound, and gives four buttons that tilt the vehicle, switch the engine sound and
 * cycle the weather overlay. onCreate sets VarsData.if_car to 1 and redirects to PreloadData while
 * VarsData.a_preload is 0. Otherwise it ties screen setup to the interstitial, so start_func runs
 * either at once or from the ad's close callback. The static MediaPlayer mm is shared across
 * instances; it is stopped on pause and when leaving, and released whenever a new loop replaces
 * it.
 */
package com.briritro.helicopter_simulator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DriveData extends Activity {
	ImageView iv;
    /**
     * pos is 0 while the vehicle is level and 1 while it is tilted, shared by both tilt buttons;
     * speed is 0 for the normal sound and 1 for the fast one.
     */
    int time1 = 1, imgID = 0, pos = 0, speed = 0, weather = 1;//1-день 2-ночь 3-дым 4-о.ночь
	AnimationDrawable anim; 
	public static MediaPlayer mm;
	/**
	 * Only its mInterstitialAd, showInterstitial and startGame are used here, to show the entry ad
	 * and react to its closing.
	 */
	public static PreloadData preloader = new PreloadData();
	//Ads
    private AdView mAdView; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drive_data);
		// CarsData resets this flag to 0, so the close callback below sets up this screen only if
		// the user has not gone back to the vehicle list meanwhile.
		VarsData.if_car = 1;
		if(VarsData.a_preload == 0) {
			Intent go_back = new Intent(this, PreloadData.class);
			startActivity(go_back);
		}
		else {
			// The listener is attached before the ad can be shown, so closing it always calls
			// startGame and then, if still on this screen, start_func.
			preloader.mInterstitialAd.setAdListener(new AdListener() {   
	            @Override  
	            public void onAdClosed() { 
	            	preloader.startGame();
		    		if(VarsData.if_car == 1) DriveData.this.start_func();
	            }
	        });
			// When the interstitial is loaded, start_func is not called here; with ads_was_show at
			// 0 the ad is shown and setup waits for onAdClosed.
			if(preloader.mInterstitialAd != null && preloader.mInterstitialAd.isLoaded()) {
				if(VarsData.ads_was_show == 0) preloader.showInterstitial();
				else VarsData.ads_was_show = 0;
			}
			else {
				// With no ad ready, the flag is cleared and the screen is set up at once.
				VarsData.ads_was_show = 0;
				start_func();
			}
		}
	}
	/**
	 * Sets the vehicle and day images, starts the road animation, begins the looping normal sound
	 * and loads the banner, in that order.
	 */
	private void start_func() {
		set_plane(CarsData.plane);
		start(time1);
		// MediaPlayer.create returns null when the clip cannot be loaded, and the calls after it
		// rely on a player. The player of an earlier visit is released first.
		if(DriveData.mm != null) DriveData.mm.release();
		DriveData.mm = MediaPlayer.create(DriveData.this, R.raw.car_normal);
	    DriveData.mm.setVolume(100, 100);
	    DriveData.mm.setLooping(true);
	    DriveData.mm.start();
        mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new AdsData(this));
	    AdRequest adRequest = new AdRequest.Builder()
	        .build();
	    mAdView.loadAd(adRequest);
	}
	/**
	 * Cases 2 and 3 swap image numbers: type 2 shows plane_3s and type 3 shows plane_2s. A type
	 * outside 1 to 4 leaves the vehicle image unchanged. The weather view is always set to day,
	 * which matches the starting weather value of 1.
	 */
	private void set_plane(int type) {
	   	switch(type) {
	   		case 1: imgID = getResources().getIdentifier("plane_1s", "drawable", getPackageName());
	   			    ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);
	   			    break;
	   		case 2: imgID = getResources().getIdentifier("plane_3s", "drawable", getPackageName());
	   			    ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);
	   			    break;
	   		case 3: imgID = getResources().getIdentifier("plane_2s", "drawable", getPackageName());
	   			    ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);
	   			    break;
	   		case 4: imgID = getResources().getIdentifier("plane_4s", "drawable", getPackageName());
	   			    ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);
	   			    break;
	   	}
	   	imgID = getResources().getIdentifier("day", "drawable", getPackageName());
	    ((ImageView) findViewById((getResources().getIdentifier("weather", "id", getPackageName())))).setImageResource(imgID);
	}
	private void start(int time) {
		// The time argument does not affect the animation.
		iv = findViewById(R.id.main_bg);
		// Загрузим ресурс для анимации
        iv.setImageResource(R.anim.road);
        // Получим фоновый объект 
        anim = (AnimationDrawable) iv.getDrawable();
        anim.start();} 
	/**
	 * Both tilt buttons flip the single pos flag, so a second press of either one levels the
	 * vehicle. For example, with pos 0 and plane 1, func1 sets pos 1 and shows plane_1l; a
	 * following func2 sees pos 1, sets pos 0 and shows plane_1s, not plane_1r.
	 */
	public void func_car(View v) {
        switch(v.getId()) {
        	case R.id.func1: if(pos == 0) {
        						 pos = 1;
        		                 // Uses the same 2 and 3 swap as set_plane, so the tilted image
        		                 // matches the level one.
        		                 switch(CarsData.plane) {
        						    case 1: imgID = getResources().getIdentifier("plane_1l", "drawable", getPackageName());
				   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
				   		            case 2: imgID = getResources().getIdentifier("plane_3l", "drawable", getPackageName());
				   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
				   		            case 3: imgID = getResources().getIdentifier("plane_2l", "drawable", getPackageName());
				   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
				   		            case 4: imgID = getResources().getIdentifier("plane_4l", "drawable", getPackageName());
				   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
				   		        }
        					 }
        				 else { 
        					 pos = 0;
        					 switch(CarsData.plane) {
        					    case 1: imgID = getResources().getIdentifier("plane_1s", "drawable", getPackageName());
			   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
			   		            case 2: imgID = getResources().getIdentifier("plane_3s", "drawable", getPackageName());
			   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
			   		            case 3: imgID = getResources().getIdentifier("plane_2s", "drawable", getPackageName());
			   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
			   		            case 4: imgID = getResources().getIdentifier("plane_4s", "drawable", getPackageName());
			   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
			   		        }
        				 }
        	break;
        	
        	// Mirrors func1 with the right-tilt images, using the same pos flag.
        	case R.id.func2: if(pos == 0) {
					             pos = 1;
       		                     switch(CarsData.plane) {
       						    case 1: imgID = getResources().getIdentifier("plane_1r", "drawable", getPackageName());
			   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
			   		            case 2: imgID = getResources().getIdentifier("plane_3r", "drawable", getPackageName());
			   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
			   		            case 3: imgID = getResources().getIdentifier("plane_2r", "drawable", getPackageName());
			   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
			   		            case 4: imgID = getResources().getIdentifier("plane_4r", "drawable", getPackageName());
			   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
			   		        }
        				 }
				         else { 
				        	 pos = 0;
        					 switch(CarsData.plane) {
        					    case 1: imgID = getResources().getIdentifier("plane_1s", "drawable", getPackageName());
			   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
			   		            case 2: imgID = getResources().getIdentifier("plane_3s", "drawable", getPackageName());
			   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
			   		            case 3: imgID = getResources().getIdentifier("plane_2s", "drawable", getPackageName());
			   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
			   		            case 4: imgID = getResources().getIdentifier("plane_4s", "drawable", getPackageName());
			   			                ((ImageView) findViewById((getResources().getIdentifier("whatcar", "id", getPackageName())))).setImageResource(imgID);break;
			   		        }
				         }
			break;
        	
			// Each toggle stops and releases the running loop before a new player starts, so the
			// normal and fast sounds do not overlap.
			case R.id.func3: if(speed == 0){
						         speed = 1;
						         if(DriveData.mm != null) {DriveData.mm.stop(); DriveData.mm.release();}
						         DriveData.mm = MediaPlayer.create(DriveData.this, R.raw.car_speed);
					             DriveData.mm.setVolume(100, 100);
					             DriveData.mm.setLooping(true);
					             DriveData.mm.start();
					         }
					         else { 
					        	 speed = 0;
					        	 if(DriveData.mm != null) {DriveData.mm.stop(); DriveData.mm.release();}
					        	 DriveData.mm = MediaPlayer.create(DriveData.this, R.raw.car_normal);
							     DriveData.mm.setVolume(100, 100);
							     DriveData.mm.setLooping(true);
							     DriveData.mm.start();
					         }
			break;
			
			// Cycles weather 1, 2, 3, 4 and back to 1, loading the matching drawable into the
			// weather view each time; from the initial day, four presses return to day. A value
			// outside 1 to 4 would change nothing.
			case R.id.func4: switch(weather) {
									case 1: weather = 2;
											imgID = getResources().getIdentifier("night", "drawable", getPackageName());
											((ImageView) findViewById((getResources().getIdentifier("weather", "id", getPackageName())))).setImageResource(imgID);
											break;
									case 2: weather = 3;
											imgID = getResources().getIdentifier("smoke", "drawable", getPackageName());
											((ImageView) findViewById((getResources().getIdentifier("weather", "id", getPackageName())))).setImageResource(imgID);
											break;
									case 3: weather = 4;
											imgID = getResources().getIdentifier("o_night", "drawable", getPackageName());
											((ImageView) findViewById((getResources().getIdentifier("weather", "id", getPackageName())))).setImageResource(imgID);
											break;
									case 4: weather = 1;
											imgID = getResources().getIdentifier("day", "drawable", getPackageName());
											((ImageView) findViewById((getResources().getIdentifier("weather", "id", getPackageName())))).setImageResource(imgID);
											break;
							 }
			break;
		}
	}
	/**
	 * Only stops the loop. The stopped player stays in mm until start_func or the speed toggle
	 * releases it and creates a new one.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(DriveData.mm != null) DriveData.mm.stop();
	}
	/**
	 * Stops the sound before opening CarsData; this activity does not call finish here.
	 */
	public void back(View v) {
		if(DriveData.mm != null) DriveData.mm.stop();
		Intent go_start = new Intent(this, CarsData.class);
		startActivity(go_start);
    }
    /**
     * Replaces the default back action, which would finish this activity, with the same route as
     * the back button.
     */
    @Override
    public void onBackPressed() {
		if(DriveData.mm != null) DriveData.mm.stop();
		Intent go_start = new Intent(this, CarsData.class);
		startActivity(go_start);
    }
}
