// Stand-in for the AdMob ad SDK, which no registry here serves: there is no ad network.
package com.google.ads;

/** The banner sizes an AdView can ask for. */
public enum AdSize {
	BANNER, IAB_BANNER, IAB_LEADERBOARD
}
