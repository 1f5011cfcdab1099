/*
 * Returning true from onLongClick marks every long press on the WebView as handled, so the default
 * long-press behaviour, such as text selection, never starts.
 */
package com.ads.core;

import android.view.View;

/**
 * Consumes all long-clicks on the ad surface to prevent system context menus (copy, select) from appearing.
 */
final class LongClickBlocker implements View.OnLongClickListener {
    final WebAdView webAdView;

    LongClickBlocker(WebAdView webAdView) {
        this.webAdView = webAdView;
    }

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
