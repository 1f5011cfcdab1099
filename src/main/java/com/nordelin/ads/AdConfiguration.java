/*
 * Pairs a loaded VAST ad with its placement info in one immutable holder. Being Serializable lets
 * AdManager pass it to the fullscreen activity as an intent extra.
 */
package com.nordelin.ads;

import com.nordelin.ads.vast.VastAd;

import java.io.Serializable;

public class AdConfiguration implements Serializable {

    private final VastAd vastAd;
    private final PlacementInfo placementInfo;

    public AdConfiguration(VastAd vastAd, PlacementInfo placementInfo) {
        this.vastAd = vastAd;
        this.placementInfo = placementInfo;
    }

    public VastAd getVastAd() {
        return vastAd;
    }

    public PlacementInfo getPlacementInfo() {
        return placementInfo;
    }
}
