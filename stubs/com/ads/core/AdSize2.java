/*
 * Stand-in for the Five SDK's ad formats (an outside video-ad SDK whose file is not here).
 */
package com.ads.core;

public enum AdSize2 {
    W320_H180,
    IN_FEED,
    INTERSTITIAL_LANDSCAPE,
    INTERSTITIAL_PORTRAIT
}
