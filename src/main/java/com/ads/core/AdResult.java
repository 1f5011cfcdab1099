/*
 * Carries the outcome of an operation: a success flag, an error code for failures and an untyped
 * payload for successes. The factories keep these consistent, pairing success with a null error
 * and failure with null data.
 */
package com.ads.core;

class AdResult {
    boolean success;
    AdErrorCode error;
    Object data;

    /**
     * Leaves success false and error and data null until the fields are set directly, for example
     * by a subclass.
     */
    protected AdResult() {
    }

    /**
     * Creates a result; the static factory methods cover the usual cases.
     *
     * @param success whether the operation succeeded
     * @param error   the error code if {@code success == false}, else {@code null}
     * @param data    the payload object if {@code success == true}, else {@code null}
     */
    protected AdResult(boolean success, AdErrorCode error, Object data) {
        this.success = success;
        this.error = error;
        this.data = data;
    }

    /** Creates a success result with the given payload. */
    public static AdResult success(Object data) {
        return new AdResult(true, null, data);
    }

    /** Creates a failure result with the given error code. */
    public static AdResult failure(AdErrorCode error) {
        return new AdResult(false, error, null);
    }
}
