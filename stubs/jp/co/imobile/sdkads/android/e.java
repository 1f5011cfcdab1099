/*
 * Stand-in for the i-mobile SDK's entry class (an outside ad service, obfuscated names): it keeps
 * the listener of each spot and answers every started spot with a failure, posted on the main
 * looper; nothing is ever shown.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.HashMap;

public class e {
    private static final HashMap<String, g> listeners = new HashMap<>();

    // registers an interstitial spot
    public static void a(Activity activity, String publisherId, String mediaId, String spotId) {
    }

    // registers a banner or native spot
    public static void b(Activity activity, String publisherId, String mediaId, String spotId) {
    }

    // sets the listener of a spot
    public static void a(String spotId, g listener) {
        listeners.put(spotId, listener);
    }

    // starts a spot
    public static void a(String spotId) {
        final g listener = listeners.get(spotId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onFailed(new b());
            }
        });
    }

    // stops a spot
    public static void b(String spotId) {
    }

    // stops all spots
    public static void b() {
        listeners.clear();
    }

    // shows an interstitial
    public static void a(Activity activity, String spotId) {
    }

    // shows a banner in the given view
    public static void a(Activity activity, String spotId, ViewGroup view) {
    }

    // requests native ad data
    public static void a(Activity activity, String spotId, g listener) {
    }
}
