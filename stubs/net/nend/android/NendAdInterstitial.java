/*
 * Stand-in for the nend interstitial (an outside ad service): it never has an ad; each load is
 * answered with FAILED_AD_REQUEST through the completion listener, posted on the main looper, and
 * a show is refused.
 */
package net.nend.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NendAdInterstitial {
    public enum NendAdInterstitialStatusCode {
        SUCCESS, INVALID_RESPONSE_TYPE, FAILED_AD_REQUEST, FAILED_AD_INCOMPLETE, FAILED_AD_DOWNLOAD
    }

    public enum NendAdInterstitialShowResult {
        AD_SHOW_SUCCESS, AD_LOAD_INCOMPLETE
    }

    public enum NendAdInterstitialClickType {
        DOWNLOAD, CLOSE
    }

    public interface OnCompletionListener {
        void onCompletion(NendAdInterstitialStatusCode statusCode);
    }

    public interface OnClickListener {
        void onClick(NendAdInterstitialClickType clickType);
    }

    private static OnCompletionListener listener;

    public static void setListener(OnCompletionListener completionListener) {
        listener = completionListener;
    }

    public static void loadAd(Context context, String apiKey, int spotId) {
        final OnCompletionListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onCompletion(NendAdInterstitialStatusCode.FAILED_AD_REQUEST);
            }
        });
    }

    public static NendAdInterstitialShowResult showAd(Activity activity, OnClickListener clickListener) {
        return NendAdInterstitialShowResult.AD_LOAD_INCOMPLETE;
    }
}
