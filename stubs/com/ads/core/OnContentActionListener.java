/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): a listener
 * of the SDK's AdView.
 */
package com.ads.core;

interface OnContentActionListener {
    void onContentAction(AdView adView);
}
