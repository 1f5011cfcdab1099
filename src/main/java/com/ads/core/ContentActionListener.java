/*
 * Applies the config's dialog-wide clickType when the AdView signals a content action. CLOSE tears
 * the dialog down, PAUSE_RESUME flips playback based on isPlaying(), and REDIRECT reports
 * BUTTON_CLICK and then calls closeAndRedirect(). A null clickType does nothing.
 */
package com.ads.core;

/**
 * Runs the configured click action of the full-screen interstitial: close, pause/resume,
 * sound toggle, or redirect.
 */
final class ContentActionListener implements OnContentActionListener {
    final InterstitialDialog interstitial;

    ContentActionListener(InterstitialDialog interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final void onContentAction(AdView adView) {
        FullscreenClickType clickType = interstitial.config.clickType;
        if (clickType != null) {
            switch (clickType) {
                case CLOSE:
                    interstitial.close();
                    break;
                case PAUSE_RESUME:
                    // The break inside the if stops a view that was just paused from being played
                    // again in the same call.
                    if (interstitial.adView.isPlaying()) {
                        interstitial.adView.pause();
                        break;
                    }
                    interstitial.adView.play();
                    break;
                case TOGGLE_SOUND:
                    interstitial.adView.setVolume(interstitial.adView.getVolume() == 0 ? 100 : 0);
                    break;
                case REDIRECT:
                    // BUTTON_CLICK is reported first; closeAndRedirect() then adds the AdPlayer
                    // click and the CLOSE event, so callbacks see BUTTON_CLICK before CLOSE.
                    interstitial.callbacks.onEvent(interstitial.adController, adView.getPosition(), AdEvent.BUTTON_CLICK);
                    interstitial.closeAndRedirect();
                    break;
            }
        }
    }
}
