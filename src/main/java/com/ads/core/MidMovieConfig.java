/*
 * Holds the corner positions of the info icon and the countdown while the movie plays. Either may
 * be null, and toString then prints "null" for that field.
 */
package com.ads.core;

import android.support.annotation.Nullable;

final class MidMovieConfig {

    /**
     * info icon's position:
     * 0:NONE,1:TOP_LEFT,2:TOP_RIGHT,3:BOTTOM_LEFT,4:BOTTOM_RIGHT
     */
    @Nullable
    public Position infoIconPosition;

    /**
     * countdown's position:
     * possible values: 0:NONE,1:TOP_LEFT,2:TOP_RIGHT,3:BOTTOM_LEFT,4:BOTTOM_RIGHT
     */
    @Nullable
    public Position countDownPosition;

    @Override
    public final String toString() {
        return "MidMovieConfig{" +
                "infoIconPosition=" + infoIconPosition +
                ", countDownPosition=" + countDownPosition +
                '}';
    }
}
