/*
 * Stand-in for the nend banner view (an outside ad service): an empty view.
 */
package net.nend.android;

import android.content.Context;
import android.widget.FrameLayout;

public class NendAdView extends FrameLayout {
    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
    }
}
