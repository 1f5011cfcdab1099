/*
 * Holds one payment beacon: its type, an opaque payload string and a millisecond timing. toString
 * quotes the payload.
 */
package com.ads.core;

final class PaymentInfo {

    /**
     * Beacon type：1:IMPRESSION,2:VIEW_THROUGH,3:CLICK,4:AT_MS
     */
    PaymentBeaconType paymentBeaconType;

    /**
     * Payload
     */
    String paymentPayload;

    /**
     * Timing：Valid value for AT_MS
     */
    int timeInMs;

    @Override
    public final String toString() {
        return "PaymentInfo{" +
                "paymentBeaconType=" + paymentBeaconType +
                ", paymentPayload='" + paymentPayload + '\'' +
                ", timeInMs=" + timeInMs +
                '}';
    }
}
