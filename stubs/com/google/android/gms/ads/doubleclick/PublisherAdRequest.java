/*
 * Stand-in for the DFP (Google Ad Manager) request (an outside ad service).
 */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
