/*
 * Stand-in for the Amazon Mobile Ads ad properties (an outside ad service).
 */
package com.amazon.device.ads;

public class AdProperties {
}
