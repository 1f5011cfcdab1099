/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): the SDK's
 * stored settings.
 */
package com.ads.core;

final class SdkSettings {
    boolean enabled = true;
}
