/*
 * Announces a ready ad only when an ad listener exists; if a native-ad listener is also set, that
 * listener gets a NativeAd filled with the VAST ad's title and description instead, and the plain
 * ad listener is not called.
 */
package com.nordelin.ads;

final class NativeAdReadyTask
implements Runnable {
    final AdManager adManager;

    NativeAdReadyTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        if (this.adManager.adListener != null) {
            if (this.adManager.nativeAdListener != null) {
                NativeAd nativeAd = new NativeAd();
                nativeAd.setAdTitle(this.adManager.adConfiguration.getVastAd().getAdTitle());
                nativeAd.setAdDescription(this.adManager.adConfiguration.getVastAd().getDescription());
                this.adManager.nativeAdListener.onReadyToPlayAdForNativeAd(nativeAd);
            } else {
                this.adManager.adListener.onReadyToPlayAd();
            }
        }
    }
}
