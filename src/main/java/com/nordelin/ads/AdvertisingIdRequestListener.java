/*
 * Once the advertising ID arrives, clears the manager's advertisingIdInfo field, stores the result
 * in its Config, then reruns load with the saved requestParameters, so the request URL can read
 * the ID.
 */
package com.nordelin.ads;

final class AdvertisingIdRequestListener implements AdvertisingIdInfo.AdvertisingIdInfoListener {

    final AdManager adManager;

    AdvertisingIdRequestListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void advertisingIdInfoIsReady(AdvertisingIdInfo info) {

        adManager.advertisingIdInfo = null;
        adManager.config.setAdvertisingIdInfo(info);

        adManager.load(adManager.requestParameters);
    }
}
