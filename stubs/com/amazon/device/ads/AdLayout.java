// Stand-in for the Amazon ad SDK, which no registry here serves: there is no ad network.
package com.amazon.device.ads;

import android.app.Activity;
import android.view.View;

/** A banner view; with no ad network every request fails and the banner stays empty. */
public class AdLayout extends View {
	private AdListener listener;

	public AdLayout(Activity activity) {
		super(activity);
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdTargetingOptions options) {
		if (listener != null) {
			listener.onAdFailedToLoad(this, new AdError());
		}
	}
}
