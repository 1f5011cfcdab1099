/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): sound
 * on/off of a player.
 */
package com.ads.core;

interface AudioControl {
    void setMuted(boolean muted);
}
