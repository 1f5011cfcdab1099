/*
 * Handles the AdView's start callback. It reports AdEvent.CONTENT_ACTION at the current position,
 * then applies viewThroughType: CLOSE calls close() and REDIRECT calls closeAndRedirect(). A null
 * viewThroughType only reports.
 */
package com.ads.core;

/**
 * Reports the event and applies the viewThroughType policy:
 * close the interstitial or redirect.
 */
final class StartListener implements OnStartListener {
    final InterstitialDialog interstitial;

    StartListener(InterstitialDialog interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final void onStart(AdView adView) {
        interstitial.callbacks.onEvent(interstitial.adController, adView.getPosition(), AdEvent.CONTENT_ACTION);
        if (interstitial.config.viewThroughType != null) {
            switch (interstitial.config.viewThroughType) {
                case CLOSE:
                    interstitial.close();
                    break;
                case REDIRECT:
                    interstitial.closeAndRedirect();
                    break;
            }
        }
    }
}
