/*
 * Stand-in for the fluct banner view (part of an outside ad SDK whose source is not here): it owns
 * the SDK's AdViewManager, loads and starts its rotation when shown and ends it when taken away.
 */
package jp.co.dorlero.android.fluct.jar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.dorlero.android.fluct.jar.view.AdViewManager;

public class FluctView extends FrameLayout {
    private final AdViewManager manager;

    public FluctView(Context context, String mediaId) {
        super(context);
        manager = new AdViewManager(context, this, mediaId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        manager.loadAd();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            manager.startTimers();
        } else {
            manager.pauseTimers();
        }
    }

    /** stops the rotation (Adprofit pauses the banner) */
    public void stop() {
        manager.pauseTimers();
    }

    /** ends the banner (Adprofit clears it) */
    public void a() {
        manager.destroy();
    }

    @Override
    protected void onDetachedFromWindow() {
        manager.destroy();
        super.onDetachedFromWindow();
    }
}
