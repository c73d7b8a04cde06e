// Stand-in for the Amazon ad SDK, which no registry here serves: there is no ad network.
package com.amazon.device.ads;

/** Registers the app with the ad service. */
public final class AdRegistration {
	public static void setAppKey(String appKey) {
		if (appKey == null || appKey.isEmpty()) {
			throw new IllegalArgumentException("An app key is needed");
		}
	}
}
