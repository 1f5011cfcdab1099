/*
 * Holds the ad's optional click-through URL, the list of tracking beacons and optional payment
 * info. The beacon list starts empty, not null, so callers can add to it directly.
 */
package com.ads.core;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

final class Vast {

    /**
     * Click through
     */
    @Nullable
    String clickThrough;

    /**
     * Extra tracking beacon
     */
    List extraTrackingBeacons = new ArrayList<>();

    /**
     * Payment beacon
     */
    @Nullable
    PaymentInfo paymentInfo;

    @Override
    public final String toString() {
        return "Vast{" +
                "clickThrough='" + clickThrough + '\'' +
                ", extraTrackingBeacons=" + extraTrackingBeacons +
                ", paymentInfo=" + paymentInfo +
                '}';
    }
}
