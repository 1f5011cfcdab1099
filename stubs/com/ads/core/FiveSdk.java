/*
 * Stand-in for the Five SDK's entry class (an outside video-ad SDK whose file is not here); the app
 * names only its class to see that the SDK is present.
 */
package com.ads.core;

public final class FiveSdk {
}
