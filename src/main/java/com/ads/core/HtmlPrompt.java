package com.ads.core;

import java.util.Map;

/**
 * An HTML page shown after the movie.
 */
final class HtmlPrompt {

    /**
     * Page width
     */
    public int width;

    /**
     * Page height
     */
    public int height;

    /**
     * StaticResourceツリーマップ
     */
    public Map<String, MediaAsset> sharedResourceMap;

    /**
     * The HTML page.
     */
    public String html;

    @Override
    public final String toString() {
        return "HtmlPrompt{" +
                "width=" + width +
                ", height=" + height +
                ", sharedResourceMap=" + sharedResourceMap +
                ", html='" + html + '\'' +
                '}';
    }
}
