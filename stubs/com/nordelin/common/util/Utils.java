/*
 * Stand-in for a part of the NordeLin SDK (an outside video-ad SDK whose file is not here): the
 * SHA-1 of a string in hex, used as a cache file name.
 */
package com.nordelin.common.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Utils {
    public static String sha1(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
