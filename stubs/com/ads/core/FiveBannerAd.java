/*
 * Stand-in for the Five SDK's banner (an outside video-ad SDK whose file is not here): load() asks
 * the SDK's AdService state; with no ad server here the answer is always an error for the listener.
 */
package com.ads.core;

import android.app.Activity;

public class FiveBannerAd extends e {
    final String slotId;
    final int widthPx;
    boolean sound;

    public FiveBannerAd(Activity activity, String slotId, int widthPx) {
        super(activity);
        this.slotId = slotId;
        this.widthPx = widthPx;
    }

    public void load() {
        SdkComponents.load(this, listener, null);
    }

    @Override
    public void a(boolean sound) {
        this.sound = sound;
    }
}
