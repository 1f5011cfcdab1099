/*
 * Stand-in for the InMobi interstitial (an outside ad service): it is never ready; each load is
 * answered with "no ad" through its listener, posted on the main looper.
 */
package com.inmobi.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class InMobiInterstitial {
    public interface InterstitialAdListener {
        void onAdLoadSucceeded(InMobiInterstitial interstitial);

        void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status);

        void onAdInteraction(InMobiInterstitial interstitial, Map params);

        void onAdDisplayed(InMobiInterstitial interstitial);

        void onAdDismissed(InMobiInterstitial interstitial);

        void onUserLeftApplication(InMobiInterstitial interstitial);

        void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map rewards);
    }

    private final InterstitialAdListener listener;

    public InMobiInterstitial(Activity activity, long placementId, InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill"));
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
