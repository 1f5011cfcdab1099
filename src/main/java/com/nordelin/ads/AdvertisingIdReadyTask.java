/*
 * Logs that advertising ID info is ready and passes the second info object to the listener held by
 * the first, so the callback can be queued as a Runnable.
 */
package com.nordelin.ads;

import com.nordelin.common.Log;

final class AdvertisingIdReadyTask
implements Runnable {
    final AdvertisingIdInfo info;
    final AdvertisingIdInfo otherInfo;

    AdvertisingIdReadyTask(AdvertisingIdInfo advertisingIdInfo, AdvertisingIdInfo advertisingIdInfo2) {
        this.info = advertisingIdInfo;
        this.otherInfo = advertisingIdInfo2;
    }

    @Override
    public final void run() {
        Log.d("advertising id info is ready.");
        this.info.listener.advertisingIdInfoIsReady(this.otherInfo);
    }
}
