/*
 * Stand-in for the MoPub error codes (an outside ad service).
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
