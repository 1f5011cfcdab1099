/*
 * Intercepts WebView navigation to the fixed macro URLs that WebAdView writes into the creative.
 * Click and close pass the current AdListener position to the AdPlayer, while a choice URL parses
 * its trailing number, hides and drops the replay button, and reports the answer. Matched URLs
 * return true so the WebView never loads them; any other URL returns false and loads normally.
 */
package com.ads.core;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that intercepts navigation to magic macro URLs embedded
 * in the HTML creative.  When the WebView tries to load one of these URLs,
 * {@link #shouldOverrideUrlLoading} consumes the navigation and converts it
 * into the equivalent native callback instead.
 */
final class MacroUrlClient extends WebViewClient {
    final WebAdView webAdView;

    MacroUrlClient(WebAdView webAdView) {
        this.webAdView = webAdView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isBackUrl = false;
        // Click and close need an exact match, so a query string or trailing slash falls through
        // to normal loading.
        if (url.equals("http://macro.sdk.example/click")) {
            this.webAdView.adController.onClick(this.webAdView.adListener.getPosition());
            isBackUrl = true;
        } else if (url.equals("http://macro.sdk.example/close")) {
            this.webAdView.adController.onClose(this.webAdView.adListener.getPosition());
            isBackUrl = true;
        } else if (url.startsWith("http://macro.sdk.example/choice")) {
            int key = -1;
            // A non-numeric suffix throws before the replay button is hidden, so the button stays
            // visible; the error is reported and key remains -1.
            try {
                key = Integer.parseInt(url.replace("http://macro.sdk.example/choice", ""));
                Layouts.hideView(this.webAdView.topLeftView);
                this.webAdView.topLeftView = null;
            } catch (Throwable reason) {
                this.webAdView.adController.reportError(AdErrorCode.INTERNAL_ERROR, Log.getStackTraceString(reason));
                String tag = WebAdView.TAG;
            }
            AdPlayer adController = this.webAdView.adController;
            int position = this.webAdView.adListener.getPosition();
            // onAnswer still runs after a parse failure, receiving -1; it is skipped only when the
            // AdPlayer holds no SizedAd.
            SizedAd sizedAd = adController.sizedAdRef.get();
            if (sizedAd == null) {
                adController.reportError(AdErrorCode.INTERNAL_ERROR, AdPlayer.TAG + ": sizedAd is null on onAnswer()");
            } else {
                adController.callback.onAnswer(adController, position, key);
            }
            isBackUrl = true;
        }
        return isBackUrl;
    }
}
