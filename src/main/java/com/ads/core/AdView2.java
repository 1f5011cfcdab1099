/*
 * A FrameLayout-based ad view that passes its AudioControl mute setting on to its AdPlayer.
 */
package com.ads.core;

import android.widget.FrameLayout;

public class AdView2 extends FrameLayout implements AudioControl
{
    private static final String TAG = AdView2.class.toString();
    private static final AdSize2 DEFAULT_SIZE = AdSize2.W320_H180;

    protected AdView2()
    {
        super(null);
    }

    private AdPlayer player;

    @Override
    public final void setMuted(boolean muted)
    {
        // Without a player the call does nothing, and the mute value is not stored for a later
        // player.
        if (player != null)
        {
            player.setMuted(muted);
        }
    }
}
