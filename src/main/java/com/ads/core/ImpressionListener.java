/*
 * Forwards the AdView's impression callback as AdEvent.IMPRESSION through the dialog's
 * AdCallbacks, with the AdPlayer and the position read from the view passed in.
 */
package com.ads.core;

/**
 * Reports the impression event of the interstitial.
 */
final class ImpressionListener implements OnImpressionListener {
    final InterstitialDialog interstitial;

    ImpressionListener(InterstitialDialog interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final void onImpression(AdView adView) {
        interstitial.callbacks.onEvent(interstitial.adController, adView.getPosition(), AdEvent.IMPRESSION);
    }
}
