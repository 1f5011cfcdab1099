/*
 * Stand-in for a part of the NordeLin SDK (an outside video-ad SDK whose file is not here): how far
 * a VAST ad has been played, in the order the tracking events are reached.
 */
package com.nordelin.ads.vast;

public enum VastEventState {
    NONE,
    IMPRESSION,
    START,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETE
}
