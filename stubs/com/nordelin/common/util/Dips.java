/*
 * Stand-in for a part of the NordeLin SDK (an outside video-ad SDK whose file is not here): the
 * screen size in density-independent pixels.
 */
package com.nordelin.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class Dips {
    public static int screenWidthAsIntDips(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density + 0.5f);
    }

    public static int screenHeightAsIntDips(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.heightPixels / metrics.density + 0.5f);
    }
}
