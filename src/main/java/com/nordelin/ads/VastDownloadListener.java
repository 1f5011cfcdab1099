/*
 * Receives the result of a VAST video download and tells the AdManager whether the ad can play.
 */
package com.nordelin.ads;

import com.nordelin.ads.vast.VastAd;
import com.nordelin.ads.vast.VastVideoDownloadTask;
import com.nordelin.common.Log;

final class VastDownloadListener implements VastVideoDownloadTask.VastVideoDownloadTaskListener {

    final VastAd vastAd;
    final AdManager adManager;

    VastDownloadListener(AdManager adManager, VastAd vastAd) {
        this.adManager = adManager;
        this.vastAd = vastAd;
    }

    @Override
    public final void onComplete(boolean success) {
        Log.d("Finished download: " + vastAd.getBestMediaFileNetworkUrl() + " sucess = " + success);
        // Ensure video file is cached
        if (success && AdManager.useCachedMediaFile(vastAd)) {
            if (adManager.preloadType == AdManager.PreloadType.ALL) {
                adManager.onAdReady();
            }
        } else {
            adManager.onFailedToPlayAd(ErrorCode.CACHE_SERVICE_ERROR);
        }
    }
}
