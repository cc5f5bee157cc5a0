/*
 * Stand-in for the Google Mobile Ads SDK's banner: a plain view with no ad server behind it.
 * Loading shows a placeholder strip where the banner stands.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest adRequest) {
		setBackgroundColor(Color.YELLOW);
	}
}
