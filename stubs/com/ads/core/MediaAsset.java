/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): a
 * downloaded file of an ad (movie, image or page resource).
 */
package com.ads.core;

final class MediaAsset {
    String moviePath;
    String filePath;
    String mimeType;
    boolean downloaded;
    byte[] byteData;
}
