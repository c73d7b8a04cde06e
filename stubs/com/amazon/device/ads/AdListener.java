// Stand-in for the Amazon ad SDK, which no registry here serves: there is no ad network.
package com.amazon.device.ads;

/** Told by an AdLayout how its ad request went. */
public interface AdListener {
	void onAdLoaded(AdLayout view, AdProperties adProperties);

	void onAdFailedToLoad(AdLayout view, AdError error);

	void onAdExpanded(AdLayout view);

	void onAdCollapsed(AdLayout view);
}
