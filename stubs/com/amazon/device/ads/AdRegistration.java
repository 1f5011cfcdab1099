/*
 * Stand-in for the Amazon Mobile Ads registration (an outside ad service): it keeps nothing.
 */
package com.amazon.device.ads;

public class AdRegistration {
    public static void setAppKey(String appKey) {
    }

    public static void enableTesting(boolean enable) {
    }
}
