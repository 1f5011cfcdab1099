/*
 * Listener for prefetch results: it gets either a failure reason string or, when an ad is
 * available, a map of ad network parameters.
 */
package com.syrodex.sdk;

import java.util.Map;

/**
 * Classes implementing this interface will receive the resposnses for fast lane ad requests.
 * If an ad is available, {@link #onAdReceived(Map adNetworkParams)} will be called. Otherwise,
 * {@link #onAdFailed(String reason)} will be called.
 */
public interface RFMFastLane$RFMFastLaneAdListener {
    void onAdFailed(String reason);

    void onAdReceived(Map adNetworkParams);
}
