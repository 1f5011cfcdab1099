/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): the events
 * a played ad reports.
 */
package com.ads.core;

enum AdEvent {
    SHOW,
    IMPRESSION,
    CLICK,
    BUTTON_CLICK,
    CONTENT_ACTION,
    CLOSE
}
