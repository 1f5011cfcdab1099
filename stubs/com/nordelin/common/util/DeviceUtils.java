/*
 * Stand-in for a part of the NordeLin SDK (an outside video-ad SDK whose file is not here): the
 * screen size in pixels.
 */
package com.nordelin.common.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DeviceUtils {
    public static Point getDeviceDimensions(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
