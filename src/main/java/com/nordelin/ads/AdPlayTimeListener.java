package com.nordelin.ads;

public interface AdPlayTimeListener {

    /**
     * Invoked when the ad starts playing.
     */
    public void onStart();

    /**
     * Invoked when ad reaches its first quartile play time.
     */
    public void onFirstQuartile();

    /**
     * Invoked when ad reaches the mid-point of its play time.
     */
    public void onMidpoint();

    /**
     * Invoked when ad reaches its third quartile play time.
     */
    public void onThirdQuartile();

}
