/*
 * Drives one video ad from request to playback. load() first obtains advertising-id info if the
 * config has none, then issues a VastRequest whose callbacks pick the best media file, optionally
 * download it to the disk cache, and mark the ad ready. An inline AdView or a FullscreenActivity
 * then plays it. Playback, click and mute events come back either through AdViewListener calls or
 * through local broadcasts tagged with a stored identifier. The ready flag, adConfiguration and
 * the pending VastRequest are the shared state that reset() clears on close, invisibility,
 * screen-off and destroy.
 */
package com.nordelin.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.ViewGroup;

import com.nordelin.ads.vast.MediaFile;
import com.nordelin.ads.vast.VastAd;
import com.nordelin.ads.vast.VastEventState;
import com.nordelin.ads.vast.VastRequest;
import com.nordelin.ads.vast.VastVideoDownloadTask;
import com.nordelin.common.AsyncTasks;
import com.nordelin.common.CacheService;
import com.nordelin.common.Log;
import com.nordelin.common.util.DeviceUtils;
import com.nordelin.common.util.Views;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AdManager implements AdViewListener, VastRequest.VastRequestListener {

    /**
     * Intent extra key for the AdConfiguration instance.
     */
    public static final String AD_CONFIGURATION_KEY = "AD_CONFIGURATION";

    /**
     * Must be an Activity when load() runs, because load() casts it for the hardware-acceleration
     * check.
     */
    Context context;
    Config config;
    /**
     * Defaults to METADATA in initialize(); vastAdDidLoaded uses it to decide whether the media
     * file is downloaded before the ad is reported ready.
     */
    AdManager.PreloadType preloadType;

    /**
     * Non-null only between a successful VAST load and the next reset(); null means no ad is
     * loaded.
     */
    AdConfiguration adConfiguration;

    /**
     * MediaFile mime types we support
     */
    private static final List SUPPORTED_MIME_TYPES = Arrays.asList("video/mp4", "video/3gpp");

    /**
     * Set true by enterFullscreen() and by the broadcast receiver on playback events; reset()
     * clears it.
     */
    private boolean fullScreen = false;

    private boolean replayButtonEnabled = true;
    private boolean soundButtonEnabled = true;
    private boolean completionReplayButtonEnabled = false;

    private boolean equalizerHidden = true;

    private boolean clickActionDisabled = false;
    private boolean playbackFromBeginningOnFullscreen = false;
    private boolean autoPlayEnabled = true;

    /**
     * Created in initialize() with the no-argument constructor, so it is bound to the looper of
     * the thread that built the manager, and every posted task runs there.
     */
    private Handler handler;
    private ScreenStateBroadcastReceiver screenStateReceiver;
    private VastRequest vastRequest;
    private AdManagerBroadcastReceiver broadcastReceiver;
    /**
     * Positive identifier that registerBroadcastReceiver() reads from or saves to shared
     * preferences; null until the first fullscreen or interstitial launch.
     */
    private Long broadcastIdentifier;

    /**
     * Non-null once an advertising-id request has started; load() treats that as a request still
     * in progress and goes no further.
     */
    AdvertisingIdInfo advertisingIdInfo;
    AdListener adListener;
    NativeAdListener nativeAdListener;
    AdPlayTimeListener adPlayTimeListener;
    /**
     * Kept so onAdViewVisible() can reload with the same parameters.
     */
    String requestParameters;
    private AdClickThroughListener clickThroughListener;

    ViewGroup adContainer;
    AdView adView;
    /**
     * Set only by onAdReady() and cleared by reset(); it gates clicks, click-through and starting
     * the view.
     */
    private boolean ready;

    private int backgroundColor;

    /**
     * Screen area and long-to-short aspect ratio in dp, fixed in initialize() and used as the
     * targets in selectBestMediaFile().
     */
    private int screenArea;
    private double screenAspectRatio;

    public AdManager(Context context, String pubId) {
        // The production environment leaves the log level as it is.
        this.initialize(context, pubId, Env.PRODUCTION);
    }

    public AdManager(Context context, String pubId, Env env) {
        // Development raises logging to DEBUG and test lowers it to WARNING; any other environment
        // keeps the current level.
        if (env.equals(Env.DEVELOPMENT)) {
            Log.setLevel(Log.Level.DEBUG);
        } else if (env.equals(Env.TEST)) {
            Log.setLevel(Log.Level.WARNING);
        }
        this.initialize(context, pubId, env);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setNativeAdListener(NativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public void setAdPlayTimeListener(AdPlayTimeListener adPlayTimeListener) {
        this.adPlayTimeListener = adPlayTimeListener;
    }

    public void setAdClickThroughListener(AdClickThroughListener clickThroughListener) {
        this.clickThroughListener = clickThroughListener;
    }

    public void setPreloadType(PreloadType preloadType) {
        this.preloadType = preloadType;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean isReplayButtonEnabled() {
        return replayButtonEnabled;
    }

    public void setReplayButtonEnabled(boolean replayButtonEnabled) {
        this.replayButtonEnabled = replayButtonEnabled;
    }

    @Override
    public boolean isSoundButtonEnabled() {
        return soundButtonEnabled;
    }

    public void setSoundButtonEnabled(boolean soundButtonEnabled) {
        this.soundButtonEnabled = soundButtonEnabled;
    }

    @Override
    public boolean isCompletionReplayButtonEnabled() {
        return completionReplayButtonEnabled;
    }

    public void setClickActionDisabled(boolean clickActionDisabled) {
        this.clickActionDisabled = clickActionDisabled;
    }

    @Override
    public boolean isClickActionDisabled() {
        return this.clickActionDisabled;
    }

    public void setEqualizerHidden(boolean equalizerHidden) {
        this.equalizerHidden = equalizerHidden;
    }

    @Override
    public boolean isEqualizerHidden() {
        return equalizerHidden;
    }

    public void setPlaybackFromBeginningOnFullscreen(boolean playbackFromBeginningOnFullscreen) {
        this.playbackFromBeginningOnFullscreen = playbackFromBeginningOnFullscreen;
    }

    @Override
    public boolean isPlaybackFromBeginningOnFullscreen() {
        return playbackFromBeginningOnFullscreen;
    }

    public void setCompletionReplayButtonEnabled(boolean completionReplayButtonEnabled) {
        this.completionReplayButtonEnabled = completionReplayButtonEnabled;
    }

    @Override
    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    @Override
    public AdConfiguration getAdConfiguration() {
        return adConfiguration;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Returns the base size that can be used for any sizing of AdView elements.
     */
    @Override
    public int getBaseControlSize() {
        // Fixed value, independent of screen size or density.
        return 20;
    }

    @Override
    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * VastRequestListener callbacks
     */
    @Override
    public URL buildVastAdTagUrl(URL baseUrl) {
        // Returns null when the config cannot build a valid URL; the failure is only logged.
        URL url = null;
        try {
            url = this.config.buildVastAdTagUrl(baseUrl);
        } catch (MalformedURLException exception) {
            Log.e(ErrorCode.UNSPECIFIED, exception);
        }

        return url;
    }

    @Override
    public void vastAdDidLoaded(PlacementInfo placementInfo, VastAd vastAd) {
        Log.d(this.toString() + ": Ad request is running...");
        // Clears any previous ad and cancels a pending request before the new configuration is
        // stored, so only one ad is held at a time.
        this.reset();
        this.vastRequest = null;
        this.adConfiguration = new AdConfiguration(vastAd, placementInfo);

        VastAd ad = adConfiguration.getVastAd();
        // A null result occurs only when the ad has no media files at all, because
        // selectBestMediaFile() falls back to the first entry.
        MediaFile mediaFile = selectBestMediaFile(ad.getMediaFiles());
        if (mediaFile == null) {
            onFailedToPlayAd(ErrorCode.UNSPECIFIED);
            return;
        }
        // The chosen file's network URL becomes the key for both the cache lookup and the download
        // below.
        ad.setBestMediaFileNetworkUrl(mediaFile.getUrl().toString());

        if (this.preloadType.equals(PreloadType.ALL)) {
            VastAd vastAd2 = this.adConfiguration.getVastAd();
            // ALL requires a working disk cache. An already cached file makes the ad ready at
            // once; otherwise the file is downloaded and VastDownloadListener handles the result.
            if (!CacheService.initializeDiskCache(context)) {
                onFailedToPlayAd(ErrorCode.CACHE_SERVICE_ERROR);
            } else if (useCachedMediaFile(vastAd2)) {
                if (this.preloadType == AdManager.PreloadType.ALL) {
                    this.onAdReady();
                }
            } else {
                VastVideoDownloadTask task = new VastVideoDownloadTask(new VastDownloadListener(this, vastAd2));
                try {
                    Log.d("Start download: " + vastAd2.getBestMediaFileNetworkUrl());
                    // A failure to start the download task is reported as an unspecified playback
                    // failure.
                    AsyncTasks.safeExecuteOnExecutor(task, new String[]{vastAd2.getBestMediaFileNetworkUrl()});
                } catch (Exception exception) {
                    Log.e(ErrorCode.UNSPECIFIED, exception);
                    onFailedToPlayAd(ErrorCode.UNSPECIFIED);
                }
            }
        } else if (this.preloadType.equals(AdManager.PreloadType.METADATA)) {
            // METADATA reports ready immediately; if a cached copy already exists, its disk path
            // is still recorded on the ad.
            useCachedMediaFile(this.adConfiguration.getVastAd());
            this.onAdReady();
        }
    }

    @Override
    public void failedToLoadVastAd(ErrorCode errorCode) {
        // Clearing the request lets the next load() start a new one instead of logging that a
        // request is still running.
        this.vastRequest = null;
        this.onFailedToPlayAd(errorCode);
    }

    @Override
    public void load() {
        this.load(null);
    }

    /**
     * Each call advances at most one step. If the config lacks advertising-id info, only that
     * request is started. The ad request URL is built only when that info exists and no VAST
     * request is pending. An ad that is already ready is left alone.
     */
    public void load(String requestParameters) {
        this.requestParameters = requestParameters;

        // Fails at once without hardware acceleration.
        if (!Views.hasHardwareAcceleration((Activity) this.context)) {
            this.onFailedToPlayAd(ErrorCode.HARDWARE_ACCELERATION_DISABLED);
        } else if (this.isReady()) {
            Log.d("ad is already loaded");
        } else if (this.advertisingIdInfo != null) {
            Log.d(this.toString() + ": AdvertisingIdInfo request is running...");
        } else if (this.config.getAdvertisingIdInfo() == null) {
            this.advertisingIdInfo = new AdvertisingIdInfo(this.context, new AdvertisingIdRequestListener(this));
            this.advertisingIdInfo.request();
        } else if (this.vastRequest != null) {
            Log.d(this.toString() + ": Ad request is running...");
        } else {
            try {
                URL adTagUrl = this.config.buildAdRequestURL(this.requestParameters);
                // The manager is the request's listener, so results arrive in vastAdDidLoaded or
                // failedToLoadVastAd.
                this.vastRequest = new VastRequest(this);
                this.vastRequest.load(adTagUrl);

                Log.d(this.toString() + ": start ad requesting: " + adTagUrl.toString());
            } catch (MalformedURLException exception) {
                Log.e(ErrorCode.UNSPECIFIED, exception);
                this.onFailedToPlayAd(ErrorCode.UNSPECIFIED);
            }
        }
    }

    public void showAd(ViewGroup adContainer) {
        // Showing is deferred to the handler's thread; ShowAdRunnable receives the manager both as
        // itself and as the AdViewListener.
        this.handler.post(new ShowAdRunnable(this, this, adContainer));
    }

    public void destroy() {
        // Clears ad state, stops both receivers and detaches the inline view if one exists.
        this.reset();

        this.unregisterScreenStateReceiver();
        this.unregisterBroadcastReceiver();

        if (this.adView != null) {
            Views.removeFromParent(this.adView);
        }
    }

    public void onReadyToPlayAd() {
        // Posted to the handler so the listener runs on its thread. onAdReady() uses this path
        // when no AdView exists to start the ad directly.
        this.handler.post(new NativeAdReadyTask(this));
    }

    @Override
    public void onPlaying() {
        // Progress events are posted to the handler rather than delivered on the calling thread.
        this.handler.post(new PlayingAdTask(this));
    }

    @Override
    public void onStart() {
        this.handler.post(new StartAdTask(this));
    }

    @Override
    public void onFirstQuartile() {
        this.handler.post(new FirstQuartileTask(this));
    }

    @Override
    public void onMidpoint() {
        this.handler.post(new MidpointTask(this));
    }

    @Override
    public void onThirdQuartile() {
        this.handler.post(new ThirdQuartileTask(this));
    }

    @Override
    public void onCompletion() {
        // Completion, mute, unmute, close and replay call the listener directly on the calling
        // thread, unlike the posted progress events.
        if (this.adListener != null) {
            this.adListener.onCompletionAd();
        }
    }

    /**
     * Once the skip offset has passed, a click either enters fullscreen
     * or follows the click-through.
     */
    @Override
    public void onClick() {
        // A click acts only when clicks are not disabled, the ad is ready and the skip offset has
        // passed. The fullscreen branch also needs the ad to allow fullscreen and the
        // VastEventState check against COMPLETE to pass.
        if (!isClickActionDisabled() && isReady() && this.adConfiguration.getVastAd().wasThroughSkipOffset()) {
            if (this.adConfiguration.getVastAd().isFullscreenEnabled() &&
                    this.adConfiguration.getVastAd().compareStateNext(VastEventState.COMPLETE)) {
                this.enterFullscreen();
            } else {
                this.onClickThrough();
            }
        }

        // The listener hears every click, whether or not it led to fullscreen or a click-through.
        if (this.adListener != null) {
            this.adListener.onClickAd();
        }
    }

    @Override
    public void onClickThrough() {
        // Nothing happens without a loaded ad that has a click-through URL. The listener's return
        // value is ignored, and the browser opens only when the ad is ready.
        if (this.adConfiguration != null && this.adConfiguration.getVastAd().getClickThrough() != null) {
            if (this.clickThroughListener != null) {
                this.clickThroughListener.onRedirectToBrowser();
            }
            if (this.isReady()) {
                this.adConfiguration.getVastAd().clickThrough(this.context);
            }
        }
    }

    public void enterFullscreen() {
        // Marks the ad fullscreen, then registers the receiver before the activity starts, so
        // broadcasts carrying broadcastIdentifier reach this manager.
        this.adConfiguration.getVastAd().fullscreen();

        registerBroadcastReceiver(this.context);

        // Rewinds to time 0 and event state NONE so the fullscreen activity plays from the start.
        if (this.playbackFromBeginningOnFullscreen) {
            this.adConfiguration.getVastAd().setCurrentTime(0);
            this.adConfiguration.getVastAd().setVastEventState(VastEventState.NONE);
        }

        Intent intent = new Intent(this.context, FullscreenActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // The configuration travels as a Serializable extra, with the same identifier the receiver
        // filters on.
        intent.putExtra(AdManager.AD_CONFIGURATION_KEY, this.adConfiguration);
        intent.putExtra("com.nordelin.ads.AdManagerBroadcastIdentifier", this.broadcastIdentifier);
        intent.putExtra("PLAY_MORE", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        this.context.startActivity(intent);

        // Set after startActivity, so it stays false if starting the activity throws.
        this.fullScreen = true;
    }

    @Override
    public void onUnmute() {
        if (this.adListener != null) {
            this.adListener.onUnmuteAd();
        }
    }

    @Override
    public void onMute() {
        if (this.adListener != null) {
            this.adListener.onMuteAd();
        }
    }

    @Override
    public void onClose() {
        if (this.adListener != null) {
            this.adListener.onCloseAd();
        }

        this.reset();
    }

    @Override
    public void onReplay() {
        if (this.adListener != null) {
            this.adListener.onReplayAd();
        }
    }

    @Override
    public void onThroughSkipOffset() {
        // empty implementation
    }

    @Override
    public void onFailedToPlayAd(ErrorCode errorCode) {
        // Logged on the calling thread and reported to listeners on the handler's thread.
        Log.e(errorCode);
        this.handler.post(new FailedToPlayAdTask(this, errorCode));
    }

    @Override
    public void onAdViewVisible() {
        // Any earlier screen-state receiver is unregistered first, so only one is active.
        this.unregisterScreenStateReceiver();
        this.screenStateReceiver = new ScreenStateBroadcastReceiver(this);
        this.screenStateReceiver.register(this.context);

        // A ready ad resumes in the view; otherwise a fresh load is attempted with the last
        // request parameters.
        if (this.isReady()) {
            if (this.adView != null) {
                this.adView.startAd();
            }
        } else {
            this.load(this.requestParameters);
        }
    }

    @Override
    public void onAdViewInvisible() {
        // Leaving view discards the loaded ad, so becoming visible again triggers a new load.
        this.reset();
        this.unregisterScreenStateReceiver();
    }

    public void onScreenOn() {
        // Screen on is handled exactly like the view becoming visible.
        this.onAdViewVisible();
    }

    public void onScreenOff() {
        // Screen off discards the ad and resets the view, but keeps the screen-state receiver so
        // onScreenOn() can still arrive.
        this.reset();
        if (this.adView != null) {
            this.adView.reset();
        }
    }

    private void initialize(Context context, String pubId, Env env) {
        this.context = context;
        this.config = new Config(context, env);
        this.config.setPubId(pubId);
        this.ready = false;
        this.preloadType = PreloadType.METADATA;
        this.handler = new Handler();
        // Default background is black at alpha 75 of 255.
        this.backgroundColor = Color.argb(75, 0, 0, 0);

        // Converts pixels to dp, rounding up. For example, a 1080x1920 px screen at density 3
        // gives 360x640 dp.
        Point screenDimensions = DeviceUtils.getDeviceDimensions(this.context);
        int screenWidth = screenDimensions.x;
        int screenHeight = screenDimensions.y;
        int screenMax = Math.max(screenWidth, screenHeight);
        int screenMin = Math.min(screenWidth, screenHeight);

        float density = this.context.getResources().getDisplayMetrics().density;
        int screenMaxDp = (int)Math.ceil(screenMax / density);
        int screenMinDp = (int)Math.ceil(screenMin / density);

        // The ratio is always long side over short side, so it is at least 1 and independent of
        // orientation. For 360x640 dp it is about 1.78, and the area is 230400.
        this.screenAspectRatio = (double) screenMaxDp / screenMinDp;
        this.screenArea = screenMinDp * screenMaxDp;

        CacheService.initialize(this.context);
    }

    /**
     * Sets ready first so the view or the native-ready task sees a ready ad; with no AdView
     * attached, readiness is announced through onReadyToPlayAd().
     */
    final void onAdReady() {
        Log.d("Ad is ready.");
        this.ready = true;
        if (this.adView != null) {
            this.adView.startAd();
        } else {
            this.onReadyToPlayAd();
        }
    }

    private void reset() {
        // Also cancels any pending VAST request and drops it, so load() no longer treats a request
        // as running.
        this.ready = false;
        this.fullScreen = false;
        this.adConfiguration = null;
        this.adContainer = null;

        if (this.vastRequest != null) {
            this.vastRequest.cancel();
            this.vastRequest = null;
        }
    }

    /**
     * Scores each supported file with positive dimensions by how far its pixel area and aspect
     * ratio stray from the screen's dp area and ratio, and keeps the lowest score. Ties keep the
     * earlier file.
     */
    private MediaFile selectBestMediaFile(List mediaFiles) {
        double adaptedScreenSizeDiffMin = Double.POSITIVE_INFINITY;
        MediaFile bestMediaFile = null;

        for (Iterator it = mediaFiles.iterator(); it.hasNext();) {
            MediaFile mediaFile = (MediaFile) it.next();

            String type = mediaFile.getType();
            String url = mediaFile.getUrl().toString();
            // Files whose mime type is not in SUPPORTED_MIME_TYPES are skipped.
            if (!SUPPORTED_MIME_TYPES.contains(type) || url == null) {
                continue;
            }

            int width = mediaFile.getWidth();
            int height = mediaFile.getHeight();
            // Zero or negative dimensions are skipped, which also avoids dividing by zero in the
            // ratio.
            if (width <= 0 || height <= 0) {
                continue;
            }

            double mediaFileAspectRatio = (double) width / height;
            double aspectRatioAdaptRate = mediaFileAspectRatio / this.screenAspectRatio;

            int mediaFileSize = width * height;
            double sizeAdaptRate = (double) mediaFileSize / this.screenArea;

            // Weighted mismatch of size and aspect ratio against the screen
            double mediaFileAdaptedScreenSizeDiff = 70 * Math.abs(Math.log(sizeAdaptRate)) * (Math.pow(sizeAdaptRate, 2)) + 30 * Math.abs(Math.log(aspectRatioAdaptRate));
            // With the 360x640 dp screen, a 640x360 file scores 0. A 320x180 file has size rate
            // 0.25 and scores 70·1.386·0.0625 ≈ 6.1. A 1280x720 file has size rate 4 and scores
            // 70·1.386·16 ≈ 1553. The squared size rate penalises files larger than the screen far
            // more than smaller ones.
            if (mediaFileAdaptedScreenSizeDiff < adaptedScreenSizeDiffMin) {
                adaptedScreenSizeDiffMin = mediaFileAdaptedScreenSizeDiff;
                bestMediaFile = mediaFile;
            }
        }

        // When no file qualifies, the first listed file is used regardless of type or size; null
        // results only from an empty list.
        if (bestMediaFile == null && !adConfiguration.getVastAd().getMediaFiles().isEmpty()) {
            bestMediaFile = (MediaFile) adConfiguration.getVastAd().getMediaFiles().get(0);
        }

        return bestMediaFile;
    }

    // Local helper methods
    static boolean useCachedMediaFile(VastAd vastAd) {
        // Returns true and records the cached file's path on the ad when the disk cache holds the
        // best network URL; otherwise the ad is unchanged.
        boolean result = false;
        String bestMediaFileUrl = vastAd.getBestMediaFileNetworkUrl();

        if (CacheService.containsKeyDiskCache(bestMediaFileUrl)) {
            String bestMediaFilePath = CacheService.getFilePathDiskCache(bestMediaFileUrl);
            vastAd.setBestMediaFileDiskUrl(bestMediaFilePath);
            result = true;
        }

        return result;
    }

    private void unregisterScreenStateReceiver() {
        if (this.screenStateReceiver != null) {
            this.screenStateReceiver.unregister();
        }
    }

    // Interstitial
    public void showInterstitial(Activity activity) {
        // Unlike enterFullscreen(), this does not call fullscreen() on the ad, add the PLAY_MORE
        // extra or set fullScreen.
        registerBroadcastReceiver(activity);

        Intent intent = new Intent(activity, FullscreenActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra(AdManager.AD_CONFIGURATION_KEY, this.adConfiguration);
        intent.putExtra("com.nordelin.ads.AdManagerBroadcastIdentifier", this.broadcastIdentifier);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivity(intent);
    }

    public void finishInterstitial() {
        // The identifier exists only after a receiver was registered, since registration assigns
        // it.
        if (this.broadcastIdentifier != null) {
            FullscreenActivityBroadcastReceiver.sendLocalBroadcast(context, this.broadcastIdentifier, "com.nordelin.action.activity.finish");
        }
    }

    private void registerBroadcastReceiver(Context context) {
        // The previous receiver is unregistered first, so repeated launches do not stack
        // receivers.
        unregisterBroadcastReceiver();
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("apvSharedPreferences", Context.MODE_PRIVATE);
        // -1 means no identifier is stored. A positive random long is generated once and saved, so
        // every later registration through these preferences reuses it.
        Long broadcastIdentifier = sharedPreferences.getLong("com.nordelin.ads.AdManagerBroadcastIdentifier", -1);
        if (broadcastIdentifier == -1) {
            Random random = new Random();
            do {
                broadcastIdentifier = random.nextLong();
            } while (broadcastIdentifier <= 0);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("com.nordelin.ads.AdManagerBroadcastIdentifier", broadcastIdentifier);
            editor.apply();
        }
        this.broadcastIdentifier = broadcastIdentifier;
        this.broadcastReceiver = new AdManagerBroadcastReceiver(this, this.broadcastIdentifier);
        this.broadcastReceiver.register(context);
    }

    private void unregisterBroadcastReceiver() {
        if (this.broadcastReceiver != null) {
            this.broadcastReceiver.unregister();
        }
    }

    /**
     * Controls how much of an ad is loaded before it is reported ready.
     */
    public enum PreloadType {

        /**
         * Downloads and caches the best media file before the ad is ready.
         */
        ALL,
        /**
         * Loads only the VAST metadata; the media file is not downloaded in advance.
         */
        METADATA
    }
}
