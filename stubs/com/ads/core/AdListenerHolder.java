/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): holds the
 * host of a played ad.
 */
package com.ads.core;

final class AdListenerHolder {
}
