/*
 * Stand-in for the i-mobile SDK's listener (an outside ad service, obfuscated names).
 */
package jp.co.imobile.sdkads.android;

import android.graphics.Bitmap;

import java.util.List;

public abstract class g {
    public void onAdReadyCompleted() {
    }

    public void onAdShowCompleted() {
    }

    public void onAdCliclkCompleted() {
    }

    public void onAdCloseCompleted() {
    }

    public void onFailed(b reason) {
    }

    public void onNativeAdDataReciveCompleted(List adDataList) {
    }

    public void onNativeAdImageReciveCompleted(Bitmap bitmap) {
    }
}
