/*
 * A Runnable that builds a WebView with the given context, loads an empty URL and hides the view.
 * AdManager2.setup runs it on the main thread.
 */
package com.ads.core;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

final class WebViewWarmup implements Runnable {

    final Context context;

    WebViewWarmup(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {

        try {

            final WebView webView;
            webView = new WebView(context);
            webView.loadUrl("");
            webView.setVisibility(View.GONE);

        } catch (final Throwable throwable) {
            String tag = AdManager2.TAG;
            // Relies on AdManager2.instance being set, which setup does before running this task.
            // Any failure is recorded as INTERNAL_ERROR instead of being thrown.
            AdManager2.instance.components.errorCode.set(AdErrorCode.INTERNAL_ERROR);
        }
    }
}
