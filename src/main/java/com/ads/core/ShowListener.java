/*
 * Turns the AdView's show callback into an AdEvent.SHOW report through the dialog's AdCallbacks,
 * with the AdPlayer and the current playback position.
 */
package com.ads.core;

/**
 * Fires when the interstitial ad is shown to the user.
 */
final class ShowListener implements OnShowListener {
    final InterstitialDialog interstitial;

    ShowListener(InterstitialDialog interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final void onShow() {
        interstitial.callbacks.onEvent(interstitial.adController, interstitial.adView.getPosition(), AdEvent.SHOW);
    }
}
