/*
 * Stand-in for a part of the NordeLin SDK (an outside video-ad SDK whose file is not here): a disk
 * cache of ad media files in the app's cache folder, one file per URL, named by the URL's SHA-1.
 */
package com.nordelin.common;

import android.content.Context;

import com.nordelin.common.util.Utils;

import java.io.File;

public class CacheService {
    private static File diskCacheDir;

    public static boolean initialize(Context context) {
        return initializeDiskCache(context);
    }

    public static boolean initializeDiskCache(Context context) {
        File dir = new File(context.getCacheDir(), "nordelin-media");
        diskCacheDir = dir.isDirectory() || dir.mkdirs() ? dir : null;
        return diskCacheDir != null;
    }

    public static boolean containsKeyDiskCache(String url) {
        return url != null && diskCacheDir != null && new File(getFilePathDiskCache(url)).isFile();
    }

    public static String getFilePathDiskCache(String url) {
        return diskCacheDir == null ? null : new File(diskCacheDir, Utils.sha1(url)).getAbsolutePath();
    }
}
