/*
 * Holds skip, playback and maximum-duration settings for VAST video and builds them from a JSON
 * object. createObject reads each of four keys as a string and parses it to a number. Each key has
 * its own try block, so a missing or unparsable value falls back to its default without discarding
 * the other fields. The resulting object is never changed after construction and is read through
 * plain getters.
 */
package com.syrodex.sdk.video;

import com.syrodex.core.RfmLogger;

import org.json.JSONObject;

public class VASTConfigInfo {
    
    public static final String LOG_TAG = "VASTConfigInfo";
    
    /*
     * JSON keys read by createObject
     */
    
    public static final String VAST_SKIP_OFFSET = "skipOffset";
    public static final String VAST_SKIP_ENABLED = "skipEnabled";
    public static final String VAST_MAXDURATION = "maxduration";
    public static final String VAST_PLAYBACK = "playback";
    
    /*
     * Members
     */
    
    private int skipEnabled;
    
    private long skipOffset;
    
    private long maxDuration;
    
    private int playBack;
    
    /**
     * constructor
     */
    public VASTConfigInfo(int skipEnabled, long skipOffset, int playBack, long maxDuration){
        this.skipEnabled = skipEnabled;
        this.skipOffset = skipOffset;
        this.maxDuration = maxDuration;
        this.playBack = playBack;
    }

    /**
     * @return the skipEnabled
     */
    public int getSkipEnabled() {
        return skipEnabled;
    }

    /**
     * @return the skipOffset
     */
    public long getSkipOffset() {
        return skipOffset;
    }

    /**
     * @return the maxDuration
     */
    public long getMaxDuration() {
        return maxDuration;
    }

    /**
     * @return the playBack
     */
    public int getPlayBack() {
        return playBack;
    }

    /**
     * Returns null for null input or an unexpected failure; otherwise it returns an object.
     * Example: {"skipEnabled":"1","playback":"x"} gives skipEnabled 1, skipOffset 0, playBack 1
     * (the parse fails, so the default stays) and maxDuration 0.
     */
    public static VASTConfigInfo createObject(JSONObject data) {
        try {
            if(data == null)
                return null;
            int skipEnabled = 0;
            long skipOffset = 0;
            // This default of 1 equals VASTUtils.PLAYBACK_SOUNDON.
            int playBack = 1;//1 => default
            long maxDuration = 0;
            
            try{
                if(data.has(VAST_SKIP_ENABLED))
                    skipEnabled = Integer.parseInt(data.getString(VAST_SKIP_ENABLED));
            }catch(Exception ex){
                if(RfmLogger.isVerboseEnabled())
                    ex.printStackTrace();
            }
            try{
                if(data.has(VAST_SKIP_OFFSET))
                    skipOffset = Long.parseLong(data.getString(VAST_SKIP_OFFSET));
            }catch(Exception ex){
                if(RfmLogger.isVerboseEnabled())
                    ex.printStackTrace();
            }
            try{
                if(data.has(VAST_PLAYBACK))
                    playBack = Integer.parseInt(data.getString(VAST_PLAYBACK));
            }catch(Exception ex){
                if(RfmLogger.isVerboseEnabled())
                    ex.printStackTrace();
            }
            try{
                if(data.has(VAST_MAXDURATION))
                    maxDuration = Long.parseLong(data.getString(VAST_MAXDURATION));
            }catch(Exception ex){
                if(RfmLogger.isVerboseEnabled())
                    ex.printStackTrace();
            }
            // The arguments are positional and must follow the constructor's order, with playBack
            // before maxDuration.
            return new VASTConfigInfo(skipEnabled, skipOffset, playBack, maxDuration);
        } catch (Exception e) {
            if(RfmLogger.isVerboseEnabled()){
                e.printStackTrace();
            }
            return null;
        }
    }
    
}
