/*
 * Dialog whose back key calls InterstitialDialog.close(), so a back press runs the same teardown
 * and CLOSE report as the close buttons.
 */
package com.ads.core;

import android.app.Dialog;
import android.content.Context;

/**
 * A {@link Dialog} that intercepts the hardware back button and routes it to
 * {@link InterstitialDialog#close()}.
 */
final class BackPressDialog extends Dialog {
    final InterstitialDialog interstitial;

    BackPressDialog(InterstitialDialog interstitial, Context context) {
        super(context);
        this.interstitial = interstitial;
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed() is not called, so the dialog is dismissed only through close().
        interstitial.close();
    }
}
