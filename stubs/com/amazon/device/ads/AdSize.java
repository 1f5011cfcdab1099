/*
 * Stand-in for the Amazon Mobile Ads ad size (an outside ad service).
 */
package com.amazon.device.ads;

public class AdSize {
    public static final AdSize SIZE_320x50 = new AdSize();
    public static final AdSize SIZE_300x250 = new AdSize();
}
