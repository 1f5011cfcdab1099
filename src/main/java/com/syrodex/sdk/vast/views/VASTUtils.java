/*
 * Picks a playable video from a VAST inline ad and shows or hides the hosting activity's action
 * bar. getBestMatchedMediaFileUri walks the linear creative's media files and keeps only
 * progressive (or unspecified) MP4/WebM entries. Of those it chooses the one whose aspect ratio is
 * closest to the requested size, breaking exact ties by bitrate against the device's maximum
 * bandwidth. The action-bar helpers act on the framework action bar and also, through reflection,
 * on any getSupportActionBar the activity class exposes. Hide and show record the outcome in one
 * static flag that isActionBarHidden reports to every caller in the process.
 */
package com.syrodex.sdk.vast.views;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.syrodex.core.RfmLogger;
import com.syrodex.core.DeviceUtils2;
import com.syrodex.sdk.vast.elements.InLine;
import com.syrodex.sdk.vast.elements.MediaFile;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VASTUtils{
    private static String logTag = "Vast";
    
    /**
     * Set true by hideActivityActionBar and false by showActivityActionBar, and only after a bar
     * was actually reached. It starts false and is static, so it reflects the most recent
     * successful call for any activity.
     */
    private static boolean actionBarHidden = false;
    /*
     * Config keys
     */
    
    public static final String VAST_SKIP_OFFSET = "skipOffset";
    /**
     * These are the same key strings that VASTConfigInfo uses for skip-enabled and playback.
     */
    public static final String VAST_SKIP = "skipEnabled";
    public static final String VAST_PLAYBACK = "playback";
    
    public static final String DELIVERY_PROGRESSIVE = "progressive";
    
    //whether boxing is allowed
    public static final String BOXING_ALLOWED = "1";
    
    /**
     * Raw maps from MIME type, protocol name and delivery method to string codes, filled once by
     * the static initializer below.
     */
    public static Map supportedMIMES = new HashMap<String, String>();
    
    public static Map supportedProtocols = new HashMap<String, String>();
    
    public static Map supportedDelivery = new HashMap<String, String>();
    
    /**
     * PLAYBACK_SOUNDON has the same value as the default playBack that VASTConfigInfo.createObject
     * uses when the key is absent.
     */
    public static final int PLAYBACK_SOUNDON = 1;
    public static final int PLAYBACK_SOUNDOFF = 2;
    
    public static final int VAST_SKIP_ENABLED = 1;
    
    //media file specific
    static {
        //video
        supportedMIMES.put("video/mp4", "1");
        supportedMIMES.put("video/webm", "2");
        
        //supported protocols
        supportedProtocols.put("Vast 2.0", "2");
        supportedProtocols.put("VAST 2.0 Wrapper", "5");
        
        //supported delivery type - for media files
        supportedDelivery.put(DELIVERY_PROGRESSIVE, "2");
    }
    
    /**
     * Returns null when no media file qualifies. The first qualifying file becomes the best, and a
     * later one replaces it only if its width/height ratio is strictly closer to width/height, or
     * by the bitrate rule on an exact tie. Example: for 1280x720 (ratio 1.778), a 640x480 file
     * (diff 0.444) is replaced by a 1920x1080 file (diff 0).
     */
    public static Uri getBestMatchedMediaFileUri(InLine aInLine, int width, int height, Context context) {
        MediaFile mediaFile = null;
        List<MediaFile> mediaFiles = aInLine.getCreatives().getLinearCreative().getLinear().getMediaFiles().getMediaFileList();
        // Read once per call and used only to break ties between files with equally close ratios.
        int maxBandwidth = DeviceUtils2.getMaxBandwidth(context);
        /*
         * select the video that best matches the requested aspect ratio from the available videos in Creative node's list;
         * on equal ratios prefer the higher bitrate that does not exceed maxBandwidth
         */
        if(mediaFiles != null){
            // Replacement needs a strict improvement, so among files that are equal in ratio and
            // bitrate the earliest in the list is kept.
            for (MediaFile curmf : mediaFiles) {
                String tempDelivery = curmf.getDelivery();
                
                /*
                 * Only progressive delivery (or none given) is accepted; others are skipped
                 */
                
                if (tempDelivery == null || tempDelivery.equalsIgnoreCase(DELIVERY_PROGRESSIVE)) {

                    // The MIME check is an exact, case-sensitive match, while the delivery check
                    // above ignores case.
                    String mime = curmf.getType();
                    if (mime.equals("video/mp4") || mime.equals("video/webm")) {
                        if (mediaFile == null) {
                            mediaFile = curmf;
                        } else {
                            float screenRatio = (float) width / (float) height;
                            float currentRatio = (float) mediaFile.getWidth() / (float) mediaFile.getHeight();
                            float nextRatio = (float) curmf.getWidth() / (float) curmf.getHeight();
                            float curDiff = Math.abs(currentRatio - screenRatio);
                            float nextDiff = Math.abs(nextRatio - screenRatio);

                            // bitDiff holds the current best file's bitrate, not a difference.
                            int bitDiff = mediaFile.getBitrateAsInt();

                            if (nextDiff < curDiff) {
                                mediaFile = curmf;
                            } else if (nextDiff == curDiff) {
                                int nextBitRate = curmf.getBitrateAsInt();
                                try {
                                    if(RfmLogger.isVerboseEnabled())
                                        RfmLogger.logVerbose(logTag,"adRequestStatus"," C ="+nextBitRate+" | best "+bitDiff+" | max = "+maxBandwidth);
                                    // On a tie, switch when the candidate fits within maxBandwidth
                                    // and either beats the current bitrate or the current best
                                    // exceeds the limit. With max 1000: best 500 and next 800
                                    // switches; best 1500 and next 700 switches; best 800 and next
                                    // 1200 keeps the best.
                                    if (nextBitRate <= maxBandwidth && (nextBitRate > bitDiff || bitDiff > maxBandwidth)) {
                                        mediaFile = curmf;
                                    }
                                } catch (Exception e) {
                                    if(RfmLogger.isVerboseEnabled())
                                        e.printStackTrace();
                                }
                            }
                        }
                    }
                }else{ 
                    if(RfmLogger.isVerboseEnabled())
                        RfmLogger.logVerbose(logTag,"adRequestStatus","Skipping Streaming type Media file from VAST response");
                }
            } 
        }
        if (mediaFile == null) {
            if(RfmLogger.isDebugEnabled())
                RfmLogger.logDebug(logTag,"adRequestStatus","Failed to obtain a media file from VAST response");
        }
        // The chosen file's video URL string is converted with Uri.parse.
        return mediaFile != null ? Uri.parse(mediaFile.getVideoUrl()) : null;
    }
    
    /**
     * Check if the action bar was hidden by hideActivityActionBar.
     * @return state of action bar
     */
    public static boolean isActionBarHidden() {
        return actionBarHidden;
    }

    /**
     * Check if Action Bar is showing
     * @param activity the activity
     * @return return true if action bar is showing
     */
    public static boolean isActivityActionBarShowing(Activity activity) {
        boolean status = false;
        // The framework bar exists only from Honeycomb on. The reflective check below runs
        // regardless, so an activity with either bar showing yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null && actionBar.isShowing()) {
                status = true;
            }
        }
        try {
            // The method is looked up by name, so no support library is needed at compile time.
            // Any failure, such as no such method, a null bar causing a NullPointerException, or
            // an invocation error, is swallowed and leaves status as found so far.
            Method m = activity.getClass().getMethod("getSupportActionBar");
            Object bar = m.invoke(activity);
            m = bar.getClass().getMethod("isShowing");
            if ((Boolean) m.invoke(bar)) {
                status = true;
            }
        } catch (Exception ignore) {
        }
        return status;
    }
    
    /**
     * hides Action Bar
     * @param activity the activity
     */
    public static void hideActivityActionBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
                // Set only when a framework bar existed; if neither bar can be reached, the flag
                // keeps its previous value.
                actionBarHidden = true;
            }
        }
        try {
            Method m = activity.getClass().getMethod("getSupportActionBar");
            Object bar = m.invoke(activity);
            m = bar.getClass().getMethod("hide");
            m.invoke(bar);
            // Reached only if the reflective hide completed without throwing.
            actionBarHidden = true;
        } catch (Exception ignore) {
        }
    }
    
    /**
     * Makes action bar visible.
     * @param activity activity from which action bar needs to be shown.
     */
    public static void showActivityActionBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.show();
                // Cleared only when a framework bar existed and was shown.
                actionBarHidden = false;
            }
        }
        try {
            Method m = activity.getClass().getMethod("getSupportActionBar");
            Object bar = m.invoke(activity);
            m = bar.getClass().getMethod("show");
            m.invoke(bar);
            // Reached only if the reflective show completed without throwing.
            actionBarHidden = false;
        } catch (Exception ignore) {
        }
    }
    
}
