package com.nordelin.ads;

public interface NativeAdListener {
    /**
     * Called when the native ad request succeeds.
     *
     * @param nativeAd retrieved native ad object.
     */
    public void onReadyToPlayAdForNativeAd(NativeAd nativeAd);
}
