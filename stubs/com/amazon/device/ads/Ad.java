/*
 * Stand-in for the Amazon Mobile Ads ad interface (an outside ad service).
 */
package com.amazon.device.ads;

public interface Ad {
}
