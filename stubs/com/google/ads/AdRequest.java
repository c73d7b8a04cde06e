// Stand-in for the AdMob ad SDK, which no registry here serves: there is no ad network.
package com.google.ads;

/** One request for an ad. */
public class AdRequest {
}
