/*
 * Stand-in for a part of the NordeLin SDK (an outside video-ad SDK whose file is not here): string
 * helpers for VAST offsets, either absolute ("HH:MM:SS" or "HH:MM:SS.mmm", read as milliseconds) or
 * a percentage ("NN%").
 */
package com.nordelin.common.util;

public class Strings {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isAbsoluteTracker(String s) {
        return s != null && s.trim().matches("\\d+:\\d{2}:\\d{2}(\\.\\d+)?");
    }

    public static boolean isPercentageTracker(String s) {
        return s != null && s.trim().matches("\\d+(\\.\\d+)?%");
    }

    public static int parseAbsoluteOffset(String s) {
        String[] parts = s.trim().split(":");
        if (parts.length != 3) {
            throw new NumberFormatException("not HH:MM:SS: " + s);
        }
        double seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                + Double.parseDouble(parts[2]);
        return (int) Math.round(seconds * 1000);
    }
}
