/*
 * Stand-in for a part of the NordeLin SDK (an outside video-ad SDK whose file is not here): view
 * helpers; whether an activity's window is hardware-accelerated, and taking a view off its parent.
 */
package com.nordelin.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class Views {
    public static boolean hasHardwareAcceleration(Activity activity) {
        return activity.getWindow() != null && (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0;
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
