/*
 * Stand-in for the Amazon Mobile Ads banner view (an outside ad service): an empty view that
 * answers every load with "no ad" through its listener, posted on the main looper.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
    private AdListener listener;

    public AdLayout(Context context, AdSize adSize) {
        super(context);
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

    public void pause() {
    }

    public void destroy() {
    }
}
