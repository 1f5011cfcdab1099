/*
 * Stand-in for the Five SDK's ad handle (an outside video-ad SDK whose file is not here): what the
 * listener's callbacks receive; a(boolean) turns the sound on or off.
 */
package com.ads.core;

public interface h {
    void a(boolean sound);
}
