/*
 * Stand-in for the volley request of the MoPub image loader (outside code; the served mopub-volley
 * jar lacks the obfuscated members that this project's pieces call): a request can be cancelled.
 */
package com.mopub.volley;

public abstract class Request<T> {
    private boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
