/*
 * Tracks one interstitial ad: its loaded or backup view, whether it shows automatically, and weak
 * links to its activity and Adprofit. show stores the instance in the static current field and
 * starts AdprofitInterstitialActivity. setReady then reports the screen opening or closing: it
 * updates the showing flag and the shared last-shown time, and runs the matching callback. release
 * clears the views and current.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.lang.ref.WeakReference;

public class Adprofit$AdprofitInterstitial {
    /**
     * Set by show just before the interstitial activity starts, and cleared by release or
     * setReady(false).
     */
    protected static Adprofit$AdprofitInterstitial current;
    private static int placeholderColor = 0xff888888;
    protected View adView;
    protected int adType;
    boolean autoShow;
    WeakReference activityRef;
    WeakReference adprofitRef;
    protected View backupView;

    Adprofit$AdprofitInterstitial(Adprofit adprofit1, Activity activity, byte marker) {
        this(adprofit1, activity);
    }

    static void release(Adprofit$AdprofitInterstitial interstitial) {
        interstitial.adView = null;
        interstitial.backupView = null;
        current = null;
    }

    // Opens the interstitial screen for this ad
    static void show(Adprofit$AdprofitInterstitial interstitial) {
        Activity activity = (Activity) interstitial.activityRef.get();
        if (activity != null) {
            Intent intent = new Intent(activity, AdprofitInterstitialActivity.class);
            Adprofit adprofit = (Adprofit) interstitial.adprofitRef.get();
            // current and showing are set only when both the activity and Adprofit still exist;
            // otherwise nothing starts.
            if (adprofit != null) {
                adprofit.interstitialAds.showing = true;
                current = interstitial;
                activity.startActivity(intent);
            }
        }
    }

    private Adprofit$AdprofitInterstitial(Adprofit adprofit1, Activity activity) {
        adprofitRef = new WeakReference(adprofit1);
        activityRef = new WeakReference(activity);
    }

    protected final void setReady(boolean flag) {
        Adprofit adprofit = (Adprofit) adprofitRef.get();
        if (adprofit != null) {
            adprofit.interstitialAds.showing = flag;
            Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
            if (!flag) {
                current = null;
                adprofit.runDismissCallback();
            } else {
                adprofit.runShowCallback();
            }
        }
    }

    static boolean isReady(Adprofit$AdprofitInterstitial interstitial) {
        return interstitial.adView != null || interstitial.backupView != null;
    }
}
