/*
 * Stand-in for the Google Mobile Ads banner view (an outside ad service): an empty view.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
