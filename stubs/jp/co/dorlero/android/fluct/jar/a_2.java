/*
 * Stand-in for the fluct SDK's interstitial (an outside ad SDK whose source is not here): showing
 * asks the SDK's AdInfoLoader for the ad, which reports to the listener given to a(b_2).
 */
package jp.co.dorlero.android.fluct.jar;

import android.content.Context;

import jp.co.dorlero.android.fluct.jar.view.AdInfoLoader;

public class a_2 {
    private static b_2 listener;
    private final Context context;
    private final String mediaId;

    public a_2(Context context, String mediaId) {
        this.context = context;
        this.mediaId = mediaId;
    }

    public static void a(b_2 l) {
        listener = l;
    }

    public void a() {
        AdInfoLoader.load(context, mediaId, listener);
    }
}
