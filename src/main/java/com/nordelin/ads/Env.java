package com.nordelin.ads;

/**
 * Enumeration to represent the SDK environment mode.
 */
public enum Env {
    /**
     * Enum value to identify the production environment.
     */
    PRODUCTION("production"),
    TEST("test"),
    DEVELOPMENT("development");

    private final String value;

    Env(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
