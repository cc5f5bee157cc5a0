/*
 * An ad listener that keeps the given Context and overrides no callbacks.
 */
package com.briritro.helicopter_simulator;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class AdsData extends AdListener{
	private Context mContext;
	
	public AdsData(Context context) { 
		mContext = context;
	}
}
