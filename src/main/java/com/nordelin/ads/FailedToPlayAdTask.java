/*
 * When run, delivers the stored error code to the ad manager's ad listener, doing nothing if no
 * listener is set at that moment.
 */
package com.nordelin.ads;

final class FailedToPlayAdTask implements Runnable {
  final AdManager adManager;
  final ErrorCode errorCode;

  FailedToPlayAdTask(final AdManager adManager, final ErrorCode errorCode) {
    this.adManager = adManager;
    this.errorCode = errorCode;
  }

  @Override
  public final void run() {
    if (adManager.adListener != null) {
      adManager.adListener.onFailedToPlayAd(errorCode);
    }
  }
}
