/*
 * Holds one tracking beacon: its event type, a time offset in milliseconds and the URL to hit.
 * toString prints all three.
 */
package com.ads.core;

final class ExtraTrackingBeacon {

    /**
     * Event type
     */
    ExtraTrackingEventType extraTrackingEventType;

    /**
     * Time in milliseconds
     */
    int timeInMs;

    /**
     * Beacon URL
     */
    String url;

    @Override
    public final String toString() {
        return "ExtraTrackingBeacon{" +
                "extraTrackingEventType=" + extraTrackingEventType +
                ", timeInMs=" + timeInMs +
                ", url='" + url + '\'' +
                '}';
    }
}
