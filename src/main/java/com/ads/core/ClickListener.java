/*
 * Forwards the AdView's click callback as AdEvent.CLICK with the current position; it neither
 * closes the dialog nor notifies the AdPlayer.
 */
package com.ads.core;

/**
 * Reports the click event of the interstitial.
 */
final class ClickListener implements OnClickListener {
    final InterstitialDialog interstitial;

    ClickListener(InterstitialDialog interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final void onClick(AdView adView) {
        interstitial.callbacks.onEvent(interstitial.adController, adView.getPosition(), AdEvent.CLICK);
    }
}
