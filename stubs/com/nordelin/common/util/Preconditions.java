/*
 * Stand-in for a part of the NordeLin SDK (an outside video-ad SDK whose file is not here): checks
 * that report instead of throwing.
 */
package com.nordelin.common.util;

public class Preconditions {
    public static class NoThrow {
        public static boolean checkNotNull(Object object) {
            return object != null;
        }
    }
}
