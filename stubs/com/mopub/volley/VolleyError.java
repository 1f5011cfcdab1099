/*
 * Stand-in for the volley request error of the MoPub image loader (outside code).
 */
package com.mopub.volley;

public class VolleyError extends Exception {
}
