// Stand-in for the Amazon ad SDK, which no registry here serves: there is no ad network.
package com.amazon.device.ads;

/** Options sent with an ad request. */
public class AdTargetingOptions {
	private boolean geoLocation;

	public AdTargetingOptions enableGeoLocation(boolean enable) {
		geoLocation = enable;
		return this;
	}
}
