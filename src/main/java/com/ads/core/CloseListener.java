/*
 * Resumes the interstitial's AdView by calling play() whenever its onClose() callback fires.
 */
package com.ads.core;

/**
 * Resumes playback of the interstitial's ad view.
 */
final class CloseListener implements OnCloseListener {
    final InterstitialDialog interstitial;

    CloseListener(InterstitialDialog interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final void onClose() {
        interstitial.adView.play();
    }
}
