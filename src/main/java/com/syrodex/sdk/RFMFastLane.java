/*
 * Prefetches ads through the shared AdManager so they can be shown without waiting on the network.
 * Construction clears all cached preferences for the given context. Each prefetch passes that
 * context, the request and a listener to AdManager.requestAd.
 */
package com.syrodex.sdk;

import android.app.Activity;
import android.content.Context;

import com.syrodex.core.CacheManager;
import com.syrodex.core.RfmLogger;

/**
 * Pre fetch ads for display. This class enables developers to request ad information
 * before rendering an ad so that ads show up immediately on the screen.
 *
 */
public class RFMFastLane {

    private Context context;
    private final String tag = "RFMFastLane";

    /**
     * A null context is only logged, leaving the field null for later prefetches. A non-null
     * context is cast to Activity to clear the cache, so it must be an Activity or a
     * ClassCastException follows.
     */
    public RFMFastLane(Context context){
        if(context == null){
            RfmLogger.logError(tag, "error", "context parameter is null");
        } else {
            this.context = context;
            CacheManager sharedPreferencesManager = CacheManager.getInstance(this.context);
            sharedPreferencesManager.clearPreferences((Activity)context);
            if (RfmLogger.isVerboseEnabled()) {
                RfmLogger.logVerbose(tag, "fastlane", "cleared all cache for FastLane");
            }
        }
    }

    /**
     *
     *  Requests an ad ahead of display
     *
     * @param adRequest RFMAdRequest object which has the targetting information for the ad.
     * @param rfmFastLaneAdListener RFMFastLaneAdListener object which has call backs for ad success and failure
     *
     * @see RFMFastLane$RFMFastLaneAdListener
     * @see RFMAdRequest
     */
    public void preFetchAd(RFMAdRequest adRequest, RFMFastLane$RFMFastLaneAdListener rfmFastLaneAdListener){
        // Results reach the listener through AdManager, not through a return value.
        AdManager.getInstance().requestAd(context, adRequest, rfmFastLaneAdListener);
    }


}
