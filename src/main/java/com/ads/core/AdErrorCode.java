/*
 * Lists ten error codes as plain constants with no fields.
 */
package com.ads.core;

public enum AdErrorCode {
    NETWORK_ERROR,
    NO_CACHED_AD,
    NO_FILL,
    BAD_APP_ID,
    STORAGE_ERROR,
    INTERNAL_ERROR,
    UNSUPPORTED_OS_VERSION,
    INVALID_STATE,
    BAD_SLOT_ID,
    SUPPRESSED
}
