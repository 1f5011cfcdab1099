/*
 * Stand-in for the AdGeneration banner view (an outside ad service): an empty view that answers
 * start with NO_AD through its listener, posted on the main looper.
 */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class ADG extends FrameLayout {
    public enum AdFrameSize {
        SP, RECT
    }

    private ADGListener listener;

    public ADG(Context context) {
        super(context);
    }

    public void setLocationId(String locationId) {
    }

    public void setAdFrameSize(AdFrameSize size) {
    }

    public void setAdListener(ADGListener listener) {
        this.listener = listener;
    }

    public void setReloadWithVisibilityChanged(boolean reload) {
    }

    public void setFillerRetry(boolean retry) {
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onFailedToReceiveAd(ADGConsts$ADGErrorCode.NO_AD);
            }
        });
    }

    public void stop() {
    }

    public void destroyAdView() {
    }
}
