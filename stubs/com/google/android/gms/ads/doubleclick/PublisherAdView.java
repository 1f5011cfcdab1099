/*
 * Stand-in for the DFP (Google Ad Manager) banner view (an outside ad service): an empty view.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

public class PublisherAdView extends FrameLayout {
    public PublisherAdView(Context context) {
        super(context);
    }
}
