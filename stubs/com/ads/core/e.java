/*
 * Stand-in for the Five SDK's banner view type (an outside video-ad SDK whose file is not here).
 */
package com.ads.core;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class e extends FrameLayout implements h {
    l listener;

    e(Context context) {
        super(context);
    }

    public void setListener(l listener) {
        this.listener = listener;
    }
}
