// Stand-in for the Amazon ad SDK, which no registry here serves: there is no ad network.
package com.amazon.device.ads;

/** What a loaded ad is; no ad ever loads here. */
public class AdProperties {
}
