/*
 * Stand-in for the InMobi banner view (an outside ad service): an empty view that answers every
 * load with "no ad" through its listener, posted on the main looper.
 */
package com.inmobi.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.Map;

public class InMobiBanner extends FrameLayout {
    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdInteraction(InMobiBanner banner, Map params);

        void onAdDisplayed(InMobiBanner banner);

        void onAdDismissed(InMobiBanner banner);

        void onUserLeftApplication(InMobiBanner banner);

        void onAdRewardActionCompleted(InMobiBanner banner, Map rewards);
    }

    private BannerAdListener listener;

    public InMobiBanner(Activity activity, long placementId) {
        super(activity);
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setRefreshInterval(int seconds) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill"));
            }
        });
    }
}
