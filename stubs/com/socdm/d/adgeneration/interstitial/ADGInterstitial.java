/*
 * Stand-in for the AdGeneration interstitial (an outside ad service): it never has an ad; preload
 * is answered with NO_AD through its listener, posted on the main looper, and show is refused.
 */
package com.socdm.d.adgeneration.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.socdm.d.adgeneration.ADGConsts$ADGErrorCode;

public class ADGInterstitial {
    private a listener;

    public ADGInterstitial(Context context) {
    }

    public void setLocationId(String locationId) {
    }

    public void setAdListener(a listener) {
        this.listener = listener;
    }

    public void preload() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onFailedToReceiveAd(ADGConsts$ADGErrorCode.NO_AD);
            }
        });
    }

    public boolean show() {
        return false;
    }
}
