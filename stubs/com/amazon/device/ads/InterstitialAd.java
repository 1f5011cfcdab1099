/*
 * Stand-in for the Amazon Mobile Ads interstitial (an outside ad service): it is never ready;
 * each load is answered with "no ad" through its listener, posted on the main looper.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(AdTargetingOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(this, new AdError(1, "no ad"));
            }
        });
        return true;
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd() {
        return false;
    }
}
