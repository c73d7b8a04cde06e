// Stand-in for the Amazon ad SDK, which no registry here serves: there is no ad network.
package com.amazon.device.ads;

/** Why an ad request failed. */
public class AdError {
}
