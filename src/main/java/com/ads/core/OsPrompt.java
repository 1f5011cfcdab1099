package com.ads.core;

import android.support.annotation.Nullable;

/**
 * A confirmation dialog box asking the viewer to install the app,
 * shown after the movie.
 */
final class OsPrompt {

    /**
     * Title text
     */
    public String titleText;

    /**
     * Description text
     */
    public String descriptionText;

    /**
     * 肯定的ボタンラベル
     */
    @Nullable
    public String installButtonText;

    /**
     * ネガティブボタンラベル
     */
    @Nullable
    public String backButtonText;

    @Override
    public final String toString() {
        return "OsPrompt{" +
                "titleText='" + titleText + '\'' +
                ", descriptionText='" + descriptionText + '\'' +
                ", installButtonText='" + installButtonText + '\'' +
                ", backButtonText='" + backButtonText + '\'' +
                '}';
    }
}
