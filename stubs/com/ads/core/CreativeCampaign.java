/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): the
 * campaign of an ad.
 */
package com.ads.core;

final class CreativeCampaign {
}
