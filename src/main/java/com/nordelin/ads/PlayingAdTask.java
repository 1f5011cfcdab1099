/*
 * When run, tells the ad manager's ad listener that an ad is playing, if one is set.
 */
package com.nordelin.ads;

final class PlayingAdTask implements Runnable {
  final AdManager adManager;

  PlayingAdTask(final AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public final void run() {
    if (adManager.adListener != null) {
      adManager.adListener.onPlayingAd();
    }
  }
}
