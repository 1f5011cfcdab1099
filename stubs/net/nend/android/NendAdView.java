/*
 * Stand-in for the nend banner view (an outside ad service): an empty view that answers every
 * load with "no ad" through its listener, posted on the main looper.
 */
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class NendAdView extends FrameLayout {
    private NendAdListener listener;

    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
    }

    public void setListener(NendAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public void resume() {
    }
}
