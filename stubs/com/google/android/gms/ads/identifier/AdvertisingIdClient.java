/*
 * Stand-in for the Play services advertising-id client (an outside sign-in-like service): there are
 * no Play services here, so asking for the id always fails as on a device without them, and the
 * callers' own fallback runs.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        throw new GooglePlayServicesNotAvailableException(9);
    }

    public abstract static class Info {
        public abstract String getId();

        public abstract boolean isLimitAdTrackingEnabled();
    }
}
