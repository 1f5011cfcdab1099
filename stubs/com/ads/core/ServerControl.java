/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): the ad
 * server's on/off switch for the SDK; no ad server is reached here, so it stays unset.
 */
package com.ads.core;

final class ServerControl {
    ToggleState state = ToggleState.UNSPECIFIED;
}
