package com.nordelin.ads;

/**
 * Enumeration to represent the possible error codes.
 */
public enum ErrorCode {
    /**
     * Enum value to identify errors in case where no ad is available.
     */
    NO_AD("No ads found."),
    /**
     * Enum value to identify errors in case where publication was not found.
     */
    PUBLICATION_NOT_FOUND("Publication not found. Please check publication id."),
    /**
     * Enum value to identify errors in case of network related errors.
     */
    NETWORK_ERROR("Unable to connect to server."),
    /**
     * Enum value to identify errors in case of server related errors.
     */
    SERVER_ERROR("Invalid response from server."),

    CACHE_SERVICE_ERROR("Unable to use cacheService"),
    HARDWARE_ACCELERATION_DISABLED("Android hardware acceleration is disabled"),
    /**
     * Enum value to identify unspecified errors.
     */
    UNSPECIFIED("Unspecified error.");

    private final String message;

    ErrorCode(String message) {
        this.message = message;
    }

    @Override
    public final String toString() {
        return message;
    }
}
