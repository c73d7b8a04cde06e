// Stand-in for the AdMob ad SDK, which no registry here serves: there is no ad network.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** A banner view of one size; with no ad network no ad loads and the banner stays empty. */
public class AdView extends View {
	private final AdSize adSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
	}
}
