/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): receives
 * the events of a played ad.
 */
package com.ads.core;

interface AdCallbacks {
    void onEvent(AdPlayer player, int position, AdEvent event);
}
