/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): the host of
 * a played ad, which keeps its playback position.
 */
package com.ads.core;

interface AdListener {
    void seekTo(int position);

    int getPosition();
}
