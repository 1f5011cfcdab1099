/*
 * Stand-in for a part of the fluct SDK (an outside ad SDK whose source is not here): loads the
 * interstitial ad info for a media id and reports to the listener through the SDK's AdInfoHandler.
 * The ad server is not reached here, so the answer is a failure (100).
 */
package jp.co.dorlero.android.fluct.jar.view;

import android.content.Context;
import android.os.Looper;

import jp.co.dorlero.android.fluct.jar.AdListener;

public final class AdInfoLoader {
    private static boolean loading;

    public static synchronized void load(Context context, String mediaId, AdListener listener) {
        if (loading || listener == null) {
            return;
        }
        loading = true;
        AdInfoHandler handler = new AdInfoHandler(Looper.getMainLooper());
        handler.sendMessage(handler.obtainMessage(100, listener));
    }

    static synchronized void finishLoading() {
        loading = false;
    }
}
