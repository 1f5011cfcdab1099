/*
 * Stand-in for the volley response listeners of the MoPub image loader (outside code).
 */
package com.mopub.volley;

public class Response<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
