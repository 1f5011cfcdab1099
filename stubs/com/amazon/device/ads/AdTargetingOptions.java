/*
 * Stand-in for the Amazon Mobile Ads targeting options (an outside ad service).
 */
package com.amazon.device.ads;

public class AdTargetingOptions {
    public AdTargetingOptions setFloorPrice(long floorPrice) {
        return this;
    }
}
