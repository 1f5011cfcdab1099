/*
 * Stand-in for the Five SDK's interstitial (an outside video-ad SDK whose file is not here): load()
 * asks the SDK's AdService state; with no ad server here the answer is always an error for the
 * listener, so there is never an ad to show.
 */
package com.ads.core;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

public class FiveInterstitialAd implements h {
    final Activity activity;
    final String slotId;
    final AtomicReference state = new AtomicReference(AdState.NOT_LOADED);
    l listener;
    boolean sound;

    public FiveInterstitialAd(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public void setListener(l listener) {
        this.listener = listener;
    }

    public void load() {
        SdkComponents.load(this, listener, state);
    }

    public void setSound(boolean sound) {
        a(sound);
    }

    @Override
    public void a(boolean sound) {
        this.sound = sound;
    }

    public AdState a() {
        return (AdState) state.get();
    }

    public void c() {
        // only a loaded ad is shown, and none loads without an ad server
    }
}
