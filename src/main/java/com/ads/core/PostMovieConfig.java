package com.ads.core;

import android.support.annotation.Nullable;

final class PostMovieConfig {

    /**
     * 1:OS_PROMPT, 2:HTML_PROMPT, 3:LAST_FRAME
     */
    public PostMovieType postMovieType;

    /**
     * Configuration settings for OS prompt
     */
    @Nullable
    public OsPrompt osPrompt;

    /**
     * Configuration settings for HTML prompt
     */
    @Nullable
    public HtmlPrompt htmlPrompt;

    /**
     * Configuration settings of last frame display for video
     */
    @Nullable
    public LastFrame lastFrame;

    @Override
    public final String toString() {
        return "PostMovieConfig{" +
                "postMovieType=" + postMovieType +
                ", osPrompt=" + osPrompt +
                ", htmlPrompt=" + htmlPrompt +
                ", lastFrame=" + lastFrame +
                '}';
    }
}
