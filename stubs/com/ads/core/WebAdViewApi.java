/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): an HTML end
 * card.
 */
package com.ads.core;

import android.view.View;
import android.widget.FrameLayout;

interface WebAdViewApi {
    void load();

    void layout();

    View getWebView();

    View getTopRightView();

    View getTopLeftView();

    FrameLayout getBottomRightView();
}
