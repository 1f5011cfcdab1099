/*
 * Holds one ad's parsed data: its JSON source, timing values, media assets and an optional
 * per-format config. isFullyCached checks the movie, the optional preview and postview images, and
 * the shared resource maps of four config sections. It returns false at the first asset that lacks
 * a file path or is not marked downloaded. toString renders the fields as a single string.
 */
package com.ads.core;

import android.support.annotation.Nullable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class Ad2
{
    String jsonString;
    String ots;
    long timestampMs;
    CreativeCampaign ccId;
    @Nullable
    MovieStage frequencyCapType;
    long campaignEndTimestampMs;
    double screenRatio;
    MovieSize movieSize;
    SdkRedirectType sdkRedirectType;
    @Nullable
    String appUrl;
    @Nullable
    List blackListedSlotIds;
    /**
     * isFullyCached reads this without a null check, so it must be set before that call.
     */
    MediaAsset movie;
    int priority;
    @Nullable
    MediaAsset previewImage;
    @Nullable
    MediaAsset postviewImage;
    @Nullable
    String adParameter;
    @Nullable
    Object restriction;
    @Nullable
    Vast trackingConfig;
    @Nullable
    String advertiserName;
    @Nullable
    List extraTrackingBeacons;
    @Nullable
    String extraData;
    /**
     * When this is null, isFullyCached judges caching by the movie and images alone.
     */
    @Nullable
    AdConfig2 config;
    boolean deletedByCachedAdOperation;

    // true only when the movie, the images and every resource referenced by the config are downloaded
    public final boolean isFullyCached()
    {
        // Stays true unless a check fails, and the first failing branch decides the result.
        boolean cached = true;
        // The movie is required, so a null path or a false downloaded flag settles the result at
        // once. Because of the else-if chain, the config maps are examined only after the movie
        // and both optional images pass.
        if(movie.moviePath == null || !movie.downloaded) {
            cached = false;
        } else if(previewImage != null && (previewImage.filePath == null || !previewImage.downloaded)) {
            cached = false;
        } else if(postviewImage != null && (postviewImage.filePath == null || !postviewImage.downloaded)) {
            cached = false;
        } else if(config != null) {
            if(config.postMovieConfig != null && config.postMovieConfig.htmlPrompt != null) {
                Iterator iterator = config.postMovieConfig.htmlPrompt.sharedResourceMap.entrySet().iterator();

                while(iterator.hasNext()) {
                    // Each map value is cast to MediaAsset, so a value of any other type throws
                    // ClassCastException; the keys are ignored.
                    MediaAsset mediaAsset = (MediaAsset) ((Map.Entry) iterator.next()).getValue();
                    if(mediaAsset.filePath == null || !mediaAsset.downloaded) {
                        cached = false;
                        // Returns on the first missing resource instead of scanning the rest of
                        // the map.
                        return cached;
                    }
                }
            }

            if(config.interstitialPortraitConfig != null && config.interstitialPortraitConfig.popupInterstitialConfig != null) {
                Iterator iterator = config.interstitialPortraitConfig.popupInterstitialConfig.sharedResourceMap.entrySet().iterator();

                while(iterator.hasNext()) {
                    MediaAsset mediaAsset = (MediaAsset) ((Map.Entry) iterator.next()).getValue();
                    if(mediaAsset.filePath == null || !mediaAsset.downloaded) {
                        cached = false;
                        return cached;
                    }
                }
            }

            if(config.bounceConfig != null) {
                // sharedResourceMap is iterated without a null check, so a present bounceConfig
                // needs a non-null map; the same holds for inFeedConfig below.
                Iterator iterator = config.bounceConfig.sharedResourceMap.entrySet().iterator();

                while(iterator.hasNext()) {
                    MediaAsset mediaAsset = (MediaAsset) ((Map.Entry) iterator.next()).getValue();
                    if(mediaAsset.filePath == null || !mediaAsset.downloaded) {
                        cached = false;
                        return cached;
                    }
                }
            }

            if(config.inFeedConfig != null) {
                Iterator iterator = config.inFeedConfig.sharedResourceMap.entrySet().iterator();

                while(iterator.hasNext()) {
                    MediaAsset mediaAsset = (MediaAsset) ((Map.Entry) iterator.next()).getValue();
                    if(mediaAsset.filePath == null || !mediaAsset.downloaded) {
                        cached = false;
                        return cached;
                    }
                }
            }
        }

        // Reached with true only when every checked asset passed or when config is null.
        return cached;
    }

    @Override
    public final String toString()
    {
        // Most String fields are wrapped in single quotes, other values print through their own
        // toString, and nulls print as null.
        return "Ad{" +
                "jsonString='" + jsonString + '\'' +
                ", ots='" + ots + '\'' +
                ", timestampMs=" + timestampMs +
                ", ccId=" + ccId +
                ", frequencyCapType=" + frequencyCapType +
                ", campaignEndTimestampMs=" + campaignEndTimestampMs +
                ", screenRatio=" + screenRatio +
                ", movieSize=" + movieSize +
                ", sdkRedirectType=" + sdkRedirectType +
                ", appUrl=" + appUrl +
                ", blackListedSlotIds=" + blackListedSlotIds +
                ", movie=" + movie +
                ", previewImage=" + previewImage +
                ", postviewImage=" + postviewImage +
                ", adParameter='" + adParameter + '\'' +
                ", restriction=" + restriction +
                ", advertiserName='" + advertiserName + '\'' +
                ", extraTrackingBeacons=" + extraTrackingBeacons +
                ", config=" + config +
                ", deletedByCachedAdOperation=" + deletedByCachedAdOperation +
                '}';
    }
}
