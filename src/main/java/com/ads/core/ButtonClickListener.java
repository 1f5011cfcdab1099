/*
 * Click handler for one corner TextView built by InterstitialDialog.createButton(). It runs the
 * clickType of that button's own FullscreenControlConfig, so each corner can act differently from
 * the content tap. The branches mirror ContentActionListener, with positions read from the
 * dialog's AdView.
 */
package com.ads.core;

import android.view.View;

/**
 * OnClickListener for the tappable control buttons. Executes the configured click type when touched.
 */
final class ButtonClickListener implements View.OnClickListener {
    final InterstitialDialog interstitial;
    /**
     * This per-button config's clickType, not the dialog-wide one, chooses the action.
     */
    final FullscreenControlConfig control;

    ButtonClickListener(InterstitialDialog interstitial, FullscreenControlConfig control) {
        this.interstitial = interstitial;
        this.control = control;
    }

    @Override
    public final void onClick(View view) {
        // A null clickType leaves the button inert.
        FullscreenClickType clickType = control.clickType;
        if (clickType != null) {
            switch (clickType) {
                case CLOSE:
                    interstitial.close();
                    break;
                case PAUSE_RESUME:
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
                    // BUTTON_CLICK is reported before closeAndRedirect() adds the AdPlayer click
                    // and the CLOSE event.
                    interstitial.callbacks.onEvent(interstitial.adController, interstitial.adView.getPosition(), AdEvent.BUTTON_CLICK);
                    interstitial.closeAndRedirect();
                    break;
            }
        }
    }
}
