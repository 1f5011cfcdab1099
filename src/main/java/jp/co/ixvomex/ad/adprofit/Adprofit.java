/*
 * Picks one ad network per request and loads its banner into a caller's ViewGroup or prepares its
 * interstitial. Register methods store each network's parameters as a MyListItem in adItems under
 * a numeric type key, which startAd later reads. The type comes from a per-locale priority list
 * or, once that is used up, from a weighted random draw over bannerViewMap. Weights, locale rules,
 * timings and priority lists come from a downloaded tab-separated table that onFinishDownload
 * saves to preferences and loadSavedSettings reads back. Failed types are flagged in
 * adTypeDisabled fields until clearAdFlags runs, and showInterstitial shows the first ready
 * interstitial held in InterstitialAds.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.ViewGroup;
import com.ads.core.e;
import com.amazon.device.ads.AdLayout;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mopub.mobileads.MoPubView;
import com.syrodex.sdk.RFMAdView;
import java.util.HashMap;
import java.util.Locale;
import jp.co.ixvomex.ad.util.FileDownloader;
import jp.co.ixvomex.ad.util.MyHelpers;
import net.nend.android.NendAdView;
import android.util.Log;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import jp.co.ixvomex.ad.util.MyListItem;
import jp.co.ixvomex.cardgames.R;
import com.ads.core.FiveSdk;
import com.nordelin.ads.AdManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.socdm.d.adgeneration.ADG;
import jp.co.dorlero.android.fluct.jar.FluctView;
import android.app.KeyguardManager;
import android.util.DisplayMetrics;
import java.lang.ref.WeakReference;
import java.util.Random;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import java.util.ArrayList;
import android.annotation.SuppressLint;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.socdm.d.adgeneration.interstitial.ADGInterstitial;
import jp.co.dorlero.android.fluct.jar.a_2;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;
import com.ads.core.AdConfig;
import com.ads.core.AdService;
import com.ads.core.AdSize2;
import com.ads.core.FiveBannerAd;
import com.ads.core.FiveInterstitialAd;
import com.mopub.mobileads.MoPubInterstitial;
import com.syrodex.sdk.RFMAdRequest;
import java.util.EnumSet;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.net.Uri;
import com.ads.core.AdState;
import android.os.CountDownTimer;
import android.widget.VideoView;

/**
 * 広告再生クラス<br>
 * 各広告ライブラリの広告再生、広告管理を行う
 */
public class Adprofit {

	/**
	 * Lookup from a trimmed, lower-cased network name to its Integer type number, filled by
	 * Adprofit$AdNetworkTypeMap. resolveKey consults it so the settings table and the priority
	 * lists may name a network instead of giving its number; a name that is not in it stays
	 * unresolved.
	 */
	private static final HashMap adNetworkMap = new Adprofit$AdNetworkTypeMap();

	// 広告設定 (TSV) の取得先。%s はアプリのキー
	public static String settingsUrl = "https://ads.example/ad/%s.tsv";
	/**
	 * Static, so it is shared by every Adprofit instance. It is created on the first
	 * startLoadTimeout call, on the Looper of the calling thread, and posts the rotation task held
	 * in callbackRunnable. pause and releaseAll remove that task from it; callbackRunnable is only
	 * non-null after this handler exists, which is why pause can call it without a null check.
	 */
	private static Handler handler;
	/**
	 * Google Analytics tracker set through setTracker; sendEvent skips the Analytics hit while it
	 * is null but still logs the Answers event.
	 */
	static Tracker tracker;
	static Runnable pendingTask;
	/**
	 * Registered networks. The key is the type number as text ("1", "4", ... "69", and "999" for
	 * the direct URL), and the value is the MyListItem of parameters the matching loader reads.
	 * Registering the same type again replaces the earlier item. isAdTypeEnabled treats a type
	 * with no item, or an empty one, as unavailable, so neither the priority list nor the weighted
	 * draw picks a network that was not registered.
	 */
	private HashMap adItems = new HashMap();
	/**
	 * Position in the current locale's priority list. nextAdType reads the entry at this index and
	 * advances the counter before checking that entry, so a rejected entry is not tried again.
	 * clearAdFlags and onBannerSwapped set it back to 0 to restart the list.
	 */
	private int adCounter = 0;
	/**
	 * Appended to the SharedPreferences names "adprofit" and "adprofitc", so instances built with
	 * different app names keep separate settings. When it is empty, startAd records the area and
	 * activity in adObjectParams, and the web-view timer in showWebViewAd returns without
	 * reporting an error.
	 */
	private String adTag = "";
	/**
	 * Interstitial slot, filled by the loaders when an item's adDispType is INTERSTITIAL.
	 * showInterstitial checks its fields in a fixed order, and updateInterstitial(false) copies
	 * its references into interstitialBackup after a show.
	 */
	public Adprofit.InterstitialAds interstitialAds = new Adprofit.InterstitialAds();
	/**
	 * Two banner holders. Most banner loaders store their SDK object in bannerAds, which startAd
	 * releases before each new request. primaryBanner is what the lock-screen path in startAd
	 * resumes, what the web, showZucksAd, loadFiveAd and showRubiconAd paths release, and where
	 * showZucksAd stores its FluctView. pause and destroy act on both holders.
	 */
	Adprofit.BannerAds primaryBanner = new Adprofit.BannerAds();
	Adprofit.BannerAds bannerAds = new Adprofit.BannerAds();
	protected Adprofit.InterstitialAds interstitialSlot;
	/**
	 * Fallback weights, one per type number in the field name. loadSavedSettings puts them into
	 * bannerViewMap only when no stored weight matched the device. -1 is the unset value and is
	 * not skipped by normalizeWeights, which adds it into the total; the reset methods below store
	 * 0 instead, which keeps that type out of both the total and the draw.
	 */
	private float defaultPercent3 = -1.0F;
	private float defaultPercent1 = -1.0F;
	private float defaultPercent5 = -1.0F;
	private float defaultPercent6 = -1.0F;
	private float defaultPercent7 = -1.0F;
	private float defaultPercent10 = -1.0F;
	private float defaultPercent8 = -1.0F;
	private float defaultPercent9 = -1.0F;
	private float defaultPercent12 = -1.0F;
	private float defaultPercent11 = -1.0F;
	private float defaultPercent13 = -1.0F;
	private float defaultPercent14 = -1.0F;
	private float defaultPercent15 = -1.0F;
	private float defaultPercent17 = -1.0F;
	private float defaultPercent18 = -1.0F;
	private float defaultPercent20 = -1.0F;
	private float defaultPercent21 = -1.0F;
	private float defaultPercent22 = -1.0F;
	private float defaultPercent23 = -1.0F;
	private float defaultPercent24 = -1.0F;
	private float defaultPercent25 = -1.0F;
	private float defaultPercent26 = -1.0F;
	private float defaultPercent38 = -1.0F;
	private float defaultPercent27 = -1.0F;
	private float defaultPercent28 = -1.0F;
	private float defaultPercent29 = -1.0F;
	private float defaultPercent30 = -1.0F;
	private float defaultPercent31 = -1.0F;
	private float defaultPercent32 = -1.0F;
	private float defaultPercent33 = -1.0F;
	private float defaultPercent34 = -1.0F;
	private float defaultPercent35 = -1.0F;
	private float defaultPercent16 = -1.0F;
	private float defaultPercent36 = -1.0F;
	private float defaultPercent37 = -1.0F;
	private float defaultPercent40 = -1.0F;
	private float defaultPercent41 = -1.0F;
	private float defaultPercent42 = -1.0F;
	private float defaultPercent43 = -1.0F;
	private float defaultPercent44 = -1.0F;
	private float defaultPercent45 = -1.0F;
	private float defaultPercent46 = -1.0F;
	private float defaultPercent47 = -1.0F;
	private float defaultPercent48 = -1.0F;
	private float defaultPercent49 = -1.0F;
	private float defaultPercent50 = -1.0F;
	private float defaultPercent51 = -1.0F;
	private float defaultPercent52 = -1.0F;
	private float defaultPercent53 = -1.0F;
	private float defaultPercent54 = -1.0F;
	private float defaultPercent55 = -1.0F;
	private float defaultPercent56 = -1.0F;
	private float defaultPercent57 = -1.0F;
	private float defaultPercent19 = -1.0F;
	private float defaultPercent59 = -1.0F;
	private float defaultPercent60 = -1.0F;
	private float defaultPercent61 = -1.0F;
	private float defaultPercent62 = -1.0F;
	private float defaultPercent58 = -1.0F;
	private float defaultPercent64 = -1.0F;
	private float defaultPercent65 = -1.0F;
	private float defaultPercent66 = -1.0F;
	private float defaultPercent67 = -1.0F;
	private float defaultPercent68 = -1.0F;
	private float defaultPercent69 = -1.0F;
	/**
	 * Fallback locale rules per type. They are copied into adTypeSettings under "Locale_<n>" only
	 * when no stored rule matched; "*" is the token the matching code accepts for any locale.
	 */
	private String defaultLocaleRule3 = "*";
	private String defaultLocaleRule1 = "*";
	private String defaultLocaleRule5 = "*";
	private String defaultLocaleRule6 = "*";
	private String defaultLocaleRule7 = "*";
	private String defaultLocaleRule4 = "*";
	private String defaultLocaleRule8 = "*";
	private String defaultLocaleRule9 = "*";
	private String defaultLocaleRule12 = "*";
	private String defaultLocaleRule11 = "*";
	private String defaultLocaleRule13 = "*";
	private String defaultLocaleRule14 = "*";
	private String defaultLocaleRule15 = "*";
	private String defaultLocaleRule17 = "*";
	private String defaultLocaleRule18 = "*";
	private String defaultLocaleRule20 = "*";
	private String defaultLocaleRule21 = "*";
	private String defaultLocaleRule22 = "*";
	private String defaultLocaleRule23 = "*";
	private String defaultLocaleRule24 = "*";
	private String defaultLocaleRule25 = "*";
	private String defaultLocaleRule26 = "*";
	private String defaultLocaleRule38 = "*";
	private String defaultLocaleRule27 = "*";
	private String defaultLocaleRule28 = "*";
	private String defaultLocaleRule29 = "*";
	private String defaultLocaleRule30 = "*";
	private String defaultLocaleRule31 = "*";
	private String defaultLocaleRule32 = "*";
	private String defaultLocaleRule33 = "*";
	private String defaultLocaleRule34 = "*";
	private String defaultLocaleRule35 = "*";
	private String defaultLocaleRule16 = "*";
	private String defaultLocaleRule36 = "*";
	private String defaultLocaleRule37 = "*";
	private String defaultLocaleRule40 = "*";
	private String defaultLocaleRule41 = "*";
	private String defaultLocaleRule42 = "*";
	private String defaultLocaleRule43 = "*";
	private String defaultLocaleRule44 = "*";
	private String defaultLocaleRule45 = "*";
	private String defaultLocaleRule46 = "*";
	private String defaultLocaleRule47 = "*";
	private String defaultLocaleRule48 = "*";
	private String defaultLocaleRule49 = "*";
	private String defaultLocaleRule50 = "*";
	private String defaultLocaleRule51 = "*";
	private String defaultLocaleRule52 = "*";
	private String defaultLocaleRule53 = "*";
	private String defaultLocaleRule54 = "*";
	private String defaultLocaleRule55 = "*";
	private String defaultLocaleRule56 = "*";
	private String defaultLocaleRule57 = "*";
	private String defaultLocaleRule19 = "*";
	private String defaultLocaleRule59 = "*";
	private String defaultLocaleRule60 = "*";
	private String defaultLocaleRule61 = "*";
	private String defaultLocaleRule62 = "*";
	private String defaultLocaleRule58 = "*";
	private String defaultLocaleRule64 = "*";
	private String defaultLocaleRule65 = "*";
	private String defaultLocaleRule66 = "*";
	private String defaultLocaleRule67 = "*";
	private String defaultLocaleRule68 = "*";
	private String defaultLocaleRule69 = "*";
	/**
	 * Set by setAppId. startAd compares it with "IS4ICON", to keep the first child of the area,
	 * and with "INTERSTITIAL", to take the no-ad path (-1) when the device has no network
	 * connection.
	 */
	private String adType;
	/**
	 * Default link for the #--notification directive, which is dropped without a link unless its
	 * header carries url=. For #--alert this field is not used; there the url= value is the
	 * fallback opened by the second button when the block has no #url line.
	 */
	private String adSpotId;
	/**
	 * Passed as the "storeUrl" extra when showInterstitialActivity starts
	 * AdprofitInterstitialActivity.
	 */
	private String adNetworkName;
	/**
	 * The per-request timeout most recently scheduled by startTimeout. Only this latest task is
	 * tracked: cancelTimeout removes just this one, and a timeout that fires can call
	 * isCurrentTimeoutCallback to learn whether it was superseded or cancelled.
	 */
	private Runnable cancelTask;
	// Ad type priority lists keyed by locale, with "*" as the fallback.
	private HashMap adParams;
	/**
	 * Rotation delay in seconds, from the table key adprofitRotation. When positive, startAd
	 * schedules Adprofit$BannerRotationTask that many seconds after each request, and the
	 * lock-screen path reschedules it. When zero or below, startAd schedules no rotation, and
	 * pause releases primaryBanner for types 5, 15, 17 and 18.
	 */
	private int loadTimeoutSeconds;
	/**
	 * Drawable resource id used as the small icon of #--notification notifications.
	 * setNotificationIcon fills it, and while it is 0 the platform star drawable is used.
	 */
	private int adRequestCount;
	// Seconds before a single ad request is treated as timed out.
	private int errorCount;
	/**
	 * Substituted for %s in settingsUrl to form the download address of the settings table.
	 */
	private String appKey;
	/**
	 * Created lazily by startTimeout on the calling thread's Looper. It is non-null whenever
	 * cancelTask is, which cancelTimeout relies on.
	 */
	private Handler uiHandler;
	/**
	 * Starts true, and resetFirstLaunch sets it true again. checkAndDownload downloads when it is
	 * true and nothing was fetched yet (prevDate 0); loadSavedSettings wipes the stored settings
	 * whenever it is false and anything is stored.
	 */
	private boolean firstLaunch = true;
	private int imobileInterval;
	private int admobInterval;
	private int criteoInterval;
	private int bannerInterval;
	/**
	 * impressionCount and adIndex carry the millennialInterval and asteriskInterval values: they
	 * are read from the table and the preferences and written back.
	 */
	private int impressionCount;
	private int adIndex;
	private boolean adShowing;
	private Runnable hideTask;
	private Runnable reloadTask;
	/**
	 * Set to the current time when loadImobile first sets up an interstitial spot, and back to 0
	 * by the other loadImobile branch and by retryShow. While it is set, retryShow keeps
	 * postponing the pending show for up to 10 s from it, and showInterstitial returns false
	 * without starting a new request.
	 */
	long imobileShownTime;
	/**
	 * Listener set by setCallback. onFinishDownload calls onStartCalcPercentage after reading the
	 * interval and directive lines and before parsing the weight rows.
	 */
	Adprofit$AdprofitCallback callback;
	/**
	 * Static, so it reflects the last startAd or pause of any instance: startAd sets it, and pause
	 * and setBannerActive(false) clear it.
	 */
	static boolean adStarted;
	static boolean adsInitialized;
	/**
	 * Weak references to the last area and activity passed to startAd, so they do not keep them
	 * alive. They are kept only when adTag is empty, and pause reads viewRef to release banners.
	 */
	Adprofit$AdObjectParams adObjectParams;
	/**
	 * Type chosen by the last startAd, static and shared by all instances. It is -1 when nothing
	 * was chosen or when an interstitial request found no connection. pause checks it for types 5,
	 * 15, 17 and 18.
	 */
	private static int activeAdId = -1;
	/**
	 * Gate for showing the i-mobile interstitial in showInterstitial, together with a non-null
	 * interstitialAds.imobileSpotId.
	 */
	boolean adLoaded;
	private static boolean adsDisabled = false;
	// Per ad type: set once that network has failed, so it is skipped afterwards.
	boolean adTypeDisabled15;
	boolean adTypeDisabled17;
	boolean adTypeDisabled18;
	boolean adTypeDisabled20;
	boolean adTypeDisabled21;
	boolean adTypeDisabled22;
	boolean adTypeDisabled23;
	boolean adTypeDisabled24;
	boolean adTypeDisabled25;
	boolean adTypeDisabled26;
	boolean adTypeDisabled38;
	boolean adTypeDisabled27;
	boolean adTypeDisabled28;
	boolean adTypeDisabled29;
	boolean adTypeDisabled30;
	boolean adTypeDisabled31;
	boolean adTypeDisabled32;
	boolean adTypeDisabled33;
	boolean adTypeDisabled34;
	boolean adTypeDisabled35;
	boolean adTypeDisabled16;
	private boolean adTypeDisabled36;
	boolean adTypeDisabled37;
	boolean adTypeDisabled44;
	boolean adTypeDisabled45;
	boolean adTypeDisabled46;
	boolean adTypeDisabled1;
	boolean adTypeDisabled3;
	boolean adTypeDisabled5;
	boolean adTypeDisabled6;
	boolean adTypeDisabled7;
	boolean adTypeDisabled4;
	boolean adTypeDisabled8;
	boolean adTypeDisabled9;
	boolean adTypeDisabled12;
	boolean adTypeDisabled11;
	boolean adTypeDisabled13;
	boolean adTypeDisabled14;
	boolean adTypeDisabled47;
	boolean adTypeDisabled48;
	boolean adTypeDisabled49;
	boolean adTypeDisabled50;
	boolean adTypeDisabled51;
	boolean adTypeDisabled52;
	boolean adTypeDisabled53;
	boolean adTypeDisabled54;
	boolean adTypeDisabled55;
	boolean adTypeDisabled56;
	boolean adTypeDisabled57;
	boolean adTypeDisabled19;
	private boolean adTypeDisabled59;
	private boolean adTypeDisabled60;
	private boolean adTypeDisabled61;
	private boolean adTypeDisabled62;
	boolean adTypeDisabled58;
	boolean adTypeDisabled64;
	boolean adTypeDisabled65;
	boolean adTypeDisabled66;
	boolean adTypeDisabled67;
	boolean adTypeDisabled68;
	boolean adTypeDisabled69;
	/**
	 * Weight per type key as a Float, in percent before normalization. It stays null until the
	 * first loadSavedSettings, and checkAndDownload uses that null to choose between loading the
	 * saved settings and checking whether to download new ones.
	 */
	private HashMap bannerViewMap;
	/**
	 * Locale rule per "Locale_<type>" key, holding the token that matched when the weight was
	 * chosen. It is saved with the weights so the next loadSavedSettings can match it again.
	 */
	private HashMap adTypeSettings;

	/**
	 * Gives up on the i-mobile interstitial. It forgets the spot, marks type 12 unusable so
	 * isAdTypeEnabled rejects it, and posts Adprofit$LoadNextInterstitial on the UI thread.
	 */
	private void resetInterstitial(Activity activity) {
		this.interstitialAds.imobileSpotId = null;
		this.adTypeDisabled12 = true;
		activity.runOnUiThread(new Adprofit$LoadNextInterstitial(this, activity));
	}

	/**
	 * Posts the i-mobile banner failover through runOnUiThread. That call runs the task at once
	 * when already on the UI thread and queues it otherwise, so SDK callbacks on any thread can
	 * call this method.
	 */
	void failOverImobileBanner(Activity activity, ViewGroup parent, ViewGroup bannerView) {
		activity.runOnUiThread(new Adprofit$ImobileBannerFailover(this, parent, bannerView, activity));
	}

	/**
	 * Same pattern for the banner view held in bannerAds.fiveView.
	 */
	void failOverFiveBanner(Activity activity, ViewGroup parent, e bannerView) {
		activity.runOnUiThread(new Adprofit$FiveBannerFailover(this, parent, bannerView, activity));
	}

	/**
	 * Amazon banner failover, posted the same way. Unlike onNendFailed, no flag is checked here,
	 * so each call posts its own runnable.
	 */
	void failOverAmazonBanner(Activity activity, ViewGroup parent, AdLayout adLayout) {
		activity.runOnUiThread(new Adprofit$AmazonBannerFailover(this, parent, adLayout, activity));
	}

	/**
	 * MoPub banner failover, posted through runOnUiThread like the others.
	 */
	void failOverMoPubBanner(Activity activity, ViewGroup parent, MoPubView moPubView) {
		activity.runOnUiThread(new Adprofit$MoPubBannerFailover(this, parent, moPubView, activity));
	}

	/**
	 * Failover for the RFMAdView banner, posted to the UI thread.
	 */
	void failOverRubiconBanner(Activity activity, ViewGroup parent, RFMAdView rfmAdView) {
		activity.runOnUiThread(new Adprofit$RubiconBannerFailover(this, parent, rfmAdView, activity));
	}

	/**
	 * Wraps parent and bannerView in Adprofit$PromoteLoadedBanner and runs it on the UI thread.
	 * With a null activity the task is dropped and nothing happens.
	 */
	void attachBanner(ViewGroup parent, ViewGroup bannerView, Activity activity) {
		Adprofit$PromoteLoadedBanner task = new Adprofit$PromoteLoadedBanner(this, parent, bannerView);
		if(activity != null) {
			activity.runOnUiThread(task);
		}
	}

	/**
	 * Posts Adprofit$AmazonSecondBannerFailover to the UI thread.
	 */
	void failOverAmazonSecondBanner(Activity activity, ViewGroup parent, AdLayout adLayout) {
		activity.runOnUiThread(new Adprofit$AmazonSecondBannerFailover(this, parent, adLayout, activity));
	}

	// Takes the Appbank banner out and loads the next ad, only on its first failure.
	void failOverAppbankBannerOnce(Activity activity, ViewGroup parent, NendAdView nendAdView) {
		// adTypeDisabled16 is both the once-guard and the flag isAdTypeEnabled reads, so after the
		// first failure type 16 is also left out of later picks until clearAdFlags runs.
		if(!this.adTypeDisabled16) {
			this.adTypeDisabled16 = true;
			activity.runOnUiThread(new Adprofit$AppbankBannerFailover(this, parent, nendAdView, activity));
		}
	}

	/**
	 * Posts the native i-mobile failover to the UI thread.
	 */
	void failOverImobileNativeBanner(Activity activity, ViewGroup parent, ViewGroup bannerView) {
		activity.runOnUiThread(new Adprofit$ImobileNativeBannerFailover(this, parent, bannerView, activity));
	}

	// Reports the event to Google Analytics (when a tracker is set) and to Answers.
	static void sendEvent(String category, String action, String label) {
		if(tracker != null) {
			tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
		}
		// The Answers event name joins category and action with an underscore; for example ("ad",
		// "show", "top") gives "ad_show" with label "top". It is logged even when no tracker is
		// set.
		Answers.getInstance().logCustom(new CustomEvent(String.format("%s_%s", category, action)).putCustomAttribute("label", label));
	}

	/**
	 * Identity test, not equals. A timeout runnable compares itself with the one currently
	 * scheduled, and after cancelTimeout or a newer startTimeout it gets false.
	 */
	public final boolean isCurrentTimeoutCallback(Runnable runnable) {
		return runnable == this.cancelTask;
	}

	/**
	 * appName becomes adTag, the suffix of every preferences file this instance uses.
	 */
	public Adprofit(String applicationKey, String appName) {
		this.appKey = applicationKey;
		this.adTag = appName;
	}

	/**
	 * Uses an empty app name, which also turns on the adObjectParams bookkeeping in startAd.
	 */
	public Adprofit(String applicationKey) {
		this(applicationKey, "");
	}

	/**
	 * Restores the flag that lets checkAndDownload fetch on a device with nothing fetched yet and
	 * keeps loadSavedSettings from wiping the stored settings.
	 */
	public final void resetFirstLaunch() {
		this.firstLaunch = true;
	}

	/**
	 * Either loads the saved settings (while bannerViewMap is null) or decides whether to fetch a
	 * new table. loadSavedSettings ends by calling back here with its preferences and with
	 * bannerViewMap set, so the pair does not loop.
	 */
	private void checkAndDownload(Context context, SharedPreferences prefs) {
		if(this.bannerViewMap == null) {
			this.loadSavedSettings(context);
		} else {
			if(prefs == null) {
				// showInterstitial passes null, so the file is opened here.
				prefs = context.getSharedPreferences("adprofit" + this.adTag, Context.MODE_PRIVATE);
			}

			long prevDate = prefs.getLong("prevDate", 0L);
			long nowDate = System.currentTimeMillis();
			// deviceLocale defaults to "ja_JP", so before the first save a ja_JP device does not
			// trigger the locale test. Example: prevDate 10:00 and now 11:30 gives 5,400,000 ms,
			// over the 3,600,000 ms limit, so the table is fetched; at 10:40 it is not, unless the
			// locale changed.
			String prevLocale = prefs.getString("deviceLocale", "ja_JP");
			// Fetch the ad table on first launch, when the last fetch is over an hour old, or when the locale changed.
			if((this.firstLaunch && prevDate == 0L || prevDate > 0L && nowDate - prevDate > 3600000L) || !Locale.getDefault().toString().equals(prevLocale)) {
				// FileDownloader calls onFinishDownload by reflection, looked up by name and by
				// the (String, Object) signature. Renaming that method or changing its parameters
				// breaks the callback without a compile error. onFinishDownload casts its second
				// argument to Context, so the downloader must pass a Context back there.
				FileDownloader downloader = new FileDownloader();
				downloader.target = this;
				downloader.successCallback = MyHelpers.findMethod(this, "onFinishDownload", new Class[]{String.class, Object.class});
				downloader.start2(String.format(settingsUrl, new Object[]{appKey}), context);
			}
		}
	}

    private int adlantisInterval;
    /**
     * Holds the inmobiInterval value from the table and the preferences.
     */
    private int errorCount2;
    private int smartapInterval;
    /**
     * Holds the gamefeatInterval value from the table and the preferences.
     */
    private int errorCount3;
    /**
     * Fallback weight for type 4, used like the other defaultPercent fields.
     */
    private float defaultPercent4 = -1.0f;
    
    // 保存済みの設定を読み込む
    private void loadSavedSettings(final Context context) {
        final SharedPreferences p = context.getSharedPreferences("adprofit" + adTag, Context.MODE_PRIVATE);
        // With firstLaunch false, every stored key is erased before reading, so the reads below
        // see defaults and the fallback fields are used. checkAndDownload then sees prevDate 0 and
        // the default locale ja_JP, so it downloads only if the device locale differs from ja_JP.
        if ( ! firstLaunch && p.getAll().size() > 0) {
        	SharedPreferences.Editor editor = p.edit();
        	editor.clear();
        	editor.commit();
        }
        HashMap percentageMap = new HashMap();
        HashMap localeMap = new HashMap();
        final String deviceLocale = Locale.getDefault().toString();
        String carrierLocale = null;
        {
            // Carrier name from MyHelpers, possibly null. A stored rule naming it keeps that
            // type's weight, just as the device locale or "*" would.
            carrierLocale = MyHelpers.getCarrierName(context);
        }
        
        // -10 marks a missing key, so a stored 0 or -1 rotation is still restored; a -1 set by
        // resetLoadTimeout is overwritten here if a value is stored. The keys below use -1 as
        // their marker and so cannot restore a stored -1.
        final int rotationSav = p.getInt("adprofitRotation", -10);
        if (rotationSav != -10) loadTimeoutSeconds = rotationSav;
        final int timeoutSav = p.getInt("adprofitTimeoutSec", -1);
        if (timeoutSav != -1) errorCount = timeoutSav;

        final int adlantisIntervalSav = p.getInt("adlantisInterval", -1);
        if (adlantisIntervalSav != -1) adlantisInterval = adlantisIntervalSav;
        final int inmobiIntervalSav = p.getInt("inmobiInterval", -1);
        if (inmobiIntervalSav != -1) errorCount2 = inmobiIntervalSav;
        final int smartapIntervalSav = p.getInt("smartapInterval", -1);
        if (smartapIntervalSav != -1) smartapInterval = smartapIntervalSav;
        final int millennialIntervalSav = p.getInt("millennialInterval", -1);
        if (millennialIntervalSav != -1) impressionCount = millennialIntervalSav;
        // These two are restored only when positive, so a stored 0 leaves the current field value
        // unchanged.
        final int asteriskIntervalSav = p.getInt("asteriskInterval", -1);
        if (asteriskIntervalSav > 0) adIndex = asteriskIntervalSav;
        final int gfIntervalSav = p.getInt("gamefeatInterval", -1);
        if (gfIntervalSav > 0) errorCount3 = gfIntervalSav;
        
        // Priority lists are rebuilt from two kinds of key. adPriorityLocales, e.g. "ja_JP,*,", is
        // split into ["ja_JP", "*"] because split drops trailing empty strings.
        // adPriority_<locale>, e.g. "4,12,", gives ["4", "12"]. A locale without its own key is
        // left out.
        adParams = new HashMap();
        {
            // アドパラメータを読み込み
            final String localesSav = p.getString("adPriorityLocales", null);
            if (localesSav != null) {
                final String[] locales = localesSav.split(",");
                for (int i = 0; i < locales.length; i++) {
                    final String locale = locales[i];
                    final String adIdsSav = p.getString("adPriority_" + locale, null);
                    if (adIdsSav != null) {
                        final String[] adIdsAry = adIdsSav.split(",");
                        adParams.put(locale, adIdsAry);
                    }
                }
            }
        }
        
        // Checks type keys 1 to 69. A table key that did not resolve to a number is stored by
        // onFinishDownload but not read back here.
        for (int i=1; i<=69; i++) {
            final String key = String.valueOf(i);
            float p1;
            // getFloat throws ClassCastException when the value was stored as an int, hence the
            // getInt fallback; the int is widened to float.
            try {
            	p1 = p.getFloat(key, -1.0f);
            } catch (ClassCastException cause) {
                // int型で保存されている場合
            	p1 = p.getInt(key, -1);
            }
            final String localeKey = "Locale_" + i;
            // onFinishDownload stores a single matched token here, but a comma list is also
            // accepted; a missing rule reads as "*".
            String locale = p.getString(localeKey, "*");
            
            
            // 不正値を弾く
            if (p1 >= 0.0f) {
                // All three branches store the same values, so the weight is kept when the rule
                // lists the carrier name, the device locale or "*". Example: rule "ja_JP,en_US" on
                // an en_US device keeps it; on fr_FR with no carrier match the type gets no stored
                // weight.
                String[] localeAry = locale.split(",");
                if (carrierLocale != null && Arrays.asList(localeAry).indexOf(carrierLocale) >= 0) {
                    percentageMap.put(key, p1);
                    localeMap.put(localeKey, locale);
                    
                } else if (Arrays.asList(localeAry).indexOf(Locale.getDefault().toString()) >= 0) {
                    percentageMap.put(key, p1);
                    localeMap.put(localeKey, locale);
                    
                } else if (Arrays.asList(localeAry).indexOf("*") >= 0) {
                    percentageMap.put(key, p1);
                    localeMap.put(localeKey, locale);
                }
            }
        }
        
        // No stored weight matched, so fall back to the defaultPercent fields, which are -1 unless
        // a setter or reset method changed them. Types 2, 10, 39 and 63 get no entry, so getWeight
        // gives them 0.
        if (percentageMap.size() <= 0) {
            percentageMap.put("3", defaultPercent3);
            percentageMap.put("1", defaultPercent1);
            percentageMap.put("5", defaultPercent5);
            percentageMap.put("6", defaultPercent6);
            percentageMap.put("7", defaultPercent7);
            percentageMap.put("4", defaultPercent4);
            percentageMap.put("8", defaultPercent8);
            percentageMap.put("9", defaultPercent9);
            percentageMap.put("12", defaultPercent12);
            percentageMap.put("11", defaultPercent11);
            percentageMap.put("13", defaultPercent13);
            percentageMap.put("14", defaultPercent14);
            percentageMap.put("15", defaultPercent15);
            percentageMap.put("17", defaultPercent17);
            percentageMap.put("18", defaultPercent18);
            percentageMap.put("20", defaultPercent20);
            percentageMap.put("21", defaultPercent21);
            percentageMap.put("22", defaultPercent22);
            percentageMap.put("23", defaultPercent23);
            percentageMap.put("24", defaultPercent24);
            percentageMap.put("25", defaultPercent25);
            percentageMap.put("26", defaultPercent26);
            percentageMap.put("38", defaultPercent38);
            percentageMap.put("27", defaultPercent27);
            percentageMap.put("28", defaultPercent28);
            percentageMap.put("29", defaultPercent29);
            percentageMap.put("30", defaultPercent30);
            percentageMap.put("31", defaultPercent31);
            percentageMap.put("32", defaultPercent32);
            percentageMap.put("33", defaultPercent33);
            percentageMap.put("34", defaultPercent34);
            percentageMap.put("35", defaultPercent35);
            percentageMap.put("16", defaultPercent16);
            percentageMap.put("36", defaultPercent36);
            percentageMap.put("37", defaultPercent37);
            percentageMap.put("40", defaultPercent40);
            percentageMap.put("41", defaultPercent41);
            percentageMap.put("42", defaultPercent42);
            percentageMap.put("43", defaultPercent43);
            percentageMap.put("44", defaultPercent44);
            percentageMap.put("45", defaultPercent45);
            percentageMap.put("46", defaultPercent46);
            percentageMap.put("47", defaultPercent47);
            percentageMap.put("48", defaultPercent48);
            percentageMap.put("49", defaultPercent49);
            percentageMap.put("50", defaultPercent50);
            percentageMap.put("51", defaultPercent51);
            percentageMap.put("52", defaultPercent52);
            percentageMap.put("53", defaultPercent53);
            percentageMap.put("54", defaultPercent54);
            percentageMap.put("55", defaultPercent55);
            percentageMap.put("56", defaultPercent56);
            percentageMap.put("57", defaultPercent57);
            percentageMap.put("19", defaultPercent19);
            percentageMap.put("59", defaultPercent59);
            percentageMap.put("60", defaultPercent60);
            percentageMap.put("61", defaultPercent61);
            percentageMap.put("62", defaultPercent62);
            percentageMap.put("58", defaultPercent58);
            percentageMap.put("64", defaultPercent64);
            percentageMap.put("65", defaultPercent65);
            percentageMap.put("66", defaultPercent66);
            percentageMap.put("67", defaultPercent67);
            percentageMap.put("68", defaultPercent68);
            percentageMap.put("69", defaultPercent69);
        }
        // Both maps are filled together above, so this branch runs exactly when the weight
        // fallback did.
        if (localeMap.size() <= 0) {
            localeMap.put("Locale_3", defaultLocaleRule3);
            localeMap.put("Locale_1", defaultLocaleRule1);
            localeMap.put("Locale_5", defaultLocaleRule5);
            localeMap.put("Locale_6", defaultLocaleRule6);
            localeMap.put("Locale_7", defaultLocaleRule7);
            localeMap.put("Locale_4", defaultLocaleRule4);
            localeMap.put("Locale_8", defaultLocaleRule8);
            localeMap.put("Locale_9", defaultLocaleRule9);
            localeMap.put("Locale_12", defaultLocaleRule12);
            localeMap.put("Locale_11", defaultLocaleRule11);
            localeMap.put("Locale_13", defaultLocaleRule13);
            localeMap.put("Locale_14", defaultLocaleRule14);
            localeMap.put("Locale_15", defaultLocaleRule15);
            localeMap.put("Locale_17", defaultLocaleRule17);
            localeMap.put("Locale_18", defaultLocaleRule18);
            localeMap.put("Locale_20", defaultLocaleRule20);
            localeMap.put("Locale_21", defaultLocaleRule21);
            localeMap.put("Locale_22", defaultLocaleRule22);
            localeMap.put("Locale_23", defaultLocaleRule23);
            localeMap.put("Locale_24", defaultLocaleRule24);
            localeMap.put("Locale_25", defaultLocaleRule25);
            localeMap.put("Locale_26", defaultLocaleRule26);
            localeMap.put("Locale_38", defaultLocaleRule38);
            localeMap.put("Locale_27", defaultLocaleRule27);
            localeMap.put("Locale_28", defaultLocaleRule28);
            localeMap.put("Locale_29", defaultLocaleRule29);
            localeMap.put("Locale_30", defaultLocaleRule30);
            localeMap.put("Locale_31", defaultLocaleRule31);
            localeMap.put("Locale_32", defaultLocaleRule32);
            localeMap.put("Locale_33", defaultLocaleRule33);
            localeMap.put("Locale_34", defaultLocaleRule34);
            localeMap.put("Locale_35", defaultLocaleRule35);
            localeMap.put("Locale_16", defaultLocaleRule16);
            localeMap.put("Locale_36", defaultLocaleRule36);
            localeMap.put("Locale_37", defaultLocaleRule37);
            localeMap.put("Locale_40", defaultLocaleRule40);
            localeMap.put("Locale_41", defaultLocaleRule41);
            localeMap.put("Locale_42", defaultLocaleRule42);
            localeMap.put("Locale_43", defaultLocaleRule43);
            localeMap.put("Locale_44", defaultLocaleRule44);
            localeMap.put("Locale_45", defaultLocaleRule45);
            localeMap.put("Locale_46", defaultLocaleRule46);
            localeMap.put("Locale_47", defaultLocaleRule47);
            localeMap.put("Locale_48", defaultLocaleRule48);
            localeMap.put("Locale_49", defaultLocaleRule49);
            localeMap.put("Locale_50", defaultLocaleRule50);
            localeMap.put("Locale_51", defaultLocaleRule51);
            localeMap.put("Locale_52", defaultLocaleRule52);
            localeMap.put("Locale_53", defaultLocaleRule53);
            localeMap.put("Locale_54", defaultLocaleRule54);
            localeMap.put("Locale_55", defaultLocaleRule55);
            localeMap.put("Locale_56", defaultLocaleRule56);
            localeMap.put("Locale_57", defaultLocaleRule57);
            localeMap.put("Locale_19", defaultLocaleRule19);
            localeMap.put("Locale_59", defaultLocaleRule59);
            localeMap.put("Locale_60", defaultLocaleRule60);
            localeMap.put("Locale_61", defaultLocaleRule61);
            localeMap.put("Locale_62", defaultLocaleRule62);
            localeMap.put("Locale_58", defaultLocaleRule58);
            localeMap.put("Locale_64", defaultLocaleRule64);
            localeMap.put("Locale_65", defaultLocaleRule65);
            localeMap.put("Locale_66", defaultLocaleRule66);
            localeMap.put("Locale_67", defaultLocaleRule67);
            localeMap.put("Locale_68", defaultLocaleRule68);
            localeMap.put("Locale_69", defaultLocaleRule69);
        }
        
        // The maps are built in locals and assigned at the end. bannerViewMap is now non-null,
        // which makes checkAndDownload take its download check instead of calling back into this
        // method.
        bannerViewMap = percentageMap;
        adTypeSettings = localeMap;
        checkAndDownload(context, p);
    }
    
    /**
     * Stores the value in adType, which startAd compares with "IS4ICON" and "INTERSTITIAL".
     */
    public final void setAppId(String hwid) {
        this.adType = hwid;
    }

    /**
     * Parses the downloaded table in two passes. The first reads interval rows (name, tab,
     * integer) and hands each "#--" line to processDirective; the second reads weight rows. The
     * result replaces every stored setting, because the editor is cleared before writing. userData
     * must be a Context.
     */
    public void onFinishDownload(String result, Object userData) {
        String.format("finish ");
        Context context = (Context) userData;
        // Fresh maps, so a type or priority list missing from the new table is dropped rather than
        // kept from the previous settings. If the table has no #--ad-priority block, adParams
        // stays empty and nextAdType falls through to the weighted draw.
        bannerViewMap = new HashMap();
        adTypeSettings = new HashMap();
        adParams = new HashMap();
        
        final String deviceLocale = Locale.getDefault().toString();
        String carrierLocale = null;
        {
            carrierLocale = MyHelpers.getCarrierName(context);
        }
        
        String[] lines = result.split("\n");
        String.format("lines=%d", lines.length);
        int i=-1;
        for (String line:lines) {
            i++;
            
            // Interval rows need at least two tab-separated fields; e.g. "adprofitTimeoutSec\t15"
            // sets errorCount to 15. Integer.valueOf throws NumberFormatException on a non-numeric
            // value, and nothing here catches it.
            String token[] = line.split("\t");
            {
                if (token.length >= 2 && "adprofitRotation".equals(token[0])) {// update rotation seconds
                    loadTimeoutSeconds = Integer.valueOf(token[1]);
                    String.format("rotation update %d sec", loadTimeoutSeconds);
                }
                if (token.length >= 2 && "adprofitTimeoutSec".equals(token[0])) {// update timeout seconds
                    errorCount = Integer.valueOf(token[1]);
                    String.format("timeout update %d sec", errorCount);
                }
                if (token.length >= 2 && "adlantisInterval".equals(token[0])) {// update adlantisRotation seconds
                    adlantisInterval = Integer.valueOf(token[1]);
                    String.format("adlantis rotation update %d sec", adlantisInterval);
                }
                if (token.length >= 2 && "inmobiInterval".equals(token[0])) {// update inmobiRotation seconds
                    errorCount2 = Integer.valueOf(token[1]);
                    String.format("inmobi rotation update %d sec", errorCount2);
                }
                if (token.length >= 2 && "smartapInterval".equals(token[0])) {// update smartapRotation seconds
                    smartapInterval = Integer.valueOf(token[1]);
                    String.format("smartap rotation update %d sec", smartapInterval);
                }
                if (token.length >= 2 && "millennialInterval".equals(token[0])) {// update millennialRotation seconds
                    impressionCount = Integer.valueOf(token[1]);
                    String.format("millennial rotation update %d sec", impressionCount);
                }
                if (token.length >= 2 && "asteriskInterval".equals(token[0])) {// update asteriskRotation seconds
                    adIndex = Integer.valueOf(token[1]);
                    String.format("asterisk rotation update %d sec", adIndex);
                }
                if (token.length >= 2 && "gamefeatInterval".equals(token[0])) {// update gfRotation seconds
                    errorCount3 = Integer.valueOf(token[1]);
                    String.format("gfIcon rotation update %d sec", errorCount3);
                }
                // "#--" で始まる行はヘッダとして処理する
                if (token[0].startsWith("#--")) {
                    // processDirective receives the whole array and this line's index because the
                    // directive's body is the lines that follow it.
                    processDirective(context, lines, i);
                }
            }
        }
        
        // Runs before the weight rows are parsed, so the listener sees bannerViewMap still empty.
        if (callback != null) callback.onStartCalcPercentage(this);
        
        // 値として使う場合は、コメント扱い以外
        for (String line:lines) {
            // Weight rows have four tab-separated fields: a first field that must not start with
            // "#", the type (number or network name), a comma list of weights and a parallel comma
            // list of locale tokens. Example: "x\t4\t30,50\tja_JP,*" gives type 4 weight 30 on
            // ja_JP and 50 elsewhere.
            String[] token = line.split("\t");
            // Directive headers and their "#"-prefixed body lines are both skipped by this test
            // and the one two lines below, so directive bodies do not become weight rows.
            if (token[0].startsWith("#--")) continue;
            if (token.length < 4) continue;
            if (token[0].startsWith("#")) continue;
            
            String sdkId = token[1];
            
            String token2 = token[2];
            
            sdkId = resolveKey(sdkId);
            
            String[] token3 = token2.split(",");
            
            // Only the first weight decides whether the row is used at all: "-1,50" with locales
            // "ja_JP,*" is skipped even on devices that would match "*".
            Float percentage = Float.valueOf(token3[0]);
            
            String tok = token[3];
            
            if (percentage >= 0.0f) {
                String[] tokAry = tok.split(",");
                
                // キャリアに一致するもの
                if (carrierLocale != null) {
                    // The weight is taken from the same index as the matching locale token, so the
                    // weight list needs at least as many entries as the locale list; a shorter one
                    // throws ArrayIndexOutOfBoundsException.
                    int index = Arrays.asList(tokAry).indexOf(carrierLocale);
                    if (index >= 0) {
                        // A carrier match takes precedence, and continue skips the device-locale
                        // and "*" lookups below.
                        adTypeSettings.put("Locale_" + sdkId, tokAry[index]);
                        bannerViewMap.put(sdkId, Float.valueOf(token3[index]));
                        continue;
                    }
                }
                
                // 設定地域にあわせて無ければ *
                int index = Arrays.asList(tokAry).indexOf(Locale.getDefault().toString());
                if (index >= 0) {
                    adTypeSettings.put("Locale_" + sdkId, tokAry[index]);
                    bannerViewMap.put(sdkId, Float.valueOf(token3[index]));
                    
                // 無ければ *
                } else {
                    index = Arrays.asList(tokAry).indexOf("*");
                    if (index >= 0) {
                        adTypeSettings.put("Locale_" + sdkId, tokAry[index]);
                        bannerViewMap.put(sdkId, Float.valueOf(token3[index]));
                    }
                }
                
            }
        }
        
        {
            bannerViewMap.toString();
            adTypeSettings.toString();
            SharedPreferences.Editor editor = context.getSharedPreferences("adprofit" + adTag, Context.MODE_PRIVATE).edit();
            
            // clear() runs first, so keys from earlier tables, such as a type no longer listed, do
            // not survive.
            editor.clear();
            
            // prevDate is what checkAndDownload compares against the one-hour limit.
            editor.putLong("prevDate", System.currentTimeMillis());
            editor.putInt("adprofitRotation", loadTimeoutSeconds);
            editor.putInt("adprofitTimeoutSec", errorCount);
            editor.putInt("adlantisInterval", adlantisInterval);
            editor.putInt("inmobiInterval", errorCount2);
            editor.putInt("smartapInterval", smartapInterval);
            editor.putInt("millennialInterval", impressionCount);
            editor.putInt("asteriskInterval", adIndex);
            editor.putInt("gamefeatInterval", errorCount3);
            for (Iterator iterator = bannerViewMap.entrySet().iterator();
                    iterator.hasNext();
                    ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Keys are whatever resolveKey returned, normally "1" to "69". Values are written
                // as floats, which is why loadSavedSettings reads with getFloat first.
                editor.putFloat((String)entry.getKey(), (Float)entry.getValue());
            }
            for (Iterator iterator = adTypeSettings.entrySet().iterator();
                    iterator.hasNext();
                    ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                editor.putString((String)entry.getKey(), (String)entry.getValue());
            }
            
            StringBuffer locales = new StringBuffer();
            
            // Each locale is written as adPriority_<locale> with a trailing comma after every id,
            // e.g. ["4", "12"] becomes "4,12,". Its name is added to the adPriorityLocales list in
            // the same form, and loadSavedSettings relies on split dropping the trailing empty
            // token.
            for (Iterator iterator = adParams.entrySet().iterator();
                    iterator.hasNext();
                    ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // entry は locale => adParams の順
                
                String locale = (String)entry.getKey();
                
                locales.append(locale + ",");
                
                StringBuffer adIds = new StringBuffer();
                String[] adIdsAry = (String[]) entry.getValue();
                for (String adId : adIdsAry) {
                    adIds.append(adId + ",");
                }
                String adIdsSav = adIds.toString();
                
                editor.putString("adPriority_" + locale, adIdsSav);
            }
            
            {
                String localesSav = locales.toString();
                editor.putString("adPriorityLocales", localesSav);
            }
            
            
            // Saving the current locale makes a later locale change trigger a new download in
            // checkAndDownload.
            editor.putString("deviceLocale", Locale.getDefault().toString());
            // commit() writes synchronously on the calling thread.
            editor.commit();
        }
    }
    

    
    /**
     * Returns a numeric key unchanged. Otherwise it looks the trimmed, lower-cased text up in
     * adNetworkMap. A hit becomes the number as text; a miss returns the text as given, untrimmed,
     * so the caller's Integer.valueOf then throws NumberFormatException.
     */
    private static String resolveKey(String sdkId) {
        try {
            Integer.valueOf(sdkId);
        } catch (NumberFormatException cause) {
            String ns = sdkId.trim().toLowerCase();
            Integer i = (Integer)adNetworkMap.get(ns);
            if (i != null) {
                sdkId = "" + i;
            }
        }
        return sdkId;
    }

    /**
     * width and height 0 leave the size keys out, so loadAdMob falls back to AdSize.BANNER.
     */
    public final void loadAdMobBanner(String adId) {
        registerAdMob(adId, "BANNER", 0, 0);
    }
    /**
     * Stores a 300x250 size, which loadAdMob passes to new AdSize.
     */
    public final void loadAdMobMediumRectangle(String adId) {
        registerAdMob(adId, "BANNER", 300, 250);
    }
    
    /**
     * INTERSTITIAL makes loadAdMob build an InterstitialAd instead of a banner view.
     */
    public final void loadAdMobInterstitial(String adId) {
        registerAdMob(adId, "INTERSTITIAL", 0, 0);
    }
    
    /**
     * Evaluating AdView.class in the log line needs the SDK class at run time, so a missing SDK
     * fails here, at registration. gender is stored as "0", which the loaders turn into gender 0
     * in the AdRequest.
     */
    private void registerAdMob(String adId, String adDispType, int width, int height) {
        Log.i("Adprofit", String.format("AdMob library load OK %s", com.google.android.gms.ads.AdView.class.toString()));
        MyListItem item = new MyListItem();
        adItems.put("1", item);
        item.putValue("id", adId);
        item.putValue("adDispType", adDispType);
        item.putValue("gender", "0");
        if (width > 0 && height > 0) {
            item.putValue("width", String.valueOf(width));
            item.putValue("height", String.valueOf(height));
        }
    }
    
    /**
     * Logged when the weighted draw picks nothing.
     */
    private static void reportNoAdAvailable() {
        Log.i("Adprofit", String.format("no ad available."));
    }

    public static void reportAmoAdUnavailable() {
        Log.i("Adprofit", String.format("AMoAd sdk not available."));
    }


    /**
     * The spot id is fixed in code and only the api key comes from the caller. Size keys are left
     * out, so loadNend uses 320x50.
     */
    public final void loadNendBanner(String apiKey) {
        int spotId = 8977;
        registerNend(spotId, apiKey, 0, 0, "BANNER");
    }
    /**
     * Same, but with another fixed spot id and a 300x250 size.
     */
    public final void loadNendMediumRectangle(String apiKey) {
        int spotId = 108907;
        registerNend(spotId, apiKey, 300, 250, "BANNER");
    }
    
    /**
     * Type 4 item. loadNend parses spotId back with Integer.valueOf and stores width and height
     * only when both are positive.
     */
    public final void registerNend(int spotId, String apiKey, int width, int height, String adDispType) {
        Log.i("Adprofit", String.format("nend library load OK %s", net.nend.android.NendAdView.class.toString()));
        
        MyListItem item = new MyListItem();
        adItems.put("4", item);
        item.putValue("spotId", String.valueOf(spotId));
        item.putValue("apiKey", apiKey);
        item.putValue("adDispType", adDispType);
        if (width > 0 && height > 0) {
            item.putValue("width", String.valueOf(width));
            item.putValue("height", String.valueOf(height));
        }
    }
    
    public static void reportAdlantisUnavailable() {
        Log.i("Adprofit", String.format("Adlantis sdk not available."));
    }
    
    public static void reportMedibaUnavailable() {
        Log.i("Adprofit", String.format("Mediba sdk not available."));
    }



    /**
     * Type 12 banner at the default 320x50.
     */
    public final void loadImobileBanner(String publisherId, String mediaId, String spotId) {
        registerImobile(publisherId, mediaId, spotId, 0, 0, "BANNER");
    }
    
    /**
     * Type 12 at 300x250.
     */
    public final void loadImobileMediumRectangle(String publisherId, String mediaId, String spotId) {
        registerImobile(publisherId, mediaId, spotId, 300, 250, "BANNER");
    }
    
    /**
     * Type 12 with a caller-chosen adDispType; "INTERSTITIAL" sends loadImobile down its
     * interstitial branch.
     */
    public final void loadImobileTypedBanner(String publisherId, String mediaId, String spotId, String adDispType) {
        registerImobile(publisherId, mediaId, spotId, 0, 0, adDispType);
    }
    
    /**
     * The publisher id is stored under the key "publiserId", the spelling loadImobile and
     * showImobileNativeAd read. Changing it on one side only makes the reader get null.
     */
    private void registerImobile(String publisherId, String mediaId, String spotId, int width, int height, String adDispType) {
        Log.i("Adprofit", String.format("i-mobile library load OK %s", jp.co.imobile.sdkads.android.e.class.toString()));
        MyListItem item = new MyListItem();
        adItems.put("12", item);
        item.putValue("publiserId", publisherId);
        item.putValue("mediaId", mediaId);
        item.putValue("spotId", spotId);
        if (width > 0 && height > 0) {
            item.putValue("width", String.valueOf(width));
            item.putValue("height", String.valueOf(height));
        }
        item.putValue("adDispType", adDispType);
    }



    /**
     * Type 11 banner with refresh -1 stored.
     */
    public final void loadInMobiBanner(long placementId) {
        int refreshInterval = -1;
        registerInMobi(placementId, "BANNER", refreshInterval);
    }
    
    /**
     * loadInMobi parses placementId with Long.valueOf and uses refresh unless the refreshInterval
     * field is positive.
     */
    public final void registerInMobi(long placementId, String adDispType, int refreshInterval) {
        Log.i("Adprofit", String.format("InMobi library load OK %s", com.inmobi.ads.InMobiBanner.class.toString()));
        MyListItem item = new MyListItem();
        adItems.put("11", item);
        item.putValue("placementId", String.valueOf(placementId));
        item.putValue("refresh", String.valueOf(refreshInterval));
        item.putValue("adDispType", adDispType);
    }
    
    /**
     * Same item as registerInMobi with refresh -1, plus a 300x250 size.
     */
    public final void registerInMobiLarge(long placementId) {
        Log.i("Adprofit", String.format("InMobi library load OK %s", com.inmobi.ads.InMobiBanner.class.toString()));
        MyListItem item = new MyListItem();
        adItems.put("11", item);
        item.putValue("placementId", String.valueOf(placementId));
        item.putValue("refresh", String.valueOf(-1));
        item.putValue("width", "300");
        item.putValue("height", "250");
        item.putValue("adDispType", "BANNER");
    }
    
    public static void reportSmartapUnavailable() {
        Log.i("Adprofit", String.format("Jumptap/Smartap sdk not available."));
    }
    
    public static void reportAdStirUnavailable() {
        Log.i("Adprofit", String.format("AdStir library not available."));
    }
    
    public static void reportAdpapri2Unavailable() {
        Log.i("Adprofit", String.format("Adpapri2 library not available."));
    }
    
    /**
     * Type 21 banner without size keys, so loadDfp uses 320x50.
     */
    public final void registerDfp(String adId) {
        Log.i("Adprofit", String.format("DFP library load OK %s", com.google.android.gms.ads.doubleclick.PublisherAdView.class.toString()));
        MyListItem item = new MyListItem();
        adItems.put("21", item);
        item.putValue("id", adId);
        item.putValue("adDispType", "BANNER");
    }
    
    /**
     * 300x250 type 21 banner.
     */
    public final void loadMediumRectangle(String adId) { loadDfpBanner(adId, "BANNER", 300, 250); }

   private static final String TAG = "Adprofit";

   private static final String BANNER = "BANNER";

    /**
     * Unlike the other registrars, this stores width and height even when they are 0, so loadDfp
     * takes them as given instead of its 320x50 default; loadDfpBanner(id, BANNER, 0, 0) yields
     * AdSize(0, 0).
     */
    public final void loadDfpBanner(String id, String adDispType, int width, int height) {
        Log.i(TAG, String.format("DFP library load OK %s", PublisherAdView.class.toString()));

        MyListItem adItem = new MyListItem();
        adItems.put("21", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("id", id);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", adDispType);
    }

    /**
     * Type 22 web banner. Width and height are in dp, and startAd multiplies them by the display
     * density; e.g. 320 at density 2.0 becomes 640 px.
     */
    public final void loadImobileWebBanner(String url, int width, int height) {
        Log.i(TAG, String.format("ImobileWeb load OK"));

        MyListItem adItem = new MyListItem();
        adItems.put("22", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", BANNER);
    }

    /**
     * Type 23 web banner. showWebAdSlot23 requires width and height, which this method always
     * stores.
     */
    public final void loadNendWebBanner(String url, int width, int height) {
        Log.i(TAG, String.format("nend web load OK"));

        MyListItem adItem = new MyListItem();
        adItems.put("23", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", BANNER);
    }

    /**
     * Type 24 banner. It uses the same AdView class as types 1 and 65 but is kept under its own
     * key.
     */
    public final void loadAdMob2Banner(String id) {
        addAdMob2Item(id, BANNER, 0, 0);
    }

    /**
     * Type 24 at 300x250.
     */
    public final void loadAdMob2LargeBanner(String id) {
        addAdMob2Item(id, BANNER, 300, 250);
    }

    /**
     * Type 24 interstitial. showAdMobSlot24 stores it in interstitialAds.adMobInterstitial, the
     * same slot types 1 and 65 use.
     */
    public final void loadAdMob2Interstitial(String id) {
        addAdMob2Item(id, "INTERSTITIAL", 0, 0);
    }

    /**
     * Builds the type 24 item the same way registerAdMob builds type 1.
     */
    private void addAdMob2Item(String id, String adDispType, int width, int height) {
        Log.i(TAG, String.format("AdMob2 library load OK %s", AdView.class.toString()));

        MyListItem adItem = new MyListItem();
        adItems.put("24", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("id", id);
        adItem.putValue("adDispType", adDispType);
        adItem.putValue("gender", "0");

        if (width > 0 && height > 0) {
            adItem.putValue("width", String.valueOf(width));
            adItem.putValue("height", String.valueOf(height));
        }
    }

    /**
     * Type 25 web banner, shown by showWebAdSlot25.
     */
    public final void loadAmoadWebBanner(String url, int width, int height) {
        Log.i(TAG, String.format("amoad web load OK"));

        MyListItem adItem = new MyListItem();
        adItems.put("25", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", BANNER);
    }

    /**
     * Three identical log helpers for a missing SDK; none registers an item, so that type stays
     * unavailable.
     */
    public static void reportMillennialMissing() {
        Log.i(TAG, String.format("Millennial sdk not available."));
    }

    public static void reportMillennialMissingBanner() {
        Log.i(TAG, String.format("Millennial sdk not available."));
    }

    public static void reportMillennialMissingInterstitial() {
        Log.i(TAG, String.format("Millennial sdk not available."));
    }

    /**
     * Type 29 web banner, shown by showWebAdSlot29.
     */
    public final void loadMedibaWebBanner(String url, int width, int height) {
        Log.i(TAG, String.format("mediba web load OK"));

        MyListItem adItem = new MyListItem();
        adItems.put("29", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", BANNER);
    }

	/**
	 * Sets the "show as soon as loaded" flag. Several interstitial loaders copy it into their own
	 * object (showPending, autoShow) or act on it, then set it back to false, so one call covers
	 * one show.
	 */
	public final void enableInterstitialFlag() {
		interstitialAds.loading = true;
	}

    public static void reportAsteriskMissing() {
        Log.i(TAG, String.format("asterisk sdk not available."));
    }

    public static void reportImobileIconMissing() {
        Log.i(TAG, String.format("imobile icon sdk not available."));
    }

    /**
     * Type 33 item with a fixed 320x50 size and no adDispType, so showWebViewAd treats it as a
     * banner.
     */
    public final void loadMedibaWebIcon(String url) {
        Log.i(TAG, String.format("MedibaWebIcon load OK"));

        MyListItem adItem = new MyListItem();
        adItems.put("33", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", "320");
        adItem.putValue("height", "50");
    }

    public static void reportAdlantisIconMissing() {
        Log.i(TAG, String.format("Adlantis icon sdk not available."));
    }

    /**
     * Type 16 item with a fixed spot id and no size or adDispType; showNendAd lays it out with
     * WRAP_CONTENT.
     */
    public final void loadAppbankNendBanner(String apiKey) {
        Log.i(TAG, String.format("appbank(nend) library load OK %s", NendAdView.class.toString()));

        MyListItem adItem = new MyListItem();
        adItems.put("16", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("spotId", "120016");
        adItem.putValue("apiKey", apiKey);
    }

    public static void reportNendIconMissing() {
        Log.i(TAG, String.format("nend icon sdk not available."));
    }

    /**
     * Type 44 banner. Size keys are stored only when both values are positive; otherwise
     * showNordeLinAd uses 320x50.
     */
    public final void loadNordeLinBanner(String appId, int width, int height) {
        loadNordeLinAd(appId, width, height, BANNER);
    }

    /**
     * Type 44 item; adDispType "INTERSTITIAL" makes showNordeLinAd create an AdManager
     * interstitial.
     */
    public final void loadNordeLinAd(String appId, int width, int height, String adDispType) {
        Log.i(TAG, String.format("NordeLin library load OK %s", AdManager.class.toString()));

        MyListItem adItem = new MyListItem();
        adItems.put("44", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("appId", appId);
        adItem.putValue("adDispType", adDispType);

        if (width > 0 && height > 0) {
            adItem.putValue("width", String.valueOf(width));
            adItem.putValue("height", String.valueOf(height));
        }
    }

    /**
     * Type 45 banner, 320x50 by default.
     */
    public final void loadAdGenerationBanner(String locationId) {
        addAdGenerationItem(locationId, BANNER, 0, 0);
    }

    /**
     * Type 45 at 300x250; adgFrameSize maps the pair to a frame size.
     */
    public final void loadAdGenerationLargeBanner(String locationId) {
        addAdGenerationItem(locationId, BANNER, 300, 250);
    }

    /**
     * Type 45 with a caller-chosen adDispType.
     */
    public final void loadAdGenerationAd(String locationId, String adDispType) {
        addAdGenerationItem(locationId, adDispType, 0, 0);
    }

    /**
     * Builds the type 45 item read by showAdGenerationAd.
     */
    private void addAdGenerationItem(String locationId, String adDispType, int width, int height) {
        Log.i(TAG, String.format("AdGeneration library load OK %s", ADG.class.toString()));

        MyListItem adItem = new MyListItem();
        adItems.put("45", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("locationId", locationId);
        adItem.putValue("adDispType", adDispType);

        if (width > 0 && height > 0) {
            adItem.putValue("width", String.valueOf(width));
            adItem.putValue("height", String.valueOf(height));
        }
    }

    /**
     * loadWebView1 to loadWebView10 fill types 46 to 55 with a URL, a dp size and adDispType.
     * showWebAdForSlot reads them, and "INTERSTITIAL" gives the web view a loaded callback.
     */
    public final void loadWebView1(String url, String adDispType, int width, int height) {
        Log.i(TAG, String.format("WebView 1 ok"));

        MyListItem adItem = new MyListItem();
        adItems.put("46", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", adDispType);
    }

    public final void loadWebView2(String url, String adDispType, int width, int height) {
        Log.i(TAG, String.format("WebView 2 ok"));

        MyListItem adItem = new MyListItem();
        adItems.put("47", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", adDispType);
    }

    public final void loadWebView3(String url, String adDispType, int width, int height) {
        Log.i(TAG, String.format("WebView 3 ok"));

        MyListItem adItem = new MyListItem();
        adItems.put("48", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", adDispType);
    }

    public final void loadWebView4(String url, String adDispType, int width, int height) {
        Log.i(TAG, String.format("WebView 4 ok"));

        MyListItem adItem = new MyListItem();
        adItems.put("49", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", adDispType);
    }

    public final void loadWebView5(String url, String adDispType, int width, int height) {
        Log.i(TAG, String.format("WebView 5 ok"));

        MyListItem adItem = new MyListItem();
        adItems.put("50", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", adDispType);
    }

    public final void loadWebView6(String url, String adDispType, int width, int height) {
        Log.i(TAG, String.format("WebView 6 ok"));

        MyListItem adItem = new MyListItem();
        adItems.put("51", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", adDispType);
    }

    public final void loadWebView7(String url, String adDispType, int width, int height) {
        Log.i(TAG, String.format("WebView 7 ok"));

        MyListItem adItem = new MyListItem();
        adItems.put("52", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", adDispType);
    }

    public final void loadWebView8(String url, String adDispType, int width, int height) {
        Log.i(TAG, String.format("WebView 8 ok"));

        MyListItem adItem = new MyListItem();
        adItems.put("53", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", adDispType);
    }

    public final void loadWebView9(String url, String adDispType, int width, int height) {
        Log.i(TAG, String.format("WebView 9 ok"));

        MyListItem adItem = new MyListItem();
        adItems.put("54", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", adDispType);
    }

    public final void loadWebView10(String url, String adDispType, int width, int height) {
        Log.i(TAG, String.format("WebView 10 ok"));

        MyListItem adItem = new MyListItem();
        adItems.put("55", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("url", url);
        adItem.putValue("width", String.valueOf(width));
        adItem.putValue("height", String.valueOf(height));
        adItem.putValue("adDispType", adDispType);
    }

    /**
     * Type 56 banner at the default 320x50.
     */
    public final void loadZucksBanner(String mediaId) {
        loadZucksAd(mediaId, 0, 0, BANNER);
    }

    /**
     * Type 56 item; "INTERSTITIAL" sends showZucksAd down its interstitial branch.
     */
    public final void loadZucksAd(String mediaId, int width, int height, String adDispType) {
        Log.i(TAG, String.format("zucks library load OK %s", FluctView.class.toString()));

        MyListItem adItem = new MyListItem();
        adItems.put("56", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("mediaId", mediaId);
        adItem.putValue("adDispType", adDispType);

        if (width > 0 && height > 0) {
            adItem.putValue("width", String.valueOf(width));
            adItem.putValue("height", String.valueOf(height));
        }
    }

    public static void reportYahooAdMissing() {
        Log.i(TAG, String.format("YahooAd library not available."));
    }

    /**
     * Type 58 banner; floorPrice may be null and is then left out.
     */
    public final void loadAmazonBanner(String appKey, boolean testMode, String floorPrice) {
        loadAmazonAd(appKey, testMode, floorPrice, 0, 0, BANNER);
    }

    /**
     * Type 58 at 300x250.
     */
    public final void loadAmazonLargeBanner(String appKey, boolean testMode, String floorPrice) {
        loadAmazonAd(appKey, testMode, floorPrice, 300, 250, BANNER);
    }

    /**
     * testMode is stored as "true" or "false" and read back with Boolean.valueOf. floorPrice must
     * be a whole number: showAmazonAd multiplies it by 10000, e.g. "5" becomes 50000, and logs
     * other text instead of setting a floor.
     */
    public final void loadAmazonAd(String appKey, boolean testMode, String floorPrice, int width, int height,
            String adDispType) {
        Log.i(TAG, String.format("Amazon library load OK %s", AdLayout.class.toString()));

        MyListItem adItem = new MyListItem();
        adItems.put("58", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("appKey", appKey);
        adItem.putValue("testMode", Boolean.toString(testMode));

        if (floorPrice != null) {
            adItem.putValue("floorPrice", floorPrice);
        }

        if (width > 0 && height > 0) {
            adItem.putValue("width", String.valueOf(width));
            adItem.putValue("height", String.valueOf(height));
        }

        adItem.putValue("adDispType", adDispType);
    }

    /**
     * Type 64 native banner at the default 320x50. The colours are hex digits without "#", since
     * showImobileNativeAd prepends it; e.g. "FF0000" becomes "#FF0000".
     */
    public final void loadImobileNativeBanner(String publisherId, String mediaId, String spotId, String titleColor,
            String descriptionColor, String prTextColor, String backgroundColor) {
        loadImobileNativeAd(publisherId, mediaId, spotId, titleColor, descriptionColor, prTextColor, backgroundColor, 0, 0);
    }

    /**
     * Null colours are left out, which leaves the layout's own colours in place.
     */
    public final void loadImobileNativeAd(String publisherId, String mediaId, String spotId, String titleColor,
            String descriptionColor, String prTextColor, String backgroundColor, int width, int height) {
        Log.i(TAG, String.format("i-mobile native library load OK %s",
                jp.co.imobile.sdkads.android.e.class.toString()));

        MyListItem adItem = new MyListItem();
        adItems.put("64", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("publiserId", publisherId);
        adItem.putValue("mediaId", mediaId);
        adItem.putValue("spotId", spotId);

        if (titleColor != null) {
            adItem.putValue("titleColor", titleColor);
        }
        if (descriptionColor != null) {
            adItem.putValue("descriptionColor", descriptionColor);
        }
        if (prTextColor != null) {
            adItem.putValue("prTextColor", prTextColor);
        }
        if (backgroundColor != null) {
            adItem.putValue("backgroundColor", backgroundColor);
        }

        if (width > 0 && height > 0) {
            adItem.putValue("width", String.valueOf(width));
            adItem.putValue("height", String.valueOf(height));
        }

        adItem.putValue("adDispType", BANNER);
    }

    public final void loadAdMob3Banner(String id) {
        addAdMob3Item(id, BANNER, 0, 0);
    }

    public final void loadAdMob3LargeBanner(String id) {
        addAdMob3Item(id, BANNER, 300, 250);
    }

    public final void loadAdMob3Interstitial(String id) {
        addAdMob3Item(id, "INTERSTITIAL", 0, 0);
    }

    /**
     * Type 65 item, built like type 1 but read by loadAdmob3Ad.
     */
    private void addAdMob3Item(String id, String adDispType, int width, int height) {
        Log.i(TAG, String.format("AdMob3 library load OK %s", AdView.class.toString()));

        MyListItem adItem = new MyListItem();
        adItems.put("65", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("id", id);
        adItem.putValue("adDispType", adDispType);
        adItem.putValue("gender", "0");

        if (width > 0 && height > 0) {
            adItem.putValue("width", String.valueOf(width));
            adItem.putValue("height", String.valueOf(height));
        }
    }

    public final void loadAmazon2Banner(String appKey, boolean testMode, String floorPrice) {
        loadAmazon2Ad(appKey, testMode, floorPrice, 0, 0, BANNER);
    }

    public final void loadAmazon2LargeBanner(String appKey, boolean testMode, String floorPrice) {
        loadAmazon2Ad(appKey, testMode, floorPrice, 300, 250, BANNER);
    }

    /**
     * Type 66 item, with the same fields as type 58 but read by loadAmazon2Ad.
     */
    public final void loadAmazon2Ad(String appKey, boolean testMode, String floorPrice, int width, int height,
            String adDispType) {
        Log.i(TAG, String.format("Amazon2 library load OK %s", AdLayout.class.toString()));

        MyListItem adItem = new MyListItem();
        adItems.put("66", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("appKey", appKey);
        adItem.putValue("testMode", Boolean.toString(testMode));

        if (floorPrice != null) {
            adItem.putValue("floorPrice", floorPrice);
        }

        if (width > 0 && height > 0) {
            adItem.putValue("width", String.valueOf(width));
            adItem.putValue("height", String.valueOf(height));
        }

        adItem.putValue("adDispType", adDispType);
    }

    public final void loadMoPubBanner(String unitId, boolean testMode) {
        loadMoPubAd(unitId, testMode, 0, 0, BANNER);
    }

    public final void loadMoPubLargeBanner(String unitId, boolean testMode) {
        loadMoPubAd(unitId, testMode, 300, 250, BANNER);
    }

    /**
     * Type 67 item; loadMopubAd applies testMode to either the banner or the interstitial.
     */
    public final void loadMoPubAd(String unitId, boolean testMode, int width, int height, String adDispType) {
        Log.i(TAG, String.format("MoPub library load OK %s", MoPubView.class.toString()));

        MyListItem adItem = new MyListItem();
        adItems.put("67", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("unitId", unitId);
        adItem.putValue("testMode", Boolean.toString(testMode));

        if (width > 0 && height > 0) {
            adItem.putValue("width", String.valueOf(width));
            adItem.putValue("height", String.valueOf(height));
        }

        adItem.putValue("adDispType", adDispType);
    }

    /**
     * Type 68 banner, always at 300x250.
     */
    public final void loadFiveBanner(String appId, String slotId, boolean testMode, boolean sound) {
        loadFiveAd(appId, slotId, testMode, sound, 300, 250, BANNER);
    }

    /**
     * Type 68 item. sound is applied by the interstitial branch of loadFiveAd and handed to the
     * banner listener.
     */
    public final void loadFiveAd(String appId, String slotId, boolean testMode, boolean sound, int width, int height,
            String adDispType) {
        Log.i(TAG, String.format("FIVE library load OK %s", FiveSdk.class.toString()));

        MyListItem adItem = new MyListItem();
        adItems.put("68", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("appId", appId);
        adItem.putValue("slotId", slotId);
        adItem.putValue("testMode", Boolean.toString(testMode));
        adItem.putValue("sound", Boolean.toString(sound));

        if (width > 0 && height > 0) {
            adItem.putValue("width", String.valueOf(width));
            adItem.putValue("height", String.valueOf(height));
        }

        adItem.putValue("adDispType", adDispType);
    }

    public final void loadRubiconBanner(String server, String pubId, String appId) {
        loadRubiconAd(server, pubId, appId, 0, 0, BANNER);
    }

    public final void loadRubiconLargeBanner(String server, String pubId, String appId) {
        loadRubiconAd(server, pubId, appId, 300, 250, BANNER);
    }

    /**
     * Type 69 item. server, pubId and appId go into RFMAdRequest.setRFMParams or into the
     * interstitial's constructor.
     */
    public final void loadRubiconAd(String server, String pubId, String appId, int width, int height, String adDispType) {
        Log.i(TAG, String.format("rubicon library load OK %s", RFMAdView.class.toString()));

        MyListItem adItem = new MyListItem();
        adItems.put("69", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("server", server);
        adItem.putValue("pubId", pubId);
        adItem.putValue("appId", appId);

        if (width > 0 && height > 0) {
            adItem.putValue("width", String.valueOf(width));
            adItem.putValue("height", String.valueOf(height));
        }

        adItem.putValue("adDispType", adDispType);
    }

    /**
     * DirectURLを登録します。
     */
    public final void loadDirectUrlAd(String url, String adDispType) {
        // Type 999 is not part of the weighted draw. showInterstitialActivity uses it when the
        // pick is -1 and a show is pending, and createInterstitialCallback keeps its interstitial
        // in interstitialAds.adprofitInterstitial.
        MyListItem adItem = new MyListItem();
        adItems.put("999", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("adDispType", adDispType);
        adItem.putValue("url", url);
    }

    public final void showBanner(Activity activity, ViewGroup adArea) {
        // Clearing the flags first makes every registered type eligible again and restarts the
        // priority list from its first entry.
        clearAdFlags();
        startAd(activity, adArea);
    }

	/**
	 * Set false by startLoadTimeout and true by pause when pause removes a pending rotation.
	 */
	static boolean initialized;
	private HashMap adOptions;
	private int adlantisCount;
	/**
	 * The rotation task currently posted on handler, static like handler; pause and releaseAll
	 * remove it.
	 */
	static Runnable callbackRunnable;
	private float defaultPercent2 = -1;

	/**
	 * 広告を開始する。<br>
	 * 優先する広告がなければ、各広告の重みからランダムに広告を選んで表示する
	 */
	protected final void startAd(Activity activity, ViewGroup viewGroup) {
		// Order per request: reload settings, resume instead of requesting when the screen is
		// locked, release the previous banner, pick a type (priority list, then weighted draw),
		// dispatch to its loader, then schedule the next rotation. Failover paths such as
		// showFallbackBanner call it again, which is how a failed type gives way to the next one.
		Adprofit.adStarted = true;

		// Re-reads the preferences on every request, so a table saved by onFinishDownload takes
		// effect at the next rotation; this may also start a download through checkAndDownload.
		loadSavedSettings(activity);

		KeyguardManager keyguardManager = (KeyguardManager)activity.getSystemService(Context.KEYGUARD_SERVICE);
		
		// Applies only with rotation on: a locked screen resumes the views already held in
		// primaryBanner and reschedules the rotation instead of fetching a new ad. With rotation
		// off, a request proceeds even while the screen is locked.
		if (loadTimeoutSeconds > 0) {
			if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()) {
				String.format("ignore locked*****************");
				// ロック中は新しい広告を取得せず、表示中の広告を再開する
					if (primaryBanner.nendView != null) {
						primaryBanner.nendView.resume();
					}
					if (primaryBanner.millennialView != null) {
						primaryBanner.millennialView.resume();
					}
					if (primaryBanner.asteriskView != null) {
						primaryBanner.asteriskView.resume();
					}
					if (primaryBanner.panoAdView != null) {
						primaryBanner.panoAdView.resume();
					}
					if (primaryBanner.imobileSpotId != null) {
						// Passes the banner spot id to the SDK on resume; the same call is made
						// for a pending interstitial spot just below.
						jp.co.imobile.sdkads.android.e.a(primaryBanner.imobileSpotId);
					}
					if (interstitialAds != null && interstitialAds.imobileSpotId != null) {
						jp.co.imobile.sdkads.android.e.a(interstitialAds.imobileSpotId);
					}
					if (primaryBanner.rotationTimer != null) {
						primaryBanner.rotationTimer.start();
					}

					// Reschedules the rotation and returns before any view is removed or
					// requested.
					startLoadTimeout();
					return;
				}
		}
		// Releases the SDK objects from the previous request without a parent, so their views stay
		// attached; the removeViewAt below removes child 0 when the area has more than one child.
		clearBanner(null, bannerAds, null);

		// Loaders insert new ad views at index 0, so with children [oldAd, mainLayout] this
		// removes oldAd and keeps the main layout; "IS4ICON" skips the removal.
		if (viewGroup != null && viewGroup.getChildCount() > 1 && !"IS4ICON".equals(adType)) { // MAIN Layoutはそのまま再利用
			viewGroup.removeViewAt(0);
		}
		// The priority list wins. The weighted draw below runs only when the list is missing, used
		// up or holds no usable entry.
		int index = nextAdType();
		String randomAdFormat;
		if (index == -1) {
			// No registered networks at all: index stays -1 and the switch below goes to
			// showInterstitialActivity.
			if (adItems.size() <= 0) {
				Log.i("Adprofit", "request ad NONE");
				index = -1;	// no ad
			}
			else {
				// Slot order here fixes both the draw order and which variable below reads each
				// weight; e.g. slot 3 holds type 7's weight, read as adPapriWeight, whose branch
				// picks index 7. Adding a type means changing this array, the 65 in
				// normalizeWeights, the variables and the branches together.
				float randomIndices[] = {
						getWeight(3),
						getWeight(1),
						getWeight(5),
						getWeight(7),
						getWeight(6),
						getWeight(4),
						getWeight(8),
						getWeight(9),
						getWeight(12),
						getWeight(11),
						getWeight(13),
						getWeight(14),
						getWeight(15),
						getWeight(17),
						getWeight(18),
						getWeight(20),
						getWeight(21),
						getWeight(22),
						getWeight(23),
						getWeight(24),
						getWeight(25),
						getWeight(26),
						getWeight(27),
						getWeight(28),
						getWeight(29),
						getWeight(30),
						getWeight(31),
						getWeight(32),
						getWeight(33),
						getWeight(34),
						getWeight(35),
						getWeight(16),
						getWeight(36),
						getWeight(37),
						getWeight(38),
                        getWeight(40),
                        getWeight(41),
                        getWeight(42),
                        getWeight(43),
                        getWeight(44),
                        getWeight(45),
                        getWeight(46),
                        getWeight(47),
                        getWeight(48),
                        getWeight(49),
                        getWeight(50),
                        getWeight(51),
                        getWeight(52),
                        getWeight(53),
                        getWeight(54),
                        getWeight(55),
                        getWeight(56),
                        getWeight(57),
                        getWeight(19),
                        getWeight(59),
                        getWeight(60),
                        getWeight(61),
                        getWeight(62),
                        getWeight(58),
                        getWeight(64),
                        getWeight(65),
                        getWeight(66),
                        getWeight(67),
                        getWeight(68),
                        getWeight(69)
				};
				// After this, the positive weights add up to 100 within float rounding, so a
				// randomIndex in [0, 100) falls into one of their bands.
				normalizeWeights(randomIndices);
				float adMakerWeight = randomIndices[0];
				float adMobWeight = randomIndices[1];
				float jumptapWeight = randomIndices[2];
				float adPapriWeight = randomIndices[3];
				float amoAdWeight = randomIndices[4];
				float nendWeight = randomIndices[5];
				float adLantisWeight = randomIndices[6];
				float medibaWeight = randomIndices[7];
				float imobileWeight = randomIndices[8];
				float inMobiWeight = randomIndices[9];
				float microAdWeight = randomIndices[10];
				float maistWeight = randomIndices[11];
				float smarTapWeight = randomIndices[12];
				float adStirWeight = randomIndices[13];
				float adPapriWeight2 = randomIndices[14];
				float adResultWeight = randomIndices[15];
				float dfpWeight = randomIndices[16];
				float imobileWebWeight = randomIndices[17];
				float nendWebWeight = randomIndices[18];
				float admob2Weight = randomIndices[19];
				float amoadWebWeight = randomIndices[20];
				float millennialWeight = randomIndices[21];
				float adRouteWeight = randomIndices[22];
				float drecomWeight = randomIndices[23];
				float medibaWebWeight = randomIndices[24];
				float asteriskWeight = randomIndices[25];
				float imobilePromoWeight = randomIndices[26];
				float gameFeatWeight = randomIndices[27];
				float medibaWebWeightIcon= randomIndices[28];
				float adlantisIconWeight = randomIndices[29];
				float appCWeight = randomIndices[30];
				float appBankWeight = randomIndices[31];
				float adStir2Weight = randomIndices[32];
				float nendIconWeight = randomIndices[33];
				float millenniumStaticWeight = randomIndices[34];
                float adcropsWeight = randomIndices[35];
                float appliPromotionWeight = randomIndices[36];
                float smaadBannerWeight = randomIndices[37];
                float tapjoyWeight = randomIndices[38];

                float nordeLinWeight = randomIndices[39];
                float adGenerationWeight = randomIndices[40];

                float webView1Weight = randomIndices[41];
                float webView2Weight = randomIndices[42];
                float webView3Weight = randomIndices[43];
                float webView4Weight = randomIndices[44];
                float webView5Weight = randomIndices[45];
                float webView6Weight = randomIndices[46];
                float webView7Weight = randomIndices[47];
                float webView8Weight = randomIndices[48];
                float webView9Weight = randomIndices[49];
                float webView10Weight = randomIndices[50];

                float zucksWeight = randomIndices[51];
                float felloWeight = randomIndices[52];
                float yadWeight = randomIndices[53];

                float chartboostWeight = randomIndices[54];
                float adColonyWeight = randomIndices[55];
                float unityAdWeight = randomIndices[56];
                float appLovinWeight = randomIndices[57];
                float amazonWeight = randomIndices[58];

                float imobileNativeWeight = randomIndices[59];

                float admob3Weight = randomIndices[60];
                float amazon2Weight = randomIndices[61];
                float mopubWeight = randomIndices[62];
                float fiveWeight = randomIndices[63];
                float rubiconWeight = randomIndices[64];

				index = -1;
				// Uniform draw in [0, 100), since nextFloat returns a value in [0, 1).
				float randomIndex = 100.0f * new Random().nextFloat();

				randomAdFormat = String.format("num=%f " +
		    			"AdMob=%f Nend=%f AMoAd=%f " +
		    			"AdLantis=%f Mediba=%f InMobi=%f " +
		    			"i-mobile=%f DFP=%f imobileWeb=%f " +
                        "NendWeb=%f AmoadWeb=%f Millennial=%f " +
		    			"MedibaWeb=%f Asterisk=%f imobileIcon=%f " +
                        "GameFeat=%f MedibaWebIcon=%f AdLantisIcon=%f " +
                        "AppC=%f AppBank=%f AdStir2=%f " +
                        "NendIcon=%f MillennialStatic=%f Adcrops=%f " +
                        "AppliPromotion=%f Smaad=%f Tapjoy=%f NordeLin=%f " +
                        "AdGeneration=%f " +
                        "WebView1=%f WebView2=%f WebView3=%f " +
                        "WebView4=%f WebView5=%f WebView6=%f " +
                        "WebView7=%f WebView8=%f WebView9=%f " +
                        "WebView10=%f Zucks=%f Fello=%f " +
                        "YAD=%f AdMob2=%f Chartboost=%f " +
                        "AdColony=%f UnityAd=%f AppLovin=%f" +
                        "Amazon=%f imobileNative=%f AdMob3=%f " +
                        "Amazon2=%f MoPub=%f FIVE=%f " +
                        "Rubicon=%f ",
		    			randomIndex,
		    			adMobWeight,
		    			nendWeight,
		    			amoAdWeight,
		    			adLantisWeight,
		    			medibaWeight,
		    			inMobiWeight,
		    			imobileWeight,
		    			dfpWeight,
		    			imobileWebWeight,
		    			nendWebWeight,
		    			amoadWebWeight,
		    			millennialWeight,
		    			medibaWebWeight,
		    			asteriskWeight,
		    			imobilePromoWeight,
		    			gameFeatWeight,
		    			medibaWebWeightIcon,
		    			adlantisIconWeight,
		    			appCWeight,
		    			appBankWeight,
		    			adStir2Weight,
		    			nendIconWeight,
		    			millenniumStaticWeight,
                        adcropsWeight,
                        appliPromotionWeight,
                        smaadBannerWeight,
                        tapjoyWeight,
                        nordeLinWeight,
                        adGenerationWeight,
                        webView1Weight,
                        webView2Weight,
                        webView3Weight,
                        webView4Weight,
                        webView5Weight,
                        webView6Weight,
                        webView7Weight,
                        webView8Weight,
                        webView9Weight,
                        webView10Weight,
                        zucksWeight,
                        felloWeight,
                        yadWeight,
                        admob2Weight,
                        chartboostWeight,
                        adColonyWeight,
                        unityAdWeight,
                        appLovinWeight,
                        amazonWeight,
                        imobileNativeWeight,
                        admob3Weight,
                        amazon2Weight,
                        mopubWeight,
                        fiveWeight,
                        rubiconWeight
                );
				// Logs the draw and every normalized weight for diagnosis.
				Log.i("Adprofit", randomAdFormat);

				// 重みを順に足し合わせ、乱数がその累積値を下回った広告を選ぶ
				float r = 0.0f;
				// Each branch adds its weight to r before comparing, and a weight of 0
				// short-circuits without touching r. Example with only types 1 (60) and 4 (40)
				// positive: a draw of 57.2 stops at type 1 (r = 60); a draw of 80 passes type 1,
				// then type 4 raises r to 100 and is picked.
				if (adMakerWeight > 0 && randomIndex < (r += adMakerWeight)) {
					// AdMaker
					index = 3;
		    		randomAdFormat = String.format("request ad AdMaker %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (adMobWeight > 0 && randomIndex < (r += adMobWeight)) {
					// AdMob
					index = 1;
		    		randomAdFormat = String.format("request ad AdMob %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (jumptapWeight > 0 && randomIndex < (r += jumptapWeight)) {
					// Jumptap
					index = 5;
		    		randomAdFormat = String.format("request ad Jumptap %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (adPapriWeight > 0 && randomIndex < (r += adPapriWeight)) {
					// AdPapri
					index = 7;
		    		randomAdFormat = String.format("request ad AdPapri %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (amoAdWeight > 0 && randomIndex < (r += amoAdWeight)) {
					// AmoAd
					index = 6;
		    		randomAdFormat = String.format("request ad AmoAd %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (nendWeight > 0 && randomIndex < (r += nendWeight)) {
					// Nend
					index = 4;
		    		randomAdFormat = String.format("request ad Nend %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (adLantisWeight > 0 && randomIndex < (r += adLantisWeight)) {
					// AdLantis
					index = 8;
		    		randomAdFormat = String.format("request ad AdLantis %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (medibaWeight > 0 && randomIndex < (r += medibaWeight)) {
					// Mediba
					index = 9;
		    		randomAdFormat = String.format("request ad Mediba %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (imobileWeight > 0 && randomIndex < (r += imobileWeight)) {
					// imobile
					index = 12;
		    		randomAdFormat = String.format("request ad i-mobile %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (inMobiWeight > 0 && randomIndex < (r += inMobiWeight)) {
					index = 11;
		    		randomAdFormat = String.format("request ad InMobi %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (microAdWeight > 0 && randomIndex < (r += microAdWeight)) {
					index = 13;
		    		randomAdFormat = String.format("request ad MicroAd %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (maistWeight > 0 && randomIndex < (r += maistWeight)) {
					index = 14;
		    		randomAdFormat = String.format("request ad Maist %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (smarTapWeight > 0 && randomIndex < (r += smarTapWeight)) {
					index = 15;
		    		randomAdFormat = String.format("request ad SmarTap %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (adStirWeight > 0 && randomIndex < (r += adStirWeight)) {
					index = 17;
		    		randomAdFormat = String.format("request ad AdStir %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (adPapriWeight2 > 0 && randomIndex < (r += adPapriWeight2)) {
					index = 18;
		    		randomAdFormat = String.format("request ad AdPapri2 %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (adResultWeight > 0 && randomIndex < (r += adResultWeight)) {
					index = 20;
		    		randomAdFormat = String.format("request ad AdResult %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (dfpWeight > 0 && randomIndex < (r += dfpWeight)) {
					index = 21;
		    		randomAdFormat = String.format("request ad DFP %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (imobileWebWeight > 0 && randomIndex < (r += imobileWebWeight)) {
					index = 22;
		    		randomAdFormat = String.format("request ad imobileWeb %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (nendWebWeight > 0 && randomIndex < (r += nendWebWeight)) {
					index = 23;
		    		randomAdFormat = String.format("request ad Nend Web %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (admob2Weight > 0 && randomIndex < (r += admob2Weight)) {
					index = 24;
		    		randomAdFormat = String.format("request ad Admob2 %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (amoadWebWeight > 0 && randomIndex < (r += amoadWebWeight)) {
					index = 25;
		    		randomAdFormat = String.format("request ad Amoad Web %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (millennialWeight > 0 && randomIndex < (r += millennialWeight)) {
					index = 26;
					randomAdFormat = String.format("request ad Millennial %s", adTag);
		    		Log.i("Adprofit", randomAdFormat);
				}
				else if (adRouteWeight > 0 && randomIndex < (r += adRouteWeight)) {
					index = 27;
					randomAdFormat = String.format("request ad ADroute %s", adTag);
		    		Log.i("Adprofit", randomAdFormat);
				}
				else if (drecomWeight > 0 && randomIndex < (r += drecomWeight)) {
					index = 28;
					randomAdFormat = String.format("request ad Drecom %s", adTag);
		    		Log.i("Adprofit", randomAdFormat);
				}
				else if (medibaWebWeight > 0 && randomIndex < (r += medibaWebWeight)) {
					index = 29;
					randomAdFormat = String.format("request ad Mediba Web %s", adTag);
		    		Log.i("Adprofit", randomAdFormat);
				}
				else if (asteriskWeight > 0 && randomIndex < (r += asteriskWeight)) {
					index = 30;
					randomAdFormat = String.format("request ad asterisk %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (imobilePromoWeight > 0 && randomIndex < (r += imobilePromoWeight)) {
					index = 31;
					randomAdFormat = String.format("request ad imobileIcon %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (gameFeatWeight > 0 && randomIndex < (r += gameFeatWeight)) {
					index = 32;
					randomAdFormat = String.format("request ad GameFeat %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (medibaWebWeightIcon > 0 && randomIndex < (r += medibaWebWeightIcon)) {
					index = 33;
					randomAdFormat = String.format("request ad MedibaWebIcon %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (adlantisIconWeight > 0 && randomIndex < (r += adlantisIconWeight)) {
					index = 34;
		    		randomAdFormat = String.format("request ad AdLantisIcon %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (appCWeight > 0 && randomIndex < (r += appCWeight)) {
					index = 35;
		    		randomAdFormat = String.format("request ad AppC %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (appBankWeight > 0 && randomIndex < (r += appBankWeight)) {
					index = 16;
		    		randomAdFormat = String.format("request ad AppBank %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (adStir2Weight > 0 && randomIndex < (r += adStir2Weight)) {
					index = 36;
		    		randomAdFormat = String.format("request ad AdStir2(AdStirWeb) %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (nendIconWeight > 0 && randomIndex < (r += nendIconWeight)) {
					index = 37;
		    		randomAdFormat = String.format("request ad NendIcon %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (millenniumStaticWeight > 0 && randomIndex < (r += millenniumStaticWeight)) {
					index = 38;
		    		randomAdFormat = String.format("request ad Millennial(static) %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
                else if (adcropsWeight > 0 && randomIndex < (r += adcropsWeight)) {
					index = 40;
		    		randomAdFormat = String.format("request ad Adcrops %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
                else if (appliPromotionWeight > 0 && randomIndex < (r += appliPromotionWeight)) {
					index = 41;
		    		randomAdFormat = String.format("request ad AppliPromotion %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
                else if (smaadBannerWeight > 0 && randomIndex < (r += smaadBannerWeight)) {
					index = 42;
		    		randomAdFormat = String.format("request ad Smaad %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (tapjoyWeight > 0 && randomIndex < (r += tapjoyWeight)) {
					index = 43;
		    		randomAdFormat = String.format("request ad Tapjoy %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (nordeLinWeight > 0 && randomIndex < (r += nordeLinWeight) + 0.1f) {
					index = 44;
		    		randomAdFormat = String.format("request ad NordeLin %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
				else if (adGenerationWeight > 0 && randomIndex < (r += adGenerationWeight)) {
					index = 45;
		    		randomAdFormat = String.format("request ad AdGeneration %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
                else if (webView1Weight > 0 && randomIndex < (r += webView1Weight)) {
                    index = 46;
                    randomAdFormat = String.format("request ad WebView 1 %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (webView2Weight > 0 && randomIndex < (r += webView2Weight)) {
                    index = 47;
                    randomAdFormat = String.format("request ad WebView 2 %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (webView3Weight > 0 && randomIndex < (r += webView3Weight)) {
                    index = 48;
                    randomAdFormat = String.format("request ad WebView 3 %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (webView4Weight > 0 && randomIndex < (r += webView4Weight)) {
                    index = 49;
                    randomAdFormat = String.format("request ad WebView 4 %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (webView5Weight > 0 && randomIndex < (r += webView5Weight)) {
                    index = 50;
                    randomAdFormat = String.format("request ad WebView 5 %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (webView6Weight > 0 && randomIndex < (r += webView6Weight)) {
                    index = 51;
                    randomAdFormat = String.format("request ad WebView 6 %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (webView7Weight > 0 && randomIndex < (r += webView7Weight)) {
                    index = 52;
                    randomAdFormat = String.format("request ad WebView 7 %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (webView8Weight > 0 && randomIndex < (r += webView8Weight)) {
                    index = 53;
                    randomAdFormat = String.format("request ad WebView 8 %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (webView9Weight > 0 && randomIndex < (r += webView9Weight)) {
                    index = 54;
                    randomAdFormat = String.format("request ad WebView 9 %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (webView10Weight > 0 && randomIndex < (r += webView10Weight)) {
                    index = 55;
                    randomAdFormat = String.format("request ad WebView 10 %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (zucksWeight > 0 && randomIndex < (r += zucksWeight)) {
                    index = 56;
                    randomAdFormat = String.format("request ad Zucks %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (felloWeight > 0 && randomIndex < (r += felloWeight)) {
                    index = 57;
                    randomAdFormat = String.format("request ad Fello %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (yadWeight > 0 && randomIndex < (r += yadWeight)) {
					index = 19;
		    		randomAdFormat = String.format("request ad yad %s", adTag);
					Log.i("Adprofit", randomAdFormat);
				}
                else if (chartboostWeight > 0 && randomIndex < (r += chartboostWeight)) {
                    index = 59;
                    randomAdFormat = String.format("request ad Chartboost %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (adColonyWeight > 0 && randomIndex < (r += adColonyWeight)) {
                    index = 60;
                    randomAdFormat = String.format("request ad AdColony %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (unityAdWeight > 0 && randomIndex < (r += unityAdWeight)) {
                    index = 61;
                    randomAdFormat = String.format("request ad UnityAd %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (appLovinWeight > 0 && randomIndex < (r += appLovinWeight)) {
                    index = 62;
                    randomAdFormat = String.format("request ad AppLovin %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (amazonWeight > 0 && randomIndex < (r += amazonWeight)) {
                    index = 58;
                    randomAdFormat = String.format("request ad Amazon %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (imobileNativeWeight > 0 && randomIndex < (r += imobileNativeWeight)) {
                    index = 64;
                    randomAdFormat = String.format("request ad Imobile native %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (admob3Weight > 0 && randomIndex < (r += admob3Weight)) {
                    index = 65;
                    randomAdFormat = String.format("request ad Admob3 %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (amazon2Weight > 0 && randomIndex < (r += amazon2Weight)) {
                    index = 66;
                    randomAdFormat = String.format("request ad Amazon2 %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (mopubWeight > 0 && randomIndex < (r += mopubWeight)) {
                    index = 67;
                    randomAdFormat = String.format("request ad MoPub %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (fiveWeight > 0 && randomIndex < (r += fiveWeight)) {
                    index = 68;
                    randomAdFormat = String.format("request ad Five %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
                else if (rubiconWeight > 0 && randomIndex < r + rubiconWeight + 0.1f) {
                    index = 69;
                    randomAdFormat = String.format("request ad Rubicon %s", adTag);
                    Log.i("Adprofit", randomAdFormat);
                }
				else {
					// no ad
					index = -1;
		    		randomAdFormat = String.format("request ad NONE 2 %s", adTag);
					Log.i("Adprofit", randomAdFormat);
					reportNoAdAvailable();
				}
			}
		}
		// Recorded before the connection check and reset to -1 below if that check fails; pause
		// reads this value.
		activeAdId = index;

		if ("INTERSTITIAL".equals(adType)) {
			// ネットワークが接続されているかどうかチェック
			if (MyHelpers.getNetworkStatus(activity) == MyHelpers.NetworkStatus.NO_CONNECTION) {
				index = -1;
				activeAdId = -1;
			}
		}

		String.format("random AD %d*********************", index);
		// Dispatch to the loader for the chosen type; index -1 tries the direct-URL interstitial.
		// A type without a case ends in default and starts no load, though the rotation below is
		// still scheduled.
		switch (index) {
			case -1 :
				showInterstitialActivity(activity, viewGroup);
				break;
			case 1 :
				// AdMob
				loadAdMob(activity, viewGroup);
				break;
			case 3 :
		        // admaker
				new android.os.Handler().post(new Adprofit$SkipAdMaker(this, activity, viewGroup));
				break;
			case 4 :
				// Nend
				loadNend(activity, viewGroup);
				break;
			case 5 :
				// Jumptap
				activity.runOnUiThread(new Adprofit$SkipJumptap(this, activity, viewGroup));
				break;
			case 6 :
				// AmoAd
				activity.runOnUiThread(new Adprofit$SkipAmoAd(this, activity, viewGroup));
				break;
			case 7 :
				// AdPapri
				activity.runOnUiThread(new Adprofit$SkipAdPapri(this, activity, viewGroup));
				break;
			case 8 :
				// AdLantis
				activity.runOnUiThread(new Adprofit$SkipAdLantis(this, activity, viewGroup));
				break;
			case 9 :
				// Mediba
				activity.runOnUiThread(new Adprofit$SkipMediba(this, activity, viewGroup));
				break;
			case 11 :
		        // InMobi
				loadInMobi(activity, viewGroup);
				break;
			case 12 :
		        // i-mobile
				loadImobile(activity, viewGroup);
				break;
            case 13 :
        		// MicroAd
        		activity.runOnUiThread(new Adprofit$SkipMicroAd(this, activity, viewGroup));
				break;
            case 14 :
        		// Maist
        		activity.runOnUiThread(new Adprofit$SkipMaist(this, activity, viewGroup));
				break;
			case 15 :
        		// SmarTap
        		activity.runOnUiThread(new Adprofit$SkipSmarTap(this, activity, viewGroup));
				break;
			case 16 :
        		// AppBank
				showNendAd(activity, viewGroup);
				break;
			case 17 :
        		// AdStir
        		activity.runOnUiThread(new Adprofit$SkipAdStir(this, activity, viewGroup));
				break;
			case 18 :
				// AdPapri2
				activity.runOnUiThread(new Adprofit$SkipAdPapriSecond(this, activity, viewGroup));
				break;
			case 19 :
				// YAD
				showAdSlot41(activity, viewGroup);
				break;
			case 20 :
				// AdResult
				activity.runOnUiThread(new Adprofit$SkipAdResult(this, activity, viewGroup));
				break;
			case 21:
				// DFP
				loadDfp(activity, viewGroup);
				break;
			case 22: {
				// imobileWeb
			    MyListItem item = (MyListItem)adItems.get("22");
	            clearBanner(viewGroup, primaryBanner, null);

		    	DisplayMetrics metrics = new DisplayMetrics();
		    	activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);           
		    	
	            if (item.getValue("width") != null) {
                    // size指定あり
			    	int width = (int) (Integer.valueOf(item.getValue("width")) * metrics.density);
			    	int height = (int) (Integer.valueOf(item.getValue("height")) * metrics.density);
			    	showWebViewAd(activity, viewGroup, 22, item.getValue("url"), width, height);
	            }
	            else {
	                // デフォルトサイズ(320x50)
	                showWebViewAd(activity, viewGroup, 22, item.getValue("url"), (int)(320*metrics.density), (int)(50*metrics.density));
                }
		    	break;
			}
			case 23:
				// NendWeb
				showWebAdSlot23(activity, viewGroup);
				break;
			case 24:
				// Admob2
				showAdMobSlot24(activity, viewGroup);
				break;
			case 25:
				// AmoadWeb
				showWebAdSlot25(activity, viewGroup);
				break;
			case 26:
				// Millennial
				activity.runOnUiThread(new Adprofit$SkipMillennial(this, activity, viewGroup));
				break;
			case 27:
				// ADroute
				showAdSlot27(activity, viewGroup);
				break;
			case 28:
				// Drecom
				showAdSlot28(activity, viewGroup);
				break;
			case 29:
				// MedibaWeb
				showWebAdSlot29(activity, viewGroup);
				break;
			case 30:
				// Asterisk
				showAdSlot30(activity, viewGroup);
				break;
			case 31:
				// imobileIcon
				showAdSlot31(activity, viewGroup);
				break;
			case 32:
				// GameFeat
				showAdSlot32(activity, viewGroup);
				break;
			case 33:
				// MedibaWebIcon
				showWebAdSlot33(activity, viewGroup);
				break;
			case 34:
				// AdLantisIcon
				showAdSlot34(activity, viewGroup);
				break;
			case 35:
				// AppC
				showAdSlot29(activity, viewGroup);
				break;
			case 36:
				// AdStirWeb
				showAdSlot36(activity, viewGroup);
				break;
			case 37:
				// NendIcon
				showAdSlot37(activity, viewGroup);
				break;
			case 38:
				// Millennial(static)
				showAdSlot33(activity, viewGroup);
				break;
            case 44:
                // NordeLin
                showNordeLinAd(activity, viewGroup);
                break;
            case 45:
                // AdGeneration
                showAdGenerationAd(activity, viewGroup);
                break;
            case 46:
                // WebView1
                showWebAdSlot46(activity, viewGroup);
                break;
            case 47:
                // WebView2
                showWebAdSlot47(activity, viewGroup);
                break;
            case 48:
                // WebView3
                showWebAdSlot48(activity, viewGroup);
                break;
            case 49:
                // WebView4
                showWebAdSlot49(activity, viewGroup);
                break;
            case 50:
                // WebView5
                showWebAdSlot50(activity, viewGroup);
                break;
            case 51:
                // WebView6
                showWebAdSlot51(activity, viewGroup);
                break;
            case 52:
                // WebView7
                showWebAdSlot52(activity, viewGroup);
                break;
            case 53:
                // WebView8
                showWebAdSlot53(activity, viewGroup);
                break;
            case 54:
                // WebView9
                showWebAdSlot54(activity, viewGroup);
                break;
            case 55:
                // WebView10
                showWebAdSlot55(activity, viewGroup);
                break;
            case 56:
                // Zucks
                showZucksAd(activity, viewGroup);
                break;
            case 57:
                // Fello
                showInterstitialAd57(activity);
                break;
            case 58:
                // Amazon
                showAmazonAd(activity, viewGroup);
                break;
            case 64:
                // imobileNative
                showImobileNativeAd(activity, viewGroup);
                break;
            case 65:
                // Admob3
                loadAdmob3Ad(activity, viewGroup);
                break;
            case 66:
                // Amazon2
                loadAmazon2Ad(activity, viewGroup);
                break;
            case 67:
                // MoPub
                loadMopubAd(activity, viewGroup);
                break;
            case 68:
                // Five
                loadFiveAd(activity, viewGroup);
                break;
            case 69:
                // Rubicon
                showRubiconAd(activity, viewGroup);
                break;
            default:
                break;
		}
		
		// Only instances with an empty adTag keep these weak references, and pause uses viewRef to
		// release banners when rotation is off.
		if (adTag.equals("")) {
			if (adObjectParams == null) {
				adObjectParams = new Adprofit$AdObjectParams((byte) 0);
			}
			adObjectParams.viewRef = new WeakReference<ViewGroup>(viewGroup);
			adObjectParams.activityRef = new WeakReference<Activity>(activity);
		}


		// タイムアウト処理
		if (loadTimeoutSeconds > 0) {
			// Scheduled after the dispatch returns, independently of the per-request timeout that
			// loaders arm through startTimeout.
			startLoadTimeout();
		}
	}

	/**
	 * loadImobile sets up the interstitial spot only while this is false; when it is true,
	 * loadImobile shows the spot directly if a show is pending.
	 */
	boolean imobileInterstitialRegistered;
	private HashMap adSettings;
	private int refreshInterval;
	private float customX = -1.0F;
	private float customY = -1.0F;
	private float customWidth = -1.0F;
	private float customHeight = -1.0F;
	private float customScale = -1.0F;

	// Releases every banner held in bannerAds, then removes the children of
	// parentView except keepView (or all of them when keepView is null).
	static void clearBanner(ViewGroup parentView,
			BannerAds bannerAds, ViewGroup keepView) {
		// Each holder field is unhooked from its listener where the SDK allows it, destroyed and
		// nulled, so the next request starts from an empty holder. A NullPointerException from any
		// call abandons the releases after it, but the view removal below still runs.
		try {
			if (bannerAds.inMobiBanner != null) {
				bannerAds.inMobiBanner.setListener(null);
				bannerAds.inMobiBanner = null;
			}
			if (bannerAds.adMobView != null) {
				bannerAds.adMobView.setAdListener(null);
				bannerAds.adMobView.destroy();
				bannerAds.adMobView = null;
			}
			if (bannerAds.adMobView != null) {
				bannerAds.adMobView.setAdListener(null);
				bannerAds.adMobView.destroy();
				bannerAds.adMobView = null;
			}
			if (bannerAds.adMobView != null) {
				bannerAds.adMobView.setAdListener(null);
				bannerAds.adMobView.destroy();
				bannerAds.adMobView = null;
			}
			if (bannerAds.publisherAdView != null) {
				bannerAds.publisherAdView.setAdListener(null);
				bannerAds.publisherAdView.destroy();
				bannerAds.publisherAdView = null;
			}
			if (bannerAds.amazonBanner != null) {
				bannerAds.amazonBanner.destroy();
				bannerAds.amazonBanner = null;
			}
			// Only the id is forgotten; no SDK call is made for the spot here.
			if (bannerAds.imobileSpotId != null) {
				bannerAds.imobileSpotId = null;
			}
			if (bannerAds.fluctView != null) {
				bannerAds.fluctView.a();
				bannerAds.fluctView = null;
			}
			if (bannerAds.adgView != null) {
				bannerAds.adgView.setAdListener(null);
				bannerAds.adgView.destroyAdView();
				bannerAds.adgView = null;
			}
			if (bannerAds.moPubView != null) {
				bannerAds.moPubView.destroy();
				bannerAds.moPubView = null;
			}
			if (bannerAds.nordeLinManager != null) {
				bannerAds.nordeLinManager.destroy();
				bannerAds.nordeLinManager = null;
			}
			if (bannerAds.webView != null) {
				bannerAds.webView.destroy();
				bannerAds.webView = null;
			}
			if (bannerAds.fiveView != null) {
				bannerAds.fiveView.setListener(null);
				bannerAds.fiveView = null;
			}
			if (bannerAds.rfmAdView != null) {
				bannerAds.rfmAdView.rfmAdViewDestroy();
				bannerAds.rfmAdView.setRFMAdViewListener(null);
				bannerAds.rfmAdView = null;
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}

		// A null parent releases the SDK objects only and leaves their views attached.
		if (parentView == null) {
			return;
		}
		// Children to remove are collected first, because removeView shifts later indexes and
		// would make getChildAt skip views within the same loop.
		if (keepView != null) {
			int count = parentView.getChildCount();
			ArrayList<View> toRemove = new ArrayList<View>();
			for (int index = 0; index < count; index++) {
				View child = parentView.getChildAt(index);
				if (child != keepView) {
					toRemove.add(child);
				}
			}
			for (View v : toRemove) {
				parentView.removeView(v);
				MyHelpers.recycleViewResources(v);
			}
			return;
		}
		// Resources are recycled through MyHelpers before removeAllViews detaches the children.
		int count2 = parentView.getChildCount();
		for (int i2 = 0; i2 < count2; i2++) {
			View v = parentView.getChildAt(i2);
			MyHelpers.recycleViewResources(v);
		}
		parentView.removeAllViews();
	}

	/**
	 * Arms the banner rotation. handler is created on the calling thread, which needs a Looper,
	 * and a new task replaces callbackRunnable without removing an earlier post. Callers other
	 * than startAd, such as showZucksAd, do not check loadTimeoutSeconds, and a delay of zero or
	 * less makes the task run on the next loop.
	 */
	private void startLoadTimeout() {
		initialized = false;
		if (handler == null) {
			handler = new Handler();
		}
		callbackRunnable = new Adprofit$BannerRotationTask(this);
		handler.postDelayed(callbackRunnable, loadTimeoutSeconds * 1000L);
	}

	private void startTimeout(Runnable task) {
		// A zero or negative errorCount disables per-request timeouts; the loaders still call
		// this, but nothing is posted.
		if (errorCount > 0) {
			if (uiHandler == null) {
				uiHandler = new Handler();
			}
			cancelTask = task;
			uiHandler.postDelayed(cancelTask, errorCount * 1000L);
		}
	}

	final void onBannerSwapped() {
		// Restarts the priority list at its first entry for the next pick.
		adCounter = 0;
	}

	final void cancelTimeout() {
		// A non-null cancelTask means uiHandler was created in startTimeout. Clearing the field
		// also makes isCurrentTimeoutCallback return false for the removed task.
		if (cancelTask != null) {
			uiHandler.removeCallbacks(cancelTask);
			cancelTask = null;
		}
	}

	// Picks the next usable ad type from the priority list of the current
	// locale; returns -1 once the list is exhausted.
	private int nextAdType() {
		// adCounter moves before the entry is checked, and a disabled or unregistered type
		// recurses to the next entry. Example: list ["4", "12"] with type 4 disabled: the counter
		// goes 0 to 1, 4 is rejected, and the recursion takes "12" (counter 2); the following call
		// finds 2 >= 2 and returns -1. A non-numeric entry is logged and the loop goes on.
		while (adParams != null) {
			String locale = Locale.getDefault().toString();
			// Lists are looked up by the full default locale string, such as "ja_JP"; a missing or
			// empty list falls back to the "*" list.
			String[] lang = (String[]) adParams.get(locale);
			if (lang == null || lang.length <= 0) {
				lang = (String[]) adParams.get("*");
			}
			if (lang == null || adCounter >= lang.length) {
				break;
			}
			Log.i("Adprofit", "ad priority " + adCounter);
			String typeStr = lang[adCounter];
			adCounter++;
			try {
				int resolvedType = Integer.valueOf(resolveKey(typeStr));
				if (!isAdTypeEnabled(resolvedType)) {
					Log.i("Adprofit", "ad priority error invalid ad type=" + resolvedType);
					return nextAdType();
				}
				Log.i("Adprofit", String.format("request ad %s %s", typeStr, adTag));
				return resolvedType;
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
				Log.i("Adprofit", "ad priority error invalid name=" + typeStr);
			}
		}
		return -1;
	}

	// Scales the positive weights so that they add up to 100; any rounding
	// remainder goes to the largest weight.
	private static void normalizeWeights(float[] weights) {
		// Each positive weight w becomes w × 100 / total, where total includes the zero and -1
		// entries. Example: [30, 10, 0, ...] gives total 40, so 30 becomes 75 and 10 becomes 25.
		// With [50, -1] the total is 49, 50 becomes about 102.04, and the rounding step below
		// pulls it back to 100. The loop bound 65 must equal the length of the array startAd
		// builds.
		int index = 0;
		int nonZero = 0;
		float total = 0.0F;
		for (int i = 0; i < 65; i++) {
			float weight = weights[i];
			total += weight;
			if (weight > 0.0F) {
				nonZero++;
			}
		}
		// With no positive weight nothing is scaled, and the draw in startAd then finds no band.
		if (nonZero > 0) {
			float extra = 100.0F - total;
			int maxIndex = 0;
			float max = 0.0F;
			float sum = 0.0F;
			for (; index < 65; index++) {
				if (weights[index] > 0.0F) {
					weights[index] += weights[index] * extra / total;
					// A result below zero arises only when -1 entries push total below zero; it is
					// clamped so the draw ignores that type.
					if (weights[index] < 0.0F) {
						weights[index] = 0.0F;
					}
					sum += weights[index];
					if (max < weights[index]) {
						max = weights[index];
						maxIndex = index;
					}
				}
			}
			// Float rounding can leave the sum slightly off 100; the difference goes to the
			// largest weight so that the bands reach 100.
			if (sum != 100.0F) {
				weights[maxIndex] += 100.0F - sum;
			}
		}
	}

	/**
	 * A type is usable when it has a registered, non-empty item and its adTypeDisabled flag is
	 * clear. Types without a flag case, such as 2, 10, 39, 40 to 43, 63 and 999, pass on the item
	 * alone.
	 */
	private boolean isAdTypeEnabled(int adType) {
		String key = String.valueOf(adType);
		MyListItem item = (MyListItem) adItems.get(key);
		boolean enabled;
		if (item != null && item.count() > 0) {
			switch (adType) {
				case 1:
					if (adTypeDisabled1) {
						return false;
					}
					break;
				case 3:
					if (adTypeDisabled3) {
						return false;
					}
					break;
				case 4:
					if (adTypeDisabled4) {
						return false;
					}
					break;
				case 5:
					if (adTypeDisabled5) {
						return false;
					}
					break;
				case 6:
					if (adTypeDisabled6) {
						return false;
					}
					break;
				case 7:
					if (adTypeDisabled7) {
						return false;
					}
					break;
				case 8:
					if (adTypeDisabled8) {
						return false;
					}
					break;
				case 9:
					if (adTypeDisabled9) {
						return false;
					}
					break;
				case 11:
					if (adTypeDisabled11) {
						return false;
					}
					break;
				case 12:
					if (adTypeDisabled12) {
						return false;
					}
					break;
				case 13:
					if (adTypeDisabled13) {
						return false;
					}
					break;
				case 14:
					if (adTypeDisabled14) {
						return false;
					}
					break;
				case 15:
					if (adTypeDisabled15) {
						return false;
					}
					break;
				case 16:
					if (adTypeDisabled16) {
						return false;
					}
					break;
				case 17:
					if (adTypeDisabled17) {
						return false;
					}
					break;
				case 18:
					if (adTypeDisabled18) {
						return false;
					}
					break;
				case 19:
					if (adTypeDisabled19) {
						return false;
					}
					break;
				case 20:
					if (adTypeDisabled20) {
						return false;
					}
					break;
				case 21:
					if (adTypeDisabled21) {
						return false;
					}
					break;
				case 22:
					if (adTypeDisabled22) {
						return false;
					}
					break;
				case 23:
					if (adTypeDisabled23) {
						return false;
					}
					break;
				case 24:
					if (adTypeDisabled24) {
						return false;
					}
					break;
				case 25:
					if (adTypeDisabled25) {
						return false;
					}
					break;
				case 26:
					if (adTypeDisabled26) {
						return false;
					}
					break;
				case 27:
					if (adTypeDisabled27) {
						return false;
					}
					break;
				case 28:
					if (adTypeDisabled28) {
						return false;
					}
					break;
				case 29:
					if (adTypeDisabled29) {
						return false;
					}
					break;
				case 30:
					if (adTypeDisabled30) {
						return false;
					}
					break;
				case 31:
					if (adTypeDisabled31) {
						return false;
					}
					break;
				case 32:
					if (adTypeDisabled32) {
						return false;
					}
					break;
				case 33:
					if (adTypeDisabled33) {
						return false;
					}
					break;
				case 34:
					if (adTypeDisabled34) {
						return false;
					}
					break;
				case 35:
					if (adTypeDisabled35) {
						return false;
					}
					break;
				case 36:
					if (adTypeDisabled36) {
						return false;
					}
					break;
				case 37:
					if (adTypeDisabled37) {
						return false;
					}
					break;
				case 38:
					if (adTypeDisabled38) {
						return false;
					}
					break;
				case 44:
					if (adTypeDisabled44) {
						return false;
					}
					break;
				case 45:
					if (adTypeDisabled45) {
						return false;
					}
					break;
				case 46:
					if (adTypeDisabled46) {
						return false;
					}
					break;
				case 47:
					if (adTypeDisabled47) {
						return false;
					}
					break;
				case 48:
					if (adTypeDisabled48) {
						return false;
					}
					break;
				case 49:
					if (adTypeDisabled49) {
						return false;
					}
					break;
				case 50:
					if (adTypeDisabled50) {
						return false;
					}
					break;
				case 51:
					if (adTypeDisabled51) {
						return false;
					}
					break;
				case 52:
					if (adTypeDisabled52) {
						return false;
					}
					break;
				case 53:
					if (adTypeDisabled53) {
						return false;
					}
					break;
				case 54:
					if (adTypeDisabled54) {
						return false;
					}
					break;
				case 55:
					if (adTypeDisabled55) {
						return false;
					}
					break;
				case 56:
					if (adTypeDisabled56) {
						return false;
					}
					break;
				case 57:
					if (adTypeDisabled57) {
						return false;
					}
					break;
				case 58:
					if (adTypeDisabled58) {
						return false;
					}
					break;
				case 59:
					if (adTypeDisabled59) {
						return false;
					}
					break;
				case 60:
					if (adTypeDisabled60) {
						return false;
					}
					break;
				case 61:
					if (adTypeDisabled61) {
						return false;
					}
					break;
				case 62:
					if (adTypeDisabled62) {
						return false;
					}
					break;
				case 64:
					if (adTypeDisabled64) {
						return false;
					}
					break;
				case 65:
					if (adTypeDisabled65) {
						return false;
					}
					break;
				case 66:
					if (adTypeDisabled66) {
						return false;
					}
					break;
				case 67:
					if (adTypeDisabled67) {
						return false;
					}
					break;
				case 68:
					if (adTypeDisabled68) {
						return false;
					}
					break;
				case 69:
					if (adTypeDisabled69) {
						return false;
					}
					break;
				default:
					break;
			}
			enabled = true;
		} else {
			enabled = false;
		}
		return enabled;
	}

	/**
	 * Disabled or unregistered types weigh 0; otherwise this returns the stored weight, or 0 when
	 * the type has none. A stored -1 is returned as is. bannerViewMap must already be loaded,
	 * which startAd's loadSavedSettings call ensures.
	 */
	private float getWeight(int adType) {
		float weight;
		if (!isAdTypeEnabled(adType)) {
			weight = 0.0F;
		} else {
			String key = String.valueOf(adType);
			Float value = (Float) this.bannerViewMap.get(key);
			weight = value == null ? 0.0F : value.floatValue();
		}
		return weight;
	}

	/**
	 * Type 1. An INTERSTITIAL item creates the AdMob interstitial and starts loading it into
	 * interstitialAds. Otherwise a banner AdView is inserted at index 0 of group, recorded in
	 * bannerAds, loaded and guarded by a timeout.
	 */
	private void loadAdMob(Activity activity, ViewGroup group) {
		int bannerGender = 1;
		MyListItem item = (MyListItem) adItems.get("1");
		if ("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.adMobInterstitial = new InterstitialAd(activity);
			interstitialAds.adMobInterstitial.setAdUnitId(item.getValue("id"));
			interstitialAds.loadStartTime = System.currentTimeMillis();
			int gender;
			// Gender "1" and "2" pass through and anything else becomes 0. registerAdMob stores
			// "0", so requests carry 0 unless the item is changed elsewhere; a missing gender key
			// would make Integer.valueOf throw.
			switch (Integer.valueOf(item.getValue("gender"))) {
				case 1:
					gender = 1;
					break;
				case 2:
					gender = 2;
					break;
				default:
					gender = 0;
					break;
			}
			AdRequest request = new AdRequest.Builder().setGender(gender).build();
			interstitialAds.adMobInterstitial.setAdListener(new Adprofit$MyAdMobInterstitialListener(this, activity));
			interstitialAds.adMobInterstitial.loadAd(request);
		} else {
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			AdSize size;
			if (item.getValue("width") != null && item.getValue("height") != null) {
				int width = Integer.valueOf(item.getValue("width"));
				int height = Integer.valueOf(item.getValue("height"));
				size = new AdSize(width, height);
			} else {
				size = AdSize.BANNER;
			}
			AdView view = new AdView(activity.getApplicationContext());
			view.setAdUnitId(item.getValue("id"));
			view.setAdSize(size);
			// Stored sizes are in dp and the layout multiplies them by density; e.g. AdSize.BANNER
			// (320x50) at density 3.0 is 960x150 px. gravity 1 is Gravity.CENTER_HORIZONTAL.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (size.getWidth() * metrics.density),
					(int) (size.getHeight() * metrics.density));
			params.gravity = 1;
			// Index 0 puts the new ad first, which is the child startAd removes on the next
			// rotation.
			group.addView(view, 0, params);
			bannerAds.adMobView = view;
			// bannerGender starts at 1, so case 1 keeps it; case 2 and all other values set it
			// explicitly.
			switch (Integer.valueOf(item.getValue("gender"))) {
				case 1:
					break;
				case 2:
					bannerGender = 2;
					break;
				default:
					bannerGender = 0;
					break;
			}
			AdRequest request = new AdRequest.Builder().setGender(bannerGender).build();
			view.setAdListener(new Adprofit$MyAdMobListener(this, activity, group, view));
			// A synchronous exception from loadAd goes straight to failover and returns before a
			// timeout is scheduled. A normal start is guarded by Adprofit$OnTimeoutCallbackAdmob
			// after errorCount seconds.
			try {
				view.loadAd(request);
			} catch (Exception e1) {
				e1.printStackTrace();
				onAdMobFailed(activity, group, view);
				return;
			}
			startTimeout(new Adprofit$OnTimeoutCallbackAdmob(this, activity, group, view));
		}
	}

	/**
	 * Posts the AdMob banner failover to the UI thread without a once-guard.
	 */
	void onAdMobFailed(Activity activity, ViewGroup group, AdView view) {
		activity.runOnUiThread(new Adprofit$AdMobBannerFailover(this, group, view, activity));
	}

	void onDfpFailed(Activity activity, ViewGroup group, PublisherAdView view) {
		activity.runOnUiThread(new Adprofit$DfpBannerFailover(this, group, view, activity));
	}

	/**
	 * Type 4. The interstitial branch hands the pending-show flag to the
	 * Adprofit$MyNendInterstitial and clears it. The banner branch builds a NendAdView with the
	 * stored spot id and api key, 320x50 dp by default.
	 */
	private void loadNend(Activity activity, ViewGroup group) {
		MyListItem item = (MyListItem) adItems.get("4");
		if ("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.houseAd = new Adprofit$MyNendInterstitial(this, activity, (byte) 0);
			interstitialAds.houseAd.showPending = interstitialAds.loading;
			interstitialAds.loading = false;
			interstitialAds.loadStartTime = System.currentTimeMillis();
			interstitialAds.houseAd.load(item);
		} else {
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			String spotId = item.getValue("spotId");
			String apiKey = item.getValue("apiKey");
			int height;
			int width;
			if (item.getValue("width") != null && item.getValue("height") != null) {
				width = Integer.valueOf(item.getValue("width"));
				height = Integer.valueOf(item.getValue("height"));
			} else {
				width = 320;
				height = 50;
			}
			NendAdView view = new NendAdView(activity.getApplicationContext(), Integer.valueOf(spotId).intValue(), apiKey);
			view.setListener(new Adprofit$MyNendListener(this, activity, group, view));
			// This loader accepts a null group and then loads without attaching the view.
			if (group != null) {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * metrics.density),
						(int) (height * metrics.density));
				params.gravity = 1;
				group.addView(view, 0, params);
			}
			try {
				view.loadAd();
			} catch (Exception e1) {
				e1.printStackTrace();
				// A synchronous failure goes through onNendFailed, whose guard lets only the first
				// failure post a failover.
				onNendFailed(activity, group, view);
				return;
			}
			startTimeout(new Adprofit$OnTimeoutCallbackNend(this, activity, group, view));
		}
	}

	/**
	 * adTypeDisabled4 is both the once-guard and the flag isAdTypeEnabled checks, so after one
	 * failure type 4 is left out of later picks until clearAdFlags runs.
	 */
	void onNendFailed(Activity activity, ViewGroup group, NendAdView view) {
		if (!adTypeDisabled4) {
			adTypeDisabled4 = true;
			activity.runOnUiThread(new Adprofit$NendBannerFailover(this, group, view, activity));
		}
	}

	/**
	 * Type 12 through static calls on the i-mobile SDK. The first interstitial call sets up the
	 * spot and, if a show is pending, waits in retryShow before Adprofit$ShowImobileInterstitial
	 * runs; the banner branch attaches an Adprofit$MyImobileView and passes it to the SDK.
	 */
	private void loadImobile(Activity activity, ViewGroup group) {
		MyListItem item = (MyListItem) adItems.get("12");
		if ("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			String publisherId = item.getValue("publiserId");
			String mediaId = item.getValue("mediaId");
			String spotId = item.getValue("spotId");
			interstitialAds.imobileSpotId = spotId;
			if (!imobileInterstitialRegistered) {
				jp.co.imobile.sdkads.android.e.a(activity, publisherId, mediaId, spotId);
				jp.co.imobile.sdkads.android.e.a(spotId, new Adprofit$MyImobileInterstitialListener(this, activity));
				jp.co.imobile.sdkads.android.e.a(spotId);
				// Stamping imobileShownTime makes retryShow wait: called now, it reposts itself
				// every second until 10 s have passed, then clears the stamp and runs the show
				// runnable.
				imobileShownTime = System.currentTimeMillis();
				if (interstitialAds.loading) {
					interstitialAds.loading = false;
					retryShow(activity, new Adprofit$ShowImobileInterstitial(this, activity));
				}
			} else if (interstitialAds.loading && !interstitialAds.showing) {
				interstitialAds.loading = false;
				InterstitialAds.lastShownTime = System.currentTimeMillis();
				jp.co.imobile.sdkads.android.e.a(activity, spotId);
				imobileShownTime = 0L;
			}
		} else {
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			String publisherId = item.getValue("publiserId");
			String mediaId = item.getValue("mediaId");
			String spotId = item.getValue("spotId");
			// Recorded so pause and the lock-screen path in startAd can pass the spot id to the
			// SDK later.
			bannerAds.imobileSpotId = spotId;
			int height;
			int width;
			if (item.getValue("width") != null && item.getValue("height") != null) {
				width = Integer.valueOf(item.getValue("width"));
				height = Integer.valueOf(item.getValue("height"));
			} else {
				width = 320;
				height = 50;
			}
			Adprofit$MyImobileView view = new Adprofit$MyImobileView(activity.getApplicationContext());
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * metrics.density),
					(int) (height * metrics.density));
			params.gravity = 1;
			group.addView(view, 0, params);
			jp.co.imobile.sdkads.android.e.b(activity, publisherId, mediaId, spotId);
			jp.co.imobile.sdkads.android.e.a(spotId, new Adprofit$MyImobileListener(this, activity, group, view));
			jp.co.imobile.sdkads.android.e.a(spotId);
			jp.co.imobile.sdkads.android.e.a(activity, spotId, view);
			startTimeout(new Adprofit$OnTimeoutCallbackImobile(this, activity, group, view));
		}
	}

	/**
	 * Type 11. The old banner's listener is cleared before a new InMobiBanner replaces it, so
	 * callbacks from the old banner no longer reach this class.
	 */
	private void loadInMobi(Activity activity, ViewGroup group) {
		MyListItem item = (MyListItem) adItems.get("11");
		if ("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.readyInterstitialAd = new InMobiInterstitial(activity, Long.valueOf(item.getValue("placementId")),
					new Adprofit$MyInMobiInterstitialListener(this, activity));
			interstitialAds.loadStartTime = System.currentTimeMillis();
			interstitialAds.readyInterstitialAd.load();
		} else {
			if (bannerAds.inMobiBanner != null) {
				bannerAds.inMobiBanner.setListener(null);
			}
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int width;
			int height;
			if (item.getValue("width") != null && item.getValue("height") != null) {
				width = Integer.valueOf(item.getValue("width"));
				height = Integer.valueOf(item.getValue("height"));
			} else {
				width = 320;
				height = 50;
			}
			InMobiBanner banner = new InMobiBanner(activity, Long.valueOf(item.getValue("placementId")).longValue());
			banner.setListener(new Adprofit$MyInMobiListener(this, activity, group, banner));
			// The item's refresh value applies unless the refreshInterval field is positive;
			// registerInMobi stores -1.
			int itemRefresh = Integer.valueOf(item.getValue("refresh"));
			banner.setRefreshInterval(refreshInterval > 0 ? refreshInterval : itemRefresh);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * metrics.density),
					(int) (height * metrics.density));
			params.gravity = 1;
			group.addView(banner, 0, params);
			try {
				banner.load();
			} catch (Exception e1) {
				e1.printStackTrace();
				onInMobiFailed(activity, group, banner);
				return;
			}
			// Recorded only after load() returned, so a banner that threw is not kept in
			// bannerAds.
			bannerAds.inMobiBanner = banner;
			startTimeout(new Adprofit$OnTimeoutCallbackInmobi(this, activity, group, banner));
		}
	}

	void onInMobiFailed(Activity activity, ViewGroup group, InMobiBanner banner) {
		activity.runOnUiThread(new Adprofit$InMobiBannerFailover(this, group, banner, activity));
	}

	/**
	 * Type 21: a PublisherInterstitialAd for INTERSTITIAL items, otherwise a PublisherAdView
	 * banner at the stored size or at 320x50 dp.
	 */
	private void loadDfp(Activity activity, ViewGroup group) {
		MyListItem item = (MyListItem) adItems.get("21");
		if ("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.dfpInterstitial = new PublisherInterstitialAd(activity);
			interstitialAds.dfpInterstitial.setAdUnitId(item.getValue("id"));
			interstitialAds.loadStartTime = System.currentTimeMillis();
			PublisherAdRequest request = new PublisherAdRequest.Builder().build();
			interstitialAds.dfpInterstitial.setAdListener(new Adprofit$MyDFPInterstitialListener(this, activity));
			interstitialAds.dfpInterstitial.loadAd(request);
		} else {
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int width;
			int height;
			if (item.getValue("width") != null && item.getValue("height") != null) {
				width = Integer.valueOf(item.getValue("width"));
				height = Integer.valueOf(item.getValue("height"));
			} else {
				width = 320;
				height = 50;
			}
			PublisherAdView view = new PublisherAdView(activity.getApplicationContext());
			view.setAdUnitId(item.getValue("id"));
			view.setAdSizes(new AdSize(width, height));
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * metrics.density),
					(int) (height * metrics.density));
			params.gravity = 1;
			group.addView(view, 0, params);
			bannerAds.publisherAdView = view;
			PublisherAdRequest request = new PublisherAdRequest.Builder().build();
			view.setAdListener(new Adprofit$MyDFPListener(this, activity, group, view));
			try {
				view.loadAd(request);
			} catch (Exception e1) {
				e1.printStackTrace();
				onDfpFailed(activity, group, view);
				return;
			}
			startTimeout(new Adprofit$OnTimeoutCallbackDfp(this, activity, group, view));
		}
	}

	private String adDispType;
	private String adLabel;
	private Runnable loadTask;
	private Runnable refreshTask;
	long lastRequestTime;
	private boolean adSuspended;
	private HashMap adStatusMap;
	private int adTimeout;

	/**
	 * Adds adView to viewParent on the UI thread, filling the parent and centred.
	 */
	private void showPublisherAdView(Activity activity, final ViewGroup viewParent, final PublisherAdView adView) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				lp.gravity = Gravity.CENTER;
				viewParent.addView(adView, lp);
			}

		});
	}

	/**
	 * Shared loader for the web ad types. width and height arrive in pixels: when either is
	 * positive both are used as given, otherwise the view wraps its content. A null viewParent
	 * leaves the WebView detached, and INTERSTITIAL items get a loaded callback from
	 * createInterstitialCallback.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void showWebViewAd(Activity activity, ViewGroup viewParent, final int slotId, final String adUrl, int width, int height) {
		WebView mWebView = new Adprofit$AdprofitWebView(activity.getApplicationContext());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportMultipleWindows(true);
		mWebView.setVerticalScrollbarOverlay(true);
		MyHelpers.setTransparentLayer(mWebView);
		
		DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		FrameLayout.LayoutParams loLp;
		// Using || means a 0 in one dimension still gives a fixed size; e.g. (640, 0) lays out
		// 640x0.
		if(width>0||height>0) {
			loLp = new FrameLayout.LayoutParams(width,height);
		}
		else {
			loLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		loLp.gravity = Gravity.CENTER;
		if(viewParent!=null) {
			viewParent.addView(mWebView, loLp);
		}
		Adprofit$AdprofitInterstitial$LoadedCallback callback = null;
		MyListItem item = (MyListItem)adItems.get(String.valueOf(slotId));
		String adDispType = item.getValue("adDispType");
		if("INTERSTITIAL".equals(adDispType)) {
			callback = createInterstitialCallback(activity, slotId);
			interstitialAds.loadStartTime = System.currentTimeMillis();
		}
		
		Adprofit$AdprofitNormalWebViewClient webViewClient = new Adprofit$AdprofitNormalWebViewClient(this, mWebView,activity,viewParent,slotId);
		webViewClient.loadedCallback = callback;
		mWebView.setWebViewClient(webViewClient);
		mWebView.setWebChromeClient(new WebChromeClient(){
			@Override
			public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, android.os.Message resultMsg) {
				return super.onCreateWindow(view, dialog, userGesture, resultMsg);
			}
		});

		// set timeout
		Handler cancelHandler = new Handler();
		final WebView view = mWebView;
		final Adprofit$AdprofitNormalWebViewClient webViewClient2 = webViewClient;
		final String url = adUrl;
		cancelHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (adTag == null || adTag.equals(""))
					return;
				failWebViewLoad(view, webViewClient2, url);
			}
		},10000);
		
		// A synchronous exception from loadUrl is reported through the same failWebViewLoad path
		// as the timeout.
		try {
			mWebView.loadUrl(adUrl);
		} catch (Exception e) {
			e.printStackTrace();
			failWebViewLoad(view, webViewClient, url);
			return;
		}
	}
	/**
	 * Stops the WebView, ignoring a NullPointerException from it, and reports error code -1 with
	 * the description "timeout" to the client, so timeouts and load errors share one handler.
	 */
	static void failWebViewLoad(WebView view, Adprofit$AdprofitNormalWebViewClient webViewClient2, final String url) {
		try {
			view.stopLoading();
		} catch (NullPointerException e) {
		}
		webViewClient2.onReceivedError(view, -1, "timeout", url);
	}

	/**
	 * The new Adprofit$AdprofitInterstitial takes the pending-show flag as autoShow, and the flag
	 * is then cleared. Only slot 999 stores the object in interstitialAds.adprofitInterstitial;
	 * for other slots this method keeps no reference to it.
	 */
	private Adprofit$AdprofitInterstitial$LoadedCallback createInterstitialCallback(Activity activity, final int slotId) {
		Adprofit$AdprofitInterstitial adprofitIntrst = new Adprofit$AdprofitInterstitial(this, activity, (byte) 0);
		MyListItem lnkItem = (MyListItem)adItems.get(String.valueOf(slotId));
		
		
		adprofitIntrst.autoShow = interstitialAds.loading;
		interstitialAds.loading = false;
		switch (slotId) {
			case 999:
				interstitialAds.adprofitInterstitial = adprofitIntrst;
		}
		return new Adprofit$AdprofitInterstitial$LoadedCallback(adprofitIntrst);
	}

	/**
	 * Type 23: releases primaryBanner, empties the whole area, then loads the URL at the stored
	 * size times the display density.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void showWebAdSlot23(Activity activity, ViewGroup viewParent) {
		MyListItem item = ((MyListItem)adItems.get("23"));
		clearBanner(viewParent, primaryBanner, null);
		DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int iUseWidth = (int)((int)Integer.valueOf(item.getValue("width"))*metrics.density);
		int iUseHeight = (int)((int)Integer.valueOf(item.getValue("height"))*metrics.density);
		showWebViewAd(activity, viewParent, 23, item.getValue("url"), iUseWidth, iUseHeight);
	}

	/**
	 * Type 24, mirroring loadAdMob but with the AdMob2 listeners and timeout; its interstitial
	 * also goes into interstitialAds.adMobInterstitial.
	 */
	private void showAdMobSlot24(Activity activity, ViewGroup viewParent) {
		AdView adView;
		MyListItem item = (MyListItem)adItems.get("24");
		if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.adMobInterstitial = new InterstitialAd(activity);
			interstitialAds.adMobInterstitial.setAdUnitId(item.getValue("id"));
			interstitialAds.loadStartTime = System.currentTimeMillis();
			// 1: male, 2: female, anything else: unknown
			int gender = 0;
			switch (Integer.valueOf(item.getValue("gender"))){
			case 1:
				gender = 1;
				break;
			case 2:
				gender = 2;
				break;
			}
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
	    	.setGender(gender)
	    	.build();
			interstitialAds.adMobInterstitial.setAdListener(new Adprofit$MyAdMob2InterstitialListener(this, activity));
			interstitialAds.adMobInterstitial.loadAd(adRequest);
		}
		else {
			DisplayMetrics metrics = new DisplayMetrics();
	        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        
			AdSize use;
			if(item.getValue("width")!=null&&item.getValue("height")!=null) {
				int aw = Integer.valueOf(item.getValue("width"));
				int ah = Integer.valueOf(item.getValue("height"));
				use = new AdSize(aw, ah);
			}
			else {
				use = AdSize.BANNER;
			}
			adView = new AdView(activity.getApplicationContext());
			adView.setAdUnitId(item.getValue("id"));
			adView.setAdSize(use);

			FrameLayout.LayoutParams loLp = new FrameLayout.LayoutParams((int)(use.getWidth()*metrics.density), (int)(use.getHeight()*metrics.density));
			loLp.gravity = Gravity.CENTER_HORIZONTAL;
			viewParent.addView(adView, 0,loLp);
			bannerAds.adMobView = adView;
			// 1: male, 2: female, anything else: unknown
			int gender = 0;
			switch (Integer.valueOf(item.getValue("gender"))){
			case 1:
				gender = 1;
				break;
			case 2:
				gender = 2;
				break;
			}
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
	    	.setGender(gender)
	    	.build();
			adView.setAdListener(new Adprofit$MyAdMob2Listener(this, activity,viewParent,adView));
			try {
				adView.loadAd(adRequest);
			} catch (Exception e) {
				e.printStackTrace();
				// An exception from loadAd fails over at once and skips the timeout.
				fallbackAdMobView(activity, viewParent, adView);
				return;
			}
			startTimeout(new Adprofit$OnTimeoutCallbackAdmob2(this, activity, viewParent, adView));
		}
	}
	/**
	 * Posts Adprofit$AdMobSecondBannerFailover to the UI thread.
	 */
	void fallbackAdMobView(Activity activity, final ViewGroup viewParent, final AdView adView) {
		activity.runOnUiThread(new Adprofit$AdMobSecondBannerFailover(this, viewParent, adView, activity));
	}
	
	/**
	 * Type 25, same steps as showWebAdSlot23.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void showWebAdSlot25(Activity activity, ViewGroup viewParent) {
		MyListItem item = ((MyListItem)adItems.get("25"));
		clearBanner(viewParent, primaryBanner, null);
		DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int iUseWidth = (int)((int)Integer.valueOf(item.getValue("width"))*metrics.density);
		int iUseHeight = (int)((int)Integer.valueOf(item.getValue("height"))*metrics.density);
		showWebViewAd(activity, viewParent, 25, item.getValue("url"), iUseWidth, iUseHeight);
	}

	private void showAdSlot27(final Activity activity, final ViewGroup viewParent) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	private void showAdSlot28(final Activity activity, final ViewGroup viewParent) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	private void showAdSlot29(final Activity activity, final ViewGroup viewParent) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Type 29, same steps as showWebAdSlot23.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void showWebAdSlot29(Activity activity, ViewGroup viewParent) {
		MyListItem item = ((MyListItem)adItems.get("29"));
		clearBanner(viewParent, primaryBanner, null);
		DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int iUseWidth = (int)((int)Integer.valueOf(item.getValue("width"))*metrics.density);
		int iUseHeight = (int)((int)Integer.valueOf(item.getValue("height"))*metrics.density);
		showWebViewAd(activity, viewParent, 29, item.getValue("url"), iUseWidth, iUseHeight);
	}

	private void showAdSlot30(final Activity activity, final ViewGroup viewParent) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});

	}

	private void showAdSlot31(final Activity activity, final ViewGroup viewParent) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	private void showAdSlot32(final Activity activity, final ViewGroup viewParent) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Type 33, whose item is always 320x50 dp.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void showWebAdSlot33(Activity activity, ViewGroup viewParent) {
		MyListItem item = ((MyListItem)adItems.get("33"));
		clearBanner(viewParent, primaryBanner, null);
		DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int iUseWidth = (int)((int)Integer.valueOf(item.getValue("width"))*metrics.density);
		int iUseHeight = (int)((int)Integer.valueOf(item.getValue("height"))*metrics.density);
		showWebViewAd(activity, viewParent, 33, item.getValue("url"), iUseWidth, iUseHeight);
	}

	private void showAdSlot33(final Activity activity, final ViewGroup viewParent) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	private void showAdSlot34(final Activity activity, final ViewGroup viewParent) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});

	}

	/**
	 * Type 16: a NendAdView sized to its content and inserted at index 0. Unlike loadNend there is
	 * no try/catch around loadAd, so a synchronous exception propagates to startAd's caller.
	 */
	private void showNendAd(Activity activity, ViewGroup viewParent) {
		MyListItem item = ((MyListItem)adItems.get("16"));
		DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
        String spotIdStr = item.getValue("spotId");
        String apiKeyStr = item.getValue("apiKey");
		final NendAdView adView = new NendAdView(activity.getApplicationContext(), Integer.valueOf(spotIdStr), apiKeyStr);
		FrameLayout.LayoutParams loLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		loLp.gravity = Gravity.CENTER_HORIZONTAL;
		adView.setListener(new Adprofit$MyAppbankListener(this, activity, viewParent, adView));
		viewParent.addView(adView, 0, loLp);
		adView.loadAd();
		startTimeout(new Adprofit$OnTimeoutCallbackAppbank(this, activity,viewParent,adView));
	}

	private void showAdSlot36(final Activity activity, final ViewGroup viewParent) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}
	private void showAdSlot37(final Activity activity, final ViewGroup viewParent) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}
	
	/**
	 * Type 44. The banner branch destroys any previous AdManager, adds an empty FrameLayout
	 * wrapper at index 0 for the listener, and records the manager only after load() returned.
	 */
	private void showNordeLinAd(Activity activity, ViewGroup viewParent) {
		MyListItem item = (MyListItem)adItems.get("44");
		if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.nordeLinInterstitial = new AdManager(activity, item.getValue("appId"));
			interstitialAds.loadStartTime = System.currentTimeMillis();
	    	interstitialAds.nordeLinInterstitial.setPreloadType(AdManager.PreloadType.ALL);
			interstitialAds.nordeLinInterstitial.setAdListener(new Adprofit$MyNordeLinInterstitialListener(this, activity));
			interstitialAds.nordeLinInterstitial.load();
		}
		else {
			// if already exists disable on banner
			if(bannerAds.nordeLinManager!=null) {
				bannerAds.nordeLinManager.destroy();
			}
			DisplayMetrics metrics = new DisplayMetrics();
	        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
	        String appId = item.getValue("appId");
			final AdManager manager = new AdManager(activity, appId);
			final FrameLayout wrapper = new FrameLayout(activity.getApplicationContext());
			manager.setAdListener(new Adprofit$MyNordeLinListener(this, activity, viewParent, wrapper));
			manager.setPreloadType(AdManager.PreloadType.ALL);

			int iAdWidth,iAdHeight;
			if(item.getValue("width")!=null&&item.getValue("height")!=null) {
				iAdWidth = Integer.valueOf(item.getValue("width"));
				iAdHeight = Integer.valueOf(item.getValue("height"));
			}
			else {
				iAdWidth = 320;
				iAdHeight = 50;
			}
			FrameLayout.LayoutParams loLp = new FrameLayout.LayoutParams((int)(iAdWidth*metrics.density), (int)(iAdHeight*metrics.density));
			loLp.gravity = Gravity.CENTER_HORIZONTAL;
			viewParent.addView(wrapper, 0, loLp);
			try {
				manager.load();
			} catch (Exception e) {
				e.printStackTrace();
				showFallbackBanner(activity, viewParent, wrapper);
				return;
			}
			bannerAds.nordeLinManager = manager;
			startTimeout(new Adprofit$OnTimeoutCallbackNordelin(this, activity, viewParent, wrapper));
		}
	}
	/**
	 * Removes the wrapper and re-runs startAd on the UI thread. Setting adTypeDisabled44 first
	 * both blocks repeat calls and keeps type 44 out of that new pick.
	 */
	void showFallbackBanner(final Activity activity,final ViewGroup viewParent, final ViewGroup wrapper) {
		// runs only once
		if(!adTypeDisabled44) {
			adTypeDisabled44 = true;
			activity.runOnUiThread(new Runnable() {
				public void run() {
					viewParent.removeView(wrapper);
					startAd(activity, viewParent);
				}
			});
		}
	}
	
	/**
	 * Type 45. INTERSTITIAL preloads an ADGInterstitial. A banner stops the previous ADG view,
	 * sizes the new one through adgFrameSize, inserts it at index 0 and starts it, recording it
	 * only if start() did not throw.
	 */
	private void showAdGenerationAd(Activity activity, ViewGroup viewParent) {
		MyListItem item = (MyListItem)adItems.get("45");
		if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.adgInterstitial = new ADGInterstitial(activity);
			interstitialAds.adgInterstitial.setLocationId(item.getValue("locationId"));
			interstitialAds.loadStartTime = System.currentTimeMillis();
			interstitialAds.adgInterstitial.setAdListener(new Adprofit$MyAdGenerationInterstitialListener(this, activity));
			interstitialAds.adgInterstitial.preload();
		}
		else {
			// if already exists disable on banner
			if(bannerAds.adgView!=null) {
				bannerAds.adgView.stop();
			}
			DisplayMetrics metrics = new DisplayMetrics();
	        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

			int iAdWidth,iAdHeight;
			if(item.getValue("width")!=null&&item.getValue("height")!=null) {
				iAdWidth = Integer.valueOf(item.getValue("width"));
				iAdHeight = Integer.valueOf(item.getValue("height"));
			}
			else {
				iAdWidth = 320;
				iAdHeight = 50;
			}
	
			final ADG adg = new ADG(activity.getApplicationContext());
			adg.setLocationId(item.getValue("locationId"));
			adg.setAdFrameSize(adgFrameSize(iAdWidth, iAdHeight));
			adg.setAdListener(new Adprofit$MyADGListener(this, activity,viewParent,adg));
			adg.setReloadWithVisibilityChanged(false);
			adg.setFillerRetry(false);
	
			FrameLayout.LayoutParams loLp = new FrameLayout.LayoutParams((int)(iAdWidth*metrics.density), (int)(iAdHeight*metrics.density));
			loLp.gravity = Gravity.CENTER_HORIZONTAL;
			viewParent.addView(adg, 0, loLp);
			try {
				adg.start();
			} catch (Exception e) {
				e.printStackTrace();
				handleAdGenerationFailure(activity, viewParent, adg);
				return;
			}
			bannerAds.adgView = adg;
			startTimeout(new Adprofit$OnTimeoutCallbackAdgeneration(this, activity, viewParent, adg));
		}
	}

	/**
	 * Posts Adprofit$AdGenerationBannerFailover to the UI thread.
	 */
	void handleAdGenerationFailure(final Activity activity,
			final ViewGroup viewParent, final ADG adg) {
		activity.runOnUiThread(new Adprofit$AdGenerationBannerFailover(this, viewParent, adg, activity));
	}
	
	/**
	 * Common path for types 46 to 55. Passing keepView null makes clearBanner remove every child
	 * of viewParent, not just the previous ad, before the WebView is added. Sizes are dp times
	 * density; e.g. 320x50 at density 2.0 is 640x100 px.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void showWebAdForSlot(Activity activity, ViewGroup viewParent,int addId) {
		MyListItem item = ((MyListItem)adItems.get(String.valueOf(addId)));
		clearBanner(viewParent, primaryBanner, null);
		DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int iUseWidth = (int)((int)Integer.valueOf(item.getValue("width"))*metrics.density);
		int iUseHeight = (int)((int)Integer.valueOf(item.getValue("height"))*metrics.density);
		showWebViewAd(activity, viewParent, addId, item.getValue("url"), iUseWidth, iUseHeight);
	}
	private void showWebAdSlot46(Activity activity, ViewGroup viewParent) {
		showWebAdForSlot(activity,viewParent,46);
	}
	private void showWebAdSlot47(Activity activity, ViewGroup viewParent) {
		showWebAdForSlot(activity,viewParent,47);
	}
	private void showWebAdSlot48(Activity activity, ViewGroup viewParent) {
		showWebAdForSlot(activity,viewParent,48);
	}
	private void showWebAdSlot49(Activity activity, ViewGroup viewParent) {
		showWebAdForSlot(activity,viewParent,49);
	}
	private void showWebAdSlot50(Activity activity, ViewGroup viewParent) {
		showWebAdForSlot(activity,viewParent,50);
	}
	private void showWebAdSlot51(Activity activity, ViewGroup viewParent) {
		showWebAdForSlot(activity,viewParent,51);
	}
	private void showWebAdSlot52(Activity activity, ViewGroup viewParent) {
		showWebAdForSlot(activity,viewParent,52);
	}
	private void showWebAdSlot53(Activity activity, ViewGroup viewParent) {
		showWebAdForSlot(activity,viewParent,53);
	}
	private void showWebAdSlot54(Activity activity, ViewGroup viewParent) {
		showWebAdForSlot(activity,viewParent,54);
	}
	private void showWebAdSlot55(Activity activity, ViewGroup viewParent) {
		showWebAdForSlot(activity,viewParent,55);
	}
	
	/**
	 * Type 56. The interstitial branch creates the SDK object and shows it at once when a show is
	 * pending. The banner branch empties the area, appends a FluctView, keeps it in primaryBanner
	 * and schedules the rotation itself instead of a per-request timeout.
	 */
	private void showZucksAd(Activity activity, ViewGroup viewParent) {
		MyListItem item = (MyListItem)adItems.get("56");
		if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.directAd = new a_2(activity.getApplicationContext() ,item.getValue("mediaId"));
			interstitialAds.loadStartTime = System.currentTimeMillis();
	        a_2.a(new Adprofit$MyZucksInterstitialListener(this, activity));
			if(interstitialAds.loading && !interstitialAds.showing) {
				interstitialAds.loading = false;
		        long now = System.currentTimeMillis();
				if(interstitialAds.directAd!=null) {
					Adprofit.InterstitialAds.lastShownTime = now;
					interstitialAds.directAd.a();
				}
			}
		}
		else {
			clearBanner(viewParent, primaryBanner, null);
			
			DisplayMetrics metrics = new DisplayMetrics();
	        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        
	        String mediaId = item.getValue("mediaId");
			int iAdWidth,iAdHeight;
			if(item.getValue("width")!=null&&item.getValue("height")!=null) {
				iAdWidth = Integer.valueOf(item.getValue("width"));
				iAdHeight = Integer.valueOf(item.getValue("height"));
			}
			else {
				iAdWidth = 320;
				iAdHeight = 50;
			}

			FluctView adView = new FluctView(activity.getApplicationContext(), mediaId);
			FrameLayout.LayoutParams loLp = new FrameLayout.LayoutParams((int)(iAdWidth*metrics.density), (int)(iAdHeight*metrics.density));
			loLp.gravity = Gravity.CENTER_HORIZONTAL;
			// Appended without an index, unlike most loaders; clearBanner above already emptied
			// the area, so it is the only child.
			viewParent.addView(adView, loLp);
			primaryBanner.fluctView = adView;
			startLoadTimeout();
		}
	}
	private void showInterstitialAd57(final Activity activity) {
		MyListItem item = (MyListItem)adItems.get("57");
		if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
				}
			});
		}
	}
	
	private void showAdSlot41(final Activity activity, final ViewGroup viewParent) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}
	
	/**
	 * Types 58 and 66 both make these static AdRegistration calls on each load, so the key and
	 * test mode passed last are the ones given to the SDK.
	 */
	private void showAmazonAd(Activity activity, ViewGroup viewParent) {
		MyListItem item = (MyListItem)adItems.get("58");
		AdRegistration.setAppKey(item.getValue("appKey"));
		AdRegistration.enableTesting(Boolean.valueOf(item.getValue("testMode")));
		
		if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.amazonInterstitial = new com.amazon.device.ads.InterstitialAd(activity.getApplicationContext());
			interstitialAds.loadStartTime = System.currentTimeMillis();
			interstitialAds.amazonInterstitial.setListener(new Adprofit$MyAmazonAdInterstitialListener(this, activity));

			AdTargetingOptions rtbmy = new AdTargetingOptions(); 
			if(item.getValue("floorPrice")!=null) {
				try {
					// The stored floor is multiplied by 10000 before setFloorPrice, e.g. "3" gives
					// 30000; non-numeric text is logged and the request goes out without a floor.
					rtbmy.setFloorPrice(Long.valueOf(item.getValue("floorPrice"))*10000);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					Log.i("Adprofit", "amazon floor price error");
				}
			}
			interstitialAds.amazonInterstitial.loadAd(rtbmy);
		}
		else {
	        DisplayMetrics metrics = new DisplayMetrics();
	        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        int iUseWidth = 0;
	        int iUseHeight = 0;
	        
	        if(item.getValue("width")!=null&&item.getValue("height")!=null) {
	                iUseWidth = Integer.valueOf(item.getValue("width"));
	                iUseHeight = Integer.valueOf(item.getValue("height"));
	        }
	        else{
	                iUseWidth = 320;
	                iUseHeight = 50;
	        }
	        // amazonAdSize maps the dp pair to an SDK size and falls back to 320x50 when the pair
	        // is not in its table.
	        final AdLayout adView = new AdLayout(activity.getApplicationContext(), amazonAdSize(iUseWidth, iUseHeight));
	        FrameLayout.LayoutParams loLp = new FrameLayout.LayoutParams((int)(iUseWidth*metrics.density), (int)(iUseHeight*metrics.density));
	        loLp.gravity = Gravity.CENTER_HORIZONTAL;
	        viewParent.addView(adView,0,loLp);
	        bannerAds.amazonBanner = adView;

	        AdTargetingOptions rtbmy = new AdTargetingOptions(); 
	        if(item.getValue("floorPrice")!=null) {
	        	try {
	        		rtbmy.setFloorPrice(Long.valueOf(item.getValue("floorPrice"))*10000);
				} catch (NumberFormatException e) {
                    e.printStackTrace();
					Log.i("Adprofit", "amazon floor price error");
				}
	        }

	        adView.setListener(new Adprofit$MyAmazonAdListener(this, activity,viewParent,adView));
			adView.loadAd(rtbmy);
			startTimeout(new Adprofit$OnTimeoutCallbackAmazon(this, activity,viewParent,adView));
	    }
	}

    private static boolean fiveSdkInitialized;

    /**
     * Type 64. Inflates a layout chosen by size name, hides its nativeAdParent container, applies
     * the optional colours, then sets up the spot and a timeout. Nothing in this method makes the
     * container visible again.
     */
    private void showImobileNativeAd(final Activity activity, ViewGroup adContainer) {
        MyListItem item = (MyListItem)this.adItems.get("64");
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        String publiserId = item.getValue("publiserId");
        String mediaId = item.getValue("mediaId");
        String spotId = item.getValue("spotId");
        String titleColor = item.getValue("titleColor");
        String descriptionColor = item.getValue("descriptionColor");
        String prColor = item.getValue("prTextColor");
        String bgColor = item.getValue("backgroundColor");
        int adWidth = 320;
        int adHeight = 50;
        if(item.getValue("width") != null && item.getValue("height") != null) {
            adWidth = Integer.valueOf(item.getValue("width")).intValue();
            adHeight = Integer.valueOf(item.getValue("height")).intValue();
        }

        String resourceName = this.nativeAdLayoutName(adWidth, adHeight);
        LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getIdentifier returns 0 when the app has no layout of that name, and inflate then
        // throws. nativeAdLayoutName returns only names from its table or its 320x50 default, so
        // those layouts must exist.
        int layoutId = activity.getResources().getIdentifier(resourceName, "layout", activity.getPackageName());
        ViewGroup layout = (ViewGroup)layoutInflater.inflate(layoutId, (ViewGroup)null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)((float)adWidth * metrics.density), (int)((float)adHeight * metrics.density));
        params.gravity = 1;
        adContainer.addView(layout, 0, params);
        ViewGroup nativeContainer = (ViewGroup)layout.findViewById(activity.getResources().getIdentifier("nativeAdParent", "id", activity.getPackageName()));
        if(nativeContainer != null) {
            nativeContainer.setVisibility(View.INVISIBLE);
        }

        TextView tv;
        if(titleColor != null) {
            tv = (TextView)layout.findViewWithTag("adTitle");
            if(tv != null) {
                // Color.parseColor throws IllegalArgumentException for text that is not valid hex,
                // e.g. "GG0000".
                tv.setTextColor(Color.parseColor("#" + titleColor));
            }
        }

        if(descriptionColor != null) {
            tv = (TextView)layout.findViewWithTag("adDescription");
            if(tv != null) {
                tv.setTextColor(Color.parseColor("#" + descriptionColor));
            }
        }

        if(prColor != null) {
            tv = (TextView)layout.findViewWithTag("prText");
            if(tv != null) {
                tv.setTextColor(Color.parseColor("#" + prColor));
            }
        }

        if(bgColor != null && nativeContainer != null) {
            nativeContainer.setBackgroundColor(Color.parseColor("#" + bgColor));
        }

        jp.co.imobile.sdkads.android.e.b(activity, publiserId, mediaId, spotId);
        // Two separate Adprofit$MyImobileNativeAdListener instances are handed to the SDK, one in
        // each of these calls.
        jp.co.imobile.sdkads.android.e.a(spotId, new Adprofit$MyImobileNativeAdListener(this, activity, adContainer, layout));
        jp.co.imobile.sdkads.android.e.a(spotId);
        jp.co.imobile.sdkads.android.e.a(activity, spotId, new Adprofit$MyImobileNativeAdListener(this, activity, adContainer, layout));
        this.startTimeout(new Adprofit$OnTimeoutCallbackImobileNative(this, activity, adContainer, layout));
    }

    /**
     * Type 65, the same flow as loadAdMob with the AdMob3 listener, failover and timeout; its
     * interstitial also lands in interstitialAds.adMobInterstitial.
     */
    private void loadAdmob3Ad(final Activity activity, ViewGroup adContainer) {
        MyListItem item = (MyListItem)this.adItems.get("65");
        if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
            this.interstitialAds.adMobInterstitial = new InterstitialAd(activity);
            this.interstitialAds.adMobInterstitial.setAdUnitId(item.getValue("id"));
            this.interstitialAds.loadStartTime = System.currentTimeMillis();
            // gender1 stays 0 unless the item says 1 or 2.
            byte gender1 = 0;
            switch(Integer.valueOf(item.getValue("gender")).intValue()) {
                case 1:
                    gender1 = 1;
                    break;
                case 2:
                    gender1 = 2;
            }
            AdRequest.Builder builder1 = new AdRequest.Builder();
            AdRequest adRequest1 = builder1.setGender(gender1).build();
            this.interstitialAds.adMobInterstitial.setAdListener(new Adprofit$MyAdMob3InterstitialListener(this, activity));
            this.interstitialAds.adMobInterstitial.loadAd(adRequest1);
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Context appContext = activity.getApplicationContext();
            AdSize adSize = AdSize.BANNER;
            if(item.getValue("width") != null && item.getValue("height") != null) {
                int adWidth = Integer.valueOf(item.getValue("width")).intValue();
                int adHeight = Integer.valueOf(item.getValue("height")).intValue();
                adSize = new AdSize(adWidth, adHeight);
            }

            AdView adView = new AdView(appContext);
            adView.setAdUnitId(item.getValue("id"));
            adView.setAdSize(adSize);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)((float)adSize.getWidth() * metrics.density), (int)((float)adSize.getHeight() * metrics.density));
            params.gravity = 1;
            adContainer.addView(adView, 0, params);
            this.bannerAds.adMobView = adView;
            byte gender2 = 0;
            switch(Integer.valueOf(item.getValue("gender")).intValue()) {
                case 1:
                    gender2 = 1;
                    break;
                case 2:
                    gender2 = 2;
            }

            AdRequest.Builder builder2 = new AdRequest.Builder();
            AdRequest adRequest2 = builder2.setGender(gender2).build();
            adView.setAdListener(new Adprofit$MyAdMob3Listener(this, activity, adContainer, adView));

            try {
                adView.loadAd(adRequest2);
            } catch (Exception ex) {
                ex.printStackTrace();
                this.showAdmob3Fallback(activity, adContainer, adView);
                return;
            }

            this.startTimeout(new Adprofit$OnTimeoutCallbackAdmob3(this, activity, adContainer, adView));
        }

    }

    /**
     * Posts Adprofit$AdMobThirdBannerFailover to the UI thread.
     */
    void showAdmob3Fallback(Activity activity, ViewGroup parentLayout, AdView adView) {
        activity.runOnUiThread(new Adprofit$AdMobThirdBannerFailover(this, parentLayout, adView, activity));
    }

    /**
     * Type 66, the same flow as showAmazonAd with its own listeners. It fills the same
     * interstitialAds.amazonInterstitial and bannerAds.amazonBanner fields as type 58.
     */
    private void loadAmazon2Ad(Activity activity, ViewGroup adContainer) {
        MyListItem item = (MyListItem)this.adItems.get("66");
        AdRegistration.setAppKey(item.getValue("appKey"));
        AdRegistration.enableTesting(Boolean.valueOf(item.getValue("testMode")).booleanValue());
        if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
            this.interstitialAds.amazonInterstitial = new com.amazon.device.ads.InterstitialAd(activity.getApplicationContext());
            this.interstitialAds.loadStartTime = System.currentTimeMillis();
            this.interstitialAds.amazonInterstitial.setListener(new Adprofit$MyAmazon2AdInterstitialListener(this, activity));
            AdTargetingOptions tops1 = new AdTargetingOptions();
            if(item.getValue("floorPrice") != null) {
                try {
                    tops1.setFloorPrice(Long.valueOf(item.getValue("floorPrice")).longValue() * 10000L);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    Log.i("Adprofit", "amazon2 floor price error");
                }
            }

            this.interstitialAds.amazonInterstitial.loadAd(tops1);
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int adWidth = 320;
            int adHeight = 50;
            if(item.getValue("width") != null && item.getValue("height") != null) {
                adWidth = Integer.valueOf(item.getValue("width")).intValue();
                adHeight = Integer.valueOf(item.getValue("height")).intValue();
            }

            com.amazon.device.ads.AdSize amazonSize = this.amazonAdSize(adWidth, adHeight);
            AdLayout adLayout = new AdLayout(activity.getApplicationContext(), amazonSize);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)((float)adWidth * metrics.density), (int)((float)adHeight * metrics.density));
            params.gravity = 1;
            adContainer.addView(adLayout, 0, params);
            this.bannerAds.amazonBanner = adLayout;
            AdTargetingOptions tops2 = new AdTargetingOptions();
            if(item.getValue("floorPrice") != null) {
                try {
                    tops2.setFloorPrice(Long.valueOf(item.getValue("floorPrice")).longValue() * 10000L);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    Log.i("Adprofit", "amazon2 floor price error");
                }
            }

            adLayout.setListener(new Adprofit$MyAmazon2AdListener(this, activity, adContainer, adLayout));
            adLayout.loadAd(tops2);
            this.startTimeout(new Adprofit$OnTimeoutCallbackAmazon2(this, activity, adContainer, adLayout));
        }

    }

    /**
     * Type 67. MoPubView is built with the activity rather than the application context, inserted
     * at index 0 and loaded without a try/catch, then guarded by a timeout.
     */
    private void loadMopubAd(Activity activity, ViewGroup adContainer) {
        MyListItem item = (MyListItem)this.adItems.get("67");
        if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
            this.interstitialAds.moPubInterstitial = new MoPubInterstitial(activity, item.getValue("unitId"));
            this.interstitialAds.moPubInterstitial.setTesting(Boolean.valueOf(item.getValue("testMode")).booleanValue());
            this.interstitialAds.loadStartTime = System.currentTimeMillis();
            this.interstitialAds.moPubInterstitial.setInterstitialAdListener(new Adprofit$MyMoPubAdInterstitialListener(this, activity));
            this.interstitialAds.moPubInterstitial.load();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int adWidth = 320;
            int adHeight = 50;
            if(item.getValue("width") != null && item.getValue("height") != null) {
                adWidth = Integer.valueOf(item.getValue("width")).intValue();
                adHeight = Integer.valueOf(item.getValue("height")).intValue();
            }

            MoPubView moPubView = new MoPubView(activity);
            moPubView.setAdUnitId(item.getValue("unitId"));
            moPubView.setTesting(Boolean.valueOf(item.getValue("testMode")).booleanValue());
            moPubView.setBannerAdListener(new Adprofit$MyMoPubAdListener(this, activity, adContainer, moPubView));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)((float)adWidth * metrics.density), (int)((float)adHeight * metrics.density));
            params.gravity = 1;
            adContainer.addView(moPubView, 0, params);
            this.bannerAds.moPubView = moPubView;
            moPubView.loadAd();
            this.startTimeout(new Adprofit$OnTimeoutCallbackMopub(this, activity, adContainer, moPubView));
        }

    }

    // Returns true only when this call is the one that initializes the Five SDK.
    private static boolean initFiveSdk(Context context, String appId, boolean testmode) {
        // Static flag shared by all instances, so only the first call in the process initializes
        // the SDK.
        if(fiveSdkInitialized) {
            return false;
        } else {
            AdConfig config = new AdConfig(appId);
            config.features = EnumSet.of(AdSize2.INTERSTITIAL_LANDSCAPE, AdSize2.INTERSTITIAL_PORTRAIT, AdSize2.IN_FEED);
            config.debugMode = testmode;
            AdService.initialize2(context, config);
            AdService.getInstance().destroy();
            fiveSdkInitialized = true;
            return true;
        }
    }

    /**
     * Type 68. The first call in the process initializes the SDK. In that call the interstitial is
     * dropped, type 68 is disabled and the next interstitial is requested, while a banner is added
     * but not loaded. Later calls, once clearAdFlags re-enables type 68, load normally.
     */
    private void loadFiveAd(Activity activity, ViewGroup adContainer) {
        MyListItem item = (MyListItem)this.adItems.get("68");
        if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
            boolean testMode = Boolean.valueOf(item.getValue("testMode")).booleanValue();
            boolean wasInitializedInline = initFiveSdk(activity.getApplicationContext(), item.getValue("appId"), testMode);
            this.interstitialAds.fiveInterstitial = new FiveInterstitialAd(activity, item.getValue("slotId"));
            this.interstitialAds.loadStartTime = System.currentTimeMillis();
            this.interstitialAds.fiveInterstitial.setListener(new Adprofit$MyFiveAdInterstitialListener(this, activity));
            if(!wasInitializedInline) {
                this.interstitialAds.fiveInterstitial.load();
                this.interstitialAds.fiveInterstitial.setSound(Boolean.valueOf(item.getValue("sound")).booleanValue());
            } else {
                this.interstitialAds.fiveInterstitial = null;
                this.adTypeDisabled68 = true;
                activity.runOnUiThread(new Adprofit$LoadNextInterstitial(this, activity));
            }
        } else {
            this.clearBanner(adContainer, this.primaryBanner, null);
            int adHeight = 50;
            int adWidth = 320;
            boolean bannerTestMode = Boolean.valueOf(item.getValue("testMode")).booleanValue();
            boolean bannerInitInline = initFiveSdk(activity.getApplicationContext(), item.getValue("appId"), bannerTestMode);
            DisplayMetrics bannerDisplay = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(bannerDisplay);
            if(item.getValue("width") != null && item.getValue("height") != null) {
                adWidth = Integer.valueOf(item.getValue("width")).intValue();
                adHeight = Integer.valueOf(item.getValue("height")).intValue();
            }

            // FiveBannerAd takes its width in pixels; e.g. 320 dp at density 2.0 is 640.
            FiveBannerAd bannerAd = new FiveBannerAd(activity, item.getValue("slotId"), (int)((float)adWidth * bannerDisplay.density));
            boolean sound = Boolean.valueOf(item.getValue("sound")).booleanValue();
            bannerAd.setListener(new Adprofit$MyFiveAdListener(this, activity, adContainer, bannerAd, sound));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)((float)adWidth * bannerDisplay.density), (int)((float)adHeight * bannerDisplay.density));
            layoutParams.gravity = 1;
            // Appended at the end of the area; clearBanner above already removed the other
            // children.
            adContainer.addView(bannerAd, layoutParams);
            this.bannerAds.fiveView = bannerAd;
            if(!bannerInitInline) {
                bannerAd.load();
                this.startTimeout(new Adprofit$OnTimeoutCallbackFive(this, activity, adContainer, bannerAd));
            }
        }

    }

    /**
     * Type 69. The interstitial is an Adprofit$AdprofitRFMInterstitial whose listener is set
     * before load(). The banner RFMAdView is appended after clearing the area, and no per-request
     * timeout is started for it.
     */
    private void showRubiconAd(Activity activity, ViewGroup adContainer) {
        MyListItem item = (MyListItem)this.adItems.get("69");
        if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
            this.interstitialAds.offerwallAd = new Adprofit$AdprofitRFMInterstitial(activity, item.getValue("server"), item.getValue("pubId"), item.getValue("appId"));
            this.interstitialAds.offerwallAd.listener = new Adprofit$MyRubiconAdInterstitialListener(this, activity);
            this.interstitialAds.loadStartTime = System.currentTimeMillis();
            this.interstitialAds.offerwallAd.load();
        } else {
            this.clearBanner(adContainer, this.primaryBanner, null);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int adWidth = 320;
            int adHeight = 50;
            if(item.getValue("width") != null && item.getValue("height") != null) {
                adWidth = Integer.valueOf(item.getValue("width")).intValue();
                adHeight = Integer.valueOf(item.getValue("height")).intValue();
            }

            RFMAdView rfmAdView = new RFMAdView(activity);
            rfmAdView.setRFMAdViewListener(new Adprofit$MyRubiconAdListener(this, activity, adContainer, rfmAdView));
            rfmAdView.enableHWAcceleration(true);
            RFMAdRequest request = new RFMAdRequest();
            request.setRFMParams(item.getValue("server"), item.getValue("pubId"), item.getValue("appId"));
            request.setAdDimensionParams(adWidth, adHeight);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)((float)adWidth * metrics.density), (int)((float)adHeight * metrics.density));
            params.gravity = 1;
            adContainer.addView(rfmAdView, params);
            this.bannerAds.rfmAdView = rfmAdView;
            rfmAdView.requestRFMAd(request);
        }

    }

    /**
     * Direct-URL interstitial (type 999), reached when startAd picks -1. It acts only when a show
     * is pending and none is on screen: it empties the area, stops banner rotation through
     * adStarted, prepares the interstitial object, publishes it in
     * Adprofit$AdprofitInterstitial.current and starts AdprofitInterstitialActivity.
     */
    private void showInterstitialActivity(final Activity activity, ViewGroup adContainer) {
        if(this.interstitialAds.loading && !this.interstitialAds.showing) {
            MyListItem item = (MyListItem)this.adItems.get("999");
            if(item != null) {
                this.clearBanner(adContainer, this.primaryBanner, null);
                this.interstitialAds.loading = false;
                Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
                this.setBannerActive(false);
                // loading was cleared just above, so the object created here gets autoShow false.
                this.createInterstitialCallback(activity, 999);
                this.interstitialAds.loadStartTime = System.currentTimeMillis();
                Adprofit$AdprofitInterstitial.current = this.interstitialAds.adprofitInterstitial;
                Intent intent = new Intent(activity, AdprofitInterstitialActivity.class);
                intent.putExtra("storeUrl", this.adNetworkName);
                activity.startActivity(intent);
            }

        }
    }

    // ウェブのインタースティシャル表示中はバナーのローテーションを止める
    private void setBannerActive(boolean active) {
        adStarted = active;
    }

    /**
     * Turns rotation off by setting -1, but startAd's loadSavedSettings restores a stored
     * adprofitRotation value, so this lasts only while none is stored.
     */
    public final void resetLoadTimeout() {
        this.loadTimeoutSeconds = -1;
    }

    /**
     * 60000 ms, so showInterstitial refuses a non-forced show within 60 s of the last one; the
     * interval defaults to 0.
     */
    public final void setInterstitialIntervalDefault() {
        this.interstitialAds.showInterval = 60000L;
    }

    /**
     * The default setters affect only the fallback maps that loadSavedSettings builds when nothing
     * stored matches.
     */
    public final void setDefaultPercent1(float value) {
        this.defaultPercent1 = value;
    }

    /**
     * Setting 0 instead of the initial -1 keeps type 6 out of both the draw and the normalization
     * total.
     */
    public final void resetDefaultPercent6() {
        this.defaultPercent6 = 0.0F;
    }

    public final void resetDefaultPercent10() {
        this.defaultPercent10 = 0.0F;
    }

    public final void resetDefaultPercent8() {
        this.defaultPercent8 = 0.0F;
    }

    public final void resetDefaultPercent9() {
        this.defaultPercent9 = 0.0F;
    }

    public final void resetDefaultPercent12() {
        this.defaultPercent12 = 0.0F;
    }

    public final void setDefaultPercent11(float value) {
        this.defaultPercent11 = value;
    }

    public final void resetDefaultPercent15() {
        this.defaultPercent15 = 0.0F;
    }

    public final void resetDefaultPercent17() {
        this.defaultPercent17 = 0.0F;
    }

    public final void resetDefaultPercent18() {
        this.defaultPercent18 = 0.0F;
    }

    public final void resetDefaultPercent21() {
        this.defaultPercent21 = 0.0F;
    }

    public final void setDefaultPercent22(float value) {
        this.defaultPercent22 = value;
    }

    public final void setDefaultPercent23(float value) {
        this.defaultPercent23 = value;
    }

    public final void resetDefaultPercent24() {
        this.defaultPercent24 = 0.0F;
    }

    public final void resetDefaultPercent25() {
        this.defaultPercent25 = 0.0F;
    }

    public final void resetDefaultPercent26() {
        this.defaultPercent26 = 0.0F;
    }

    public final void resetDefaultPercent38() {
        this.defaultPercent38 = 0.0F;
    }

    public final void resetDefaultPercent29() {
        this.defaultPercent29 = 0.0F;
    }

    public final void resetDefaultPercent30() {
        this.defaultPercent30 = 0.0F;
    }

    public final void resetDefaultPercent31() {
        this.defaultPercent31 = 0.0F;
    }

    public final void resetDefaultPercent33() {
        this.defaultPercent33 = 0.0F;
    }

    public final void resetDefaultPercent34() {
        this.defaultPercent34 = 0.0F;
    }

    public final void resetDefaultPercent16() {
        this.defaultPercent16 = 0.0F;
    }

    public final void resetDefaultPercent37() {
        this.defaultPercent37 = 0.0F;
    }

    public final void resetDefaultPercent44() {
        this.defaultPercent44 = 0.0F;
    }

    public final void resetDefaultPercent45() {
        this.defaultPercent45 = 0.0F;
    }

    public final void resetDefaultPercent46() {
        this.defaultPercent46 = 0.0F;
    }

    public final void resetDefaultPercent47() {
        this.defaultPercent47 = 0.0F;
    }

    public final void resetDefaultPercent48() {
        this.defaultPercent48 = 0.0F;
    }

    public final void resetDefaultPercent49() {
        this.defaultPercent49 = 0.0F;
    }

    public final void resetDefaultPercent50() {
        this.defaultPercent50 = 0.0F;
    }

    public final void resetDefaultPercent51() {
        this.defaultPercent51 = 0.0F;
    }

    public final void resetDefaultPercent52() {
        this.defaultPercent52 = 0.0F;
    }

    public final void resetDefaultPercent53() {
        this.defaultPercent53 = 0.0F;
    }

    public final void resetDefaultPercent54() {
        this.defaultPercent54 = 0.0F;
    }

    public final void resetDefaultPercent55() {
        this.defaultPercent55 = 0.0F;
    }

    public final void resetDefaultPercent56() {
        this.defaultPercent56 = 0.0F;
    }

    public final void resetDefaultPercent19() {
        this.defaultPercent19 = 0.0F;
    }

    public final void resetDefaultPercent58() {
        this.defaultPercent58 = 0.0F;
    }

    public final void resetDefaultPercent64() {
        this.defaultPercent64 = 0.0F;
    }

    public final void resetDefaultPercent65() {
        this.defaultPercent65 = 0.0F;
    }

    public final void resetDefaultPercent66() {
        this.defaultPercent66 = 0.0F;
    }

    public final void resetDefaultPercent67() {
        this.defaultPercent67 = 0.0F;
    }

    public final void resetDefaultPercent68() {
        this.defaultPercent68 = 0.0F;
    }

    public final void resetDefaultPercent69() {
        this.defaultPercent69 = 0.0F;
    }

    /**
     * Default locale rules are copied into adTypeSettings only in the fallback case; the fallback
     * weights are not filtered by them.
     */
    public final void setDefaultLocaleRule1(String inCountName) {
        this.defaultLocaleRule1 = inCountName;
    }

    public final void setDefaultLocaleRule6(String inCountName) {
        this.defaultLocaleRule6 = inCountName;
    }

    public final void setDefaultLocaleRule4(String inCountName) {
        this.defaultLocaleRule4 = inCountName;
    }

    public final void setDefaultLocaleRule8(String inCountName) {
        this.defaultLocaleRule8 = inCountName;
    }

    public final void setDefaultLocaleRule9(String inCountName) {
        this.defaultLocaleRule9 = inCountName;
    }

    public final void setDefaultLocaleRule12(String inCountName) {
        this.defaultLocaleRule12 = inCountName;
    }

    public final void setDefaultLocaleRule11(String inCountName) {
        this.defaultLocaleRule11 = inCountName;
    }

    public final void setDefaultLocaleRule15(String inCountName) {
        this.defaultLocaleRule15 = inCountName;
    }

    public final void setDefaultLocaleRule17(String inCountName) {
        this.defaultLocaleRule17 = inCountName;
    }

    public final void setDefaultLocaleRule18(String inCountName) {
        this.defaultLocaleRule18 = inCountName;
    }

    public final void setDefaultLocaleRule21(String inCountName) {
        this.defaultLocaleRule21 = inCountName;
    }

    public final void setDefaultLocaleRule22(String inCountName) {
        this.defaultLocaleRule22 = inCountName;
    }

    public final void setDefaultLocaleRule23(String inCountName) {
        this.defaultLocaleRule23 = inCountName;
    }

    public final void setDefaultLocaleRule24(String inCountName) {
        this.defaultLocaleRule24 = inCountName;
    }

    public final void setDefaultLocaleRule25(String inCountName) {
        this.defaultLocaleRule25 = inCountName;
    }

    public final void setDefaultLocaleRule26(String inCountName) {
        this.defaultLocaleRule26 = inCountName;
    }

    public final void setDefaultLocaleRule38(String inCountName) {
        this.defaultLocaleRule38 = inCountName;
    }

    public final void setDefaultLocaleRule29(String inCountName) {
        this.defaultLocaleRule29 = inCountName;
    }

    public final void setDefaultLocaleRule30(String inCountName) {
        this.defaultLocaleRule30 = inCountName;
    }

    public final void setDefaultLocaleRule31(String inCountName) {
        this.defaultLocaleRule31 = inCountName;
    }

    public final void setDefaultLocaleRule33(String inCountName) {
        this.defaultLocaleRule33 = inCountName;
    }

    public final void setDefaultLocaleRule34(String inCountName) {
        this.defaultLocaleRule34 = inCountName;
    }

    public final void setDefaultLocaleRule16(String inCountName) {
        this.defaultLocaleRule16 = inCountName;
    }

    public final void setDefaultLocaleRule37(String inCountName) {
        this.defaultLocaleRule37 = inCountName;
    }

    public final void setDefaultLocaleRule44(String inCountName) {
        this.defaultLocaleRule44 = inCountName;
    }

    public final void setDefaultLocaleRule45(String inCountName) {
        this.defaultLocaleRule45 = inCountName;
    }

    public final void setDefaultLocaleRule46(String inCountName) {
        this.defaultLocaleRule46 = inCountName;
    }

    public final void setDefaultLocaleRule47(String inCountName) {
        this.defaultLocaleRule47 = inCountName;
    }

    public final void setDefaultLocaleRule48(String inCountName) {
        this.defaultLocaleRule48 = inCountName;
    }

    public final void setDefaultLocaleRule49(String inCountName) {
        this.defaultLocaleRule49 = inCountName;
    }

    public final void setDefaultLocaleRule50(String inCountName) {
        this.defaultLocaleRule50 = inCountName;
    }

    public final void setDefaultLocaleRule51(String inCountName) {
        this.defaultLocaleRule51 = inCountName;
    }

    public final void setDefaultLocaleRule52(String inCountName) {
        this.defaultLocaleRule52 = inCountName;
    }

    public final void setDefaultLocaleRule53(String inCountName) {
        this.defaultLocaleRule53 = inCountName;
    }

    public final void setDefaultLocaleRule54(String inCountName) {
        this.defaultLocaleRule54 = inCountName;
    }

    public final void setDefaultLocaleRule55(String inCountName) {
        this.defaultLocaleRule55 = inCountName;
    }

    public final void setDefaultLocaleRule56(String inCountName) {
        this.defaultLocaleRule56 = inCountName;
    }

    static {
        activeAdId = -1;
        fiveSdkInitialized = false;
    }

    /**
     * Run by runShowCallback and runDismissCallback; set through setCallbacks and cleared by
     * destroy.
     */
    private Runnable showCallback;
    private Runnable dismissCallback;
    /**
     * When true, retryShow stops polling and drops its pending runnable.
     */
    private boolean showRetryDisabled;
    /**
     * Holds the interstitials of the last show, copied by updateInterstitial(false); pause,
     * destroy and releaseInterstitialBackup act on it.
     */
    protected InterstitialAds interstitialBackup;

    /**
     * デフォルトロケール設定
     */
    public final void setDefaultLocaleRule19(String s) {
        defaultLocaleRule19 = s;
    }

    public final void setDefaultLocaleRule58(String s) {
        defaultLocaleRule58 = s;
    }

    public final void setDefaultLocaleRule59(String s) {
        defaultLocaleRule59 = s;
    }

    public final void setDefaultLocaleRule60(String s) {
        defaultLocaleRule60 = s;
    }

    public final void setDefaultLocaleRule61(String s) {
        defaultLocaleRule61 = s;
    }

    public final void setDefaultLocaleRule62(String s) {
        defaultLocaleRule62 = s;
    }

    public final void setDefaultLocaleRule64(String s) {
        defaultLocaleRule64 = s;
    }

    public final void setDefaultLocaleRule65(String s) {
        defaultLocaleRule65 = s;
    }

    /**
     * 広告を停止
     */
    public final void pause() {
        // Order: stop rotation, release some banners when rotation is off, drop pending
        // interstitial shows, then pause the SDK views in both holders.
        adStarted = false;

        // Removing the posted rotation sets initialized to true; startLoadTimeout sets it back to
        // false.
        if (Adprofit.callbackRunnable != null) {
            handler.removeCallbacks(callbackRunnable);
            callbackRunnable = null;
            initialized = true;
        }

        // Only with rotation off and adObjectParams set (empty adTag) does pause remove the views
        // for types 5, 15, 17 and 18.
        if (loadTimeoutSeconds <= 0 && adObjectParams != null) {
            if (activeAdId == 5 || activeAdId == 15
                    || activeAdId == 17 || activeAdId == 18) {
                ViewGroup layout = (ViewGroup) adObjectParams.viewRef.get();
                if (layout != null) {
                    clearBanner(layout, primaryBanner, null);
                }
            }
        }

        // InterstitialAds.pause only clears loading, so a show that was waiting for a load will
        // not happen.
        if (interstitialAds != null) {
            interstitialAds.pause();
        }
        if (interstitialBackup != null) {
            interstitialBackup.pause();
        }

        int i;
        BannerAds banners[];
        BannerAds ads;

        banners = new BannerAds[] { primaryBanner, bannerAds };
        for (i = 0; i < banners.length; i++) {
            ads = banners[i];
            if (ads.adMobView != null) {
                ads.adMobView.pause();
            }
            if (ads.adMobView != null) {
                ads.adMobView.pause();
            }
            if (ads.adMobView != null) {
                ads.adMobView.pause();
            }
            if (ads.amazonBanner != null) {
                ads.amazonBanner.pause();
            }
            if (ads.imobileSpotId != null) {
                // Passes the spot id to the SDK for the pause; the lock-screen path in startAd
                // makes the other call with the same spot id.
                jp.co.imobile.sdkads.android.e.b(ads.imobileSpotId);
            }
            if (ads.fluctView != null) {
                ads.fluctView.stop();
            }
        }
    }

    /**
     * 広告フラグをクリア
     */
    public final void clearAdFlags() {
        // Re-enables every type that has a flag and restarts the priority list. showBanner and
        // updateInterstitial(false) call it.
        adTypeDisabled69 = false;
        adTypeDisabled68 = false;
        adTypeDisabled67 = false;
        adTypeDisabled66 = false;
        adTypeDisabled65 = false;
        adTypeDisabled64 = false;
        adTypeDisabled58 = false;
        adTypeDisabled62 = false;
        adTypeDisabled61 = false;
        adTypeDisabled60 = false;
        adTypeDisabled59 = false;
        adTypeDisabled19 = false;
        adTypeDisabled57 = false;
        adTypeDisabled56 = false;
        adTypeDisabled55 = false;
        adTypeDisabled54 = false;
        adTypeDisabled53 = false;
        adTypeDisabled52 = false;
        adTypeDisabled51 = false;
        adTypeDisabled50 = false;
        adTypeDisabled49 = false;
        adTypeDisabled48 = false;
        adTypeDisabled47 = false;
        adTypeDisabled46 = false;
        adTypeDisabled45 = false;
        adTypeDisabled44 = false;
        adTypeDisabled37 = false;
        adTypeDisabled36 = false;
        adTypeDisabled16 = false;
        adTypeDisabled35 = false;
        adTypeDisabled34 = false;
        adTypeDisabled33 = false;
        adTypeDisabled32 = false;
        adTypeDisabled31 = false;
        adTypeDisabled30 = false;
        adTypeDisabled29 = false;
        adTypeDisabled28 = false;
        adTypeDisabled27 = false;
        adTypeDisabled38 = false;
        adTypeDisabled26 = false;
        adTypeDisabled25 = false;
        adTypeDisabled24 = false;
        adTypeDisabled23 = false;
        adTypeDisabled22 = false;
        adTypeDisabled21 = false;
        adTypeDisabled20 = false;
        adTypeDisabled18 = false;
        adTypeDisabled17 = false;
        adTypeDisabled15 = false;
        adTypeDisabled14 = false;
        adTypeDisabled13 = false;
        adTypeDisabled11 = false;
        adTypeDisabled12 = false;
        adTypeDisabled9 = false;
        adTypeDisabled8 = false;
        adTypeDisabled4 = false;
        adTypeDisabled7 = false;
        adTypeDisabled6 = false;
        adTypeDisabled5 = false;
        adTypeDisabled3 = false;
        adTypeDisabled1 = false;
        adCounter = 0;
    }

    /**
     * 設定ファイル中の #-- ディレクティブを処理
     */
    private void processDirective(Context c, String[] s, int i) {
        // Handles three kinds of header line: #--notification and #--alert show a message once per
        // revision, #--app-params stores a text block under a key, and #--ad-priority replaces
        // adParams. Body lines follow the header and start with "#", so the weight parser ignores
        // them.
        int j;
        if (s[i].startsWith("#--notification ") || s[i].startsWith("#--alert ")) {
            int notificationRev = -1;
            boolean alert = (s[i].startsWith("#--alert "));
            SharedPreferences pref =
                c.getSharedPreferences("adprofitc", Context.MODE_PRIVATE);
            // The last shown revision is kept in "adprofitc" without adTag, so it is shared by
            // every instance in the app.
            int rev = pref.getInt("notification.rev", -1);
            String url = null;

            // Header words are split on single spaces. rev.N is required, and processing stops
            // when N equals the saved revision; url= overrides the link; target<op><lang> compares
            // MyHelpers.getLanguage(c) as text. Example: "target>=ja" with language "en" gives
            // "en".compareTo("ja") < 0, so nothing is shown.
            String[] params = s[i].split(" ");
            if (params.length < 2) {
                return;
            }
            if (alert == false) {
                url = adSpotId;
            }

            for (int p = 0; p < params.length; p++) {
                if (params[p].startsWith("rev.")) {
                    try {
                        notificationRev = Integer.valueOf(params[p].substring("rev.".length()));
                    } catch (Exception ex) {
                        return;
                    }
                    if (rev == notificationRev) {
                        return;
                    }
                } else if (params[p].startsWith("url=")) {
                    url = params[p].substring("url=".length());
                } else if (params[p].startsWith("target")) {
                    String condition = params[p].substring("target".length());
                    boolean flag = false;
                    String opr;
                    String lang = MyHelpers.getLanguage(c);

                    // A two-character operator is recognised when its second character is "=":
                    // "<=en" gives "<=" and "en", while "=ja" gives "=" and "ja". "target" with
                    // nothing after it makes substring throw.
                    if (condition.length() > 2 && condition.charAt(1) == '=') {
                        opr = condition.substring(0, 2);
                        condition = condition.substring(2);
                    } else {
                        opr = condition.substring(0, 1);
                        condition = condition.substring(1);
                    }
                    if (opr.equals("<")) {
                        flag = lang.compareTo(condition) < 0;
                    } else if (opr.equals("<=")) {
                        flag = lang.compareTo(condition) <= 0;
                    } else if (opr.equals(">")) {
                        flag = lang.compareTo(condition) > 0;
                    } else if (opr.equals(">=")) {
                        flag = lang.compareTo(condition) >= 0;
                    } else if (opr.equals("=")) {
                        flag = lang.compareTo(condition) == 0;
                    }

                    if (flag == false) {
                        return; // not matched
                    }
                }
            }

            // rev必須
            if ((alert == false && url == null) || notificationRev == -1) {
                return;
            }

            String cancel, open;

            cancel = "Cancel";
            // The open button appears for an alert with a url= link, labelled "Open", or "開く" on a
            // ja_JP device; a #open line in the body can add or relabel it.
            if (alert) {
                open = null;
                if (url != null && url.length() > 0) {
                    open = "Open";
                }
                if (Locale.JAPAN.toString().equals(Locale.getDefault().toString())) {
                    if (url != null && url.length() > 0) {
                        open = "開く";
                    }
                }
            } else {
                open = null;
            }
            String fullUrl = "";
            StringBuffer buffer = new StringBuffer();
            String lang, l, ll, ul;
            // Body lines are read for the device's language only: "#ja " on Locale.JAPAN, "#en "
            // otherwise. Prefixed keys follow the same pattern, e.g. "#cancel#ja Close" sets the
            // cancel label and "#url#ja " followed by a link sets the link.
            if (Locale.JAPAN.equals(Locale.getDefault())) {
                lang = "#ja ";
            } else {
                lang = "#en ";
            }
            l = String.format("#cancel%s", lang);
            ll = String.format("#open%s", lang);
            ul = String.format("#url%s", lang);
            for (j = i + 1; j < s.length; j++) {
                if (s[j].startsWith("#-end-")) {
                    break;
                } else if (s[j].startsWith(lang)) {
                    // Alert lines are joined with newlines; notification lines are concatenated
                    // without a separator.
                    if (alert && buffer.length() > 0) {
                        buffer.append("\n");
                    }
                    buffer.append(s[j].substring(lang.length()));
                } else if (s[j].startsWith(l)) {
                    cancel = s[j].substring(l.length());
                } else if (s[j].startsWith(ll)) {
                    open = s[j].substring(ll.length());
                } else if (s[j].startsWith(ul)) {
                    fullUrl = s[j].substring(ul.length());
                }
            }

            String message = buffer.toString();
            // Nothing happens when the block gave neither text nor link. Otherwise the revision is
            // saved before anything is shown, so this revision is not shown again even if the
            // dialog cannot appear.
            if (message.length() > 0 || fullUrl.length() > 0) {
                SharedPreferences.Editor editor;
                editor = pref.edit();
                editor.putInt("notification.rev", notificationRev);
                editor.commit();

                if (alert) {
                    final Context finalc = c;
                    final String notificationMsg = message;
                    final String final_url = fullUrl;
                    final String final_cancel = cancel;
                    final String final_open = open;
                    final int final_notification_rev = notificationRev;
                    final String final_adspot_url = url;

                    // The context is cast to Activity, which throws ClassCastException for any
                    // other Context. Nothing is shown while the activity is finishing.
                    Activity a = (Activity)c;
                    if (a.isFinishing() == false) {
                        a.runOnUiThread(new Runnable() {
                            public void run() {
                                AlertDialog.Builder builder;
                                builder = new AlertDialog.Builder(finalc);
                                builder.setMessage(notificationMsg);
                                builder.setCancelable(false);
                                // The positive button carries the cancel label and just closes;
                                // the negative button carries the open label and opens the #url
                                // link, or else the url= link.
                                builder.setPositiveButton(final_cancel,
                                                          new DialogInterface.OnClickListener() {
                                                              @Override
                                                              public void onClick(DialogInterface dialog, int which) {
                                                                  dialog.cancel();
                                                              }
                                                          });
                                if (final_open != null && final_open.length() > 0) {
                                    builder.setNegativeButton(final_open, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            if (final_url.length() > 0) {
                                            finalc.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(final_url)));
                                            } else if (final_adspot_url != null && final_adspot_url.length() > 0) {
                                            finalc.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(final_adspot_url)));
                                            }
                                            dialog.cancel();
                                            }
                                            });
                                }
                                AlertDialog alert = builder.create();
                                alert.setOwnerActivity((Activity)finalc);
                                alert.show();
                            }
                        });
                    }
                } else {
                    NotificationManager manager = (NotificationManager)
                                                  c.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        Context finalc = c;
                        final String final_adspot_url = url;
                        CharSequence charseq = finalc.getPackageManager().
                                                   getApplicationLabel(finalc.getApplicationInfo());

                        int icon;
                        // adRequestCount is the icon resource id set by setNotificationIcon; 0
                        // falls back to the platform star.
                        if (adRequestCount != 0) {
                            icon = adRequestCount;
                        } else {
                            icon = android.R.drawable.btn_star;
                        }
                        Notification notification = new Notification(icon, message,
                                System.currentTimeMillis());
                        // The notification opens the url= link or adSpotId, not the #url line.
                        // notificationRev is the notification id, so each revision gets its own
                        // entry.
                        Intent i2 = new Intent("android.intent.action.VIEW", Uri.parse(final_adspot_url));

                        i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        notification.setLatestEventInfo(finalc,
                                                        charseq, message, PendingIntent.getActivity(finalc, 0, i2, 0));
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        manager.notify(notificationRev, notification);
                    }
                }
            }
        } else if (s[i].startsWith("#--app-params ")) {
            // Example: "#--app-params colors" followed by "# red", "# blue" and "#-end-app-params"
            // stores "red\nblue\n" under app-params-colors. Lines without the "# " prefix are
            // skipped, and an empty block removes the key.
            String[] a = s[i].split(" ");
            String key, params;

            if (a.length >= 2) {
                key = a[1];
                StringBuffer b = new StringBuffer();
                for (j = i + 1; j < s.length; j++) {
                    String x = s[j];
                    if (x.startsWith("#-end-app-params")) {
                        break;
                    } else if (x.startsWith("# ")) {
                        b.append(x.substring("# ".length()));
                        b.append("\n");
                    }
                }
                params = b.toString();
                if (params.length() > 0) {
                    SharedPreferences.Editor editor = c.getSharedPreferences("adprofitc" + adTag, Context.MODE_PRIVATE).edit();
                    editor.putString("app-params-" + key, params);
                    editor.commit();
                    String.format("app-params key=%s params=%s", key, params);
                } else {
                    SharedPreferences.Editor editor = c.getSharedPreferences("adprofitc" + adTag, Context.MODE_PRIVATE).edit();
                    editor.remove("app-params-" + key);
                    editor.commit();
                }
            }
        } else if (s[i].startsWith("#--ad-priority")) {
            // Lines such as "#ja_JP 4,12" map ja_JP to ["4", "12"], and "#* 1" sets the fallback
            // list. The block ends at "#-end-ad-priority" or at the first line with fewer than two
            // space-separated words, and the new map replaces adParams whole.
            String[] a;
            HashMap m = new HashMap();
            for (j = i + 1; j < s.length; j++) {
                String x = s[j];
                if (x.startsWith("#-end-ad-priority")) {
                    break;
                }
                a = x.split(" ");
                if (a.length >= 2) {
                } else {
                    break;
                }
                m.put(a[0].substring(1), a[1].split(","));
            }
            adParams = m;
        }
    }

    /**
     * Returns the block stored by #--app-params, each row ending in "\n", or null when absent.
     */
    public final String getAppParams(Context c, String key) {
        SharedPreferences pref = c.getSharedPreferences(
                                     "adprofitc" + adTag, Context.MODE_PRIVATE);
        return pref.getString("app-params-" + key, null);
    }

    public final void setNotificationIcon() {
        // Uses the app's profitmark drawable as the notification icon.
        adRequestCount = R.drawable.profitmark;
    }

    public final void setAdSpotId(String adSpot) {
        // Default link for #--notification.
        adSpotId = adSpot;
    }

    /**
     * GoogleAnalytics
     */
    public static void setTracker(Tracker t) {
        // Static, so one tracker serves every instance; null turns the Analytics part of sendEvent
        // off.
        tracker = t;
    }

    /**
     * 幅と高さに合う ADG のフレームサイズ (該当なしは SP)
     */
    private static ADG.AdFrameSize adgFrameSize(int width, int height) {
        // Builds the size table on each call and returns the first entry equal to the dp pair;
        // unknown pairs get SP.
        for (Map.Entry<ADG.AdFrameSize, Integer[]> entry : new Adprofit$AdgFrameSizeMap().entrySet()) {
            Integer[] value = entry.getValue();
            if (value[0].intValue() == width && value[1].intValue() == height) {
                return entry.getKey();
            }
        }
        return ADG.AdFrameSize.SP;
    }

    /**
     * 幅と高さに合う Amazon の広告サイズ (該当なしは 320x50)
     */
    private static com.amazon.device.ads.AdSize amazonAdSize(int width, int height) {
        // Same lookup for the Amazon sizes, falling back to SIZE_320x50.
        for (Map.Entry<com.amazon.device.ads.AdSize, Integer[]> entry : new Adprofit$AmazonAdSizeMap().entrySet()) {
            Integer[] value = entry.getValue();
            if (value[0].intValue() == width && value[1].intValue() == height) {
                return entry.getKey();
            }
        }
        return com.amazon.device.ads.AdSize.SIZE_320x50;
    }

    /**
     * 幅と高さに合うネイティブ広告のレイアウト名
     */
    private static String nativeAdLayoutName(int width, int height) {
        // Same lookup for native layout names, falling back to adprofit_native_ad_320x50.
        for (Map.Entry<String, Integer[]> entry : new Adprofit$NativeAdLayoutSizeMap().entrySet()) {
            Integer[] value = entry.getValue();
            if (value[0].intValue() == width && value[1].intValue() == height) {
                return entry.getKey();
            }
        }
        return "adprofit_native_ad_320x50";
    }

    public void onCloseInterstitial() {
    }

    /**
     * インタースティシャルを表示 (force なら表示間隔を無視)
     */
    public final boolean showInterstitial(Activity activity, boolean force) {
        // Order: refuse when showDisabled is set, maybe trigger a settings download, enforce the
        // show interval unless forced, then show the first ready interstitial in a fixed order and
        // return true. With none ready, it requests a new one with loading set so it can show once
        // loaded, and returns false.
        boolean shown;
        if (interstitialAds.showDisabled) {
            shown = false;
        } else {
            checkAndDownload((Context) activity, (SharedPreferences) null);
            long now = System.currentTimeMillis();
            // lastShownTime is static and shared by all instances. Example: interval 60000, last
            // show at 0, now 45000: 45000 < 60000, so this returns false unless force is set.
            if (!force && now - InterstitialAds.lastShownTime < interstitialAds.showInterval) {
                shown = false;
            } else {
                if (interstitialAds.adMobInterstitial != null && interstitialAds.adMobInterstitial.isLoaded()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.adMobInterstitial.show();
                    updateInterstitial(false);
                } else if (interstitialAds.videoInterstitialAd != null && interstitialAds.videoInterstitialAd.isLoaded()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.videoInterstitialAd.show();
                    updateInterstitial(false);
                } else if (interstitialAds.fullscreenAd != null && interstitialAds.fullscreenAd.isLoaded()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.fullscreenAd.show();
                    updateInterstitial(false);
                } else if (interstitialAds.readyInterstitialAd != null && interstitialAds.readyInterstitialAd.isReady()) {
                    InterstitialAds.lastShownTime = now;
                    if (interstitialAds.readyInterstitialAd != null) {
                        interstitialAds.readyInterstitialAd.show();
                    }
                    updateInterstitial(false);
                } else if (interstitialAds.dfpInterstitial != null && interstitialAds.dfpInterstitial.isLoaded()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.dfpInterstitial.show();
                    updateInterstitial(false);
                } else if (interstitialAds.houseAd != null && interstitialAds.houseAd.loaded) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.houseAd.showAfterDelay();
                    updateInterstitial(false);
                } else if (interstitialAds.imobileSpotId != null && adLoaded) {
                    InterstitialAds.lastShownTime = now;
                    jp.co.imobile.sdkads.android.e.a(activity, interstitialAds.imobileSpotId);
                    updateInterstitial(false);
                } else if (interstitialAds.adprofitInterstitial != null && Adprofit$AdprofitInterstitial.isReady(interstitialAds.adprofitInterstitial)) {
                    InterstitialAds.lastShownTime = now;
                    Adprofit$AdprofitInterstitial.show(interstitialAds.adprofitInterstitial);
                    updateInterstitial(false);
                } else if (interstitialAds.directAd != null) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.directAd.a();
                    updateInterstitial(false);
                } else if (interstitialAds.adgInterstitial != null) {
                    InterstitialAds.lastShownTime = now;
                    if (interstitialAds.adgInterstitial.show()) {
                        runShowCallback();
                    }
                    updateInterstitial(false);
                } else if (interstitialAds.amazonInterstitial != null && interstitialAds.amazonInterstitial.isReady()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.amazonInterstitial.showAd();
                    updateInterstitial(false);
                } else if (interstitialAds.rewardedAd != null && interstitialAds.rewardedAd.isReady()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.rewardedAd.showAd();
                    updateInterstitial(false);
                } else if (interstitialAds.moPubInterstitial != null && interstitialAds.moPubInterstitial.isReady()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.moPubInterstitial.show();
                    updateInterstitial(false);
                } else if (interstitialAds.nordeLinInterstitial != null && interstitialAds.nordeLinInterstitial.isReady()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.nordeLinInterstitial.showInterstitial(activity);
                    updateInterstitial(false);
                } else if (interstitialAds.fiveInterstitial != null && interstitialAds.fiveInterstitial.a() == AdState.LOADED) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.fiveInterstitial.c();
                    updateInterstitial(false);
                } else {
                    // While imobileShownTime is non-zero, false is returned without a new request.
                    // Otherwise the slot is cleared and startAd runs with no area and loading set,
                    // so a loader that honours the flag shows the next loaded interstitial.
                    if (interstitialAds.offerwallAd == null) {
                        if (imobileShownTime > 0L) {
                            return false;
                        }
                        interstitialAds.destroy();
                        updateInterstitial(false);
                        interstitialAds.loading = true;
                        startAd(activity, (ViewGroup) null);
                        return false;
                    }
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.offerwallAd.show(activity);
                    updateInterstitial(false);
                }
                shown = true;
            }
        }
        return shown;
    }

    /**
     * 10秒以内なら1秒ごとに再試行し、それ以外は runnable を実行
     */
    void retryShow(final Activity activity, final Runnable runnable) {
        // new Handler() ties the retries to the calling thread's Looper. Clearing imobileShownTime
        // before running also lifts showInterstitial's early return.
        if (!showRetryDisabled) {
            long now = System.currentTimeMillis();
            if (imobileShownTime > 0L && now - imobileShownTime < 10000L) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        retryShow(activity, runnable);
                    }
                }, 1000L);
            } else {
                imobileShownTime = 0L;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }
    }

    /**
     * 表示後はバックアップへ移し、そうでなければ読み込み済みの広告種別を無効化して破棄
     */
    void updateInterstitial(boolean disable) {
        // After a show (disable false), every flag is cleared and the slot's references are copied
        // into interstitialBackup. On failure (disable true), the type of each filled field is
        // disabled and the slot destroyed. Both paths end with resetState.
        if (!disable) {
            clearAdFlags();
            if (interstitialBackup == null) {
                interstitialBackup = new InterstitialAds();
            }
            interstitialBackup.adMobInterstitial = interstitialAds.adMobInterstitial;
            interstitialBackup.videoInterstitialAd = interstitialAds.videoInterstitialAd;
            interstitialBackup.fullscreenAd = interstitialAds.fullscreenAd;
            interstitialBackup.readyInterstitialAd = interstitialAds.readyInterstitialAd;
            interstitialBackup.dfpInterstitial = interstitialAds.dfpInterstitial;
            interstitialBackup.houseAd = interstitialAds.houseAd;
            interstitialBackup.imobileSpotId = interstitialAds.imobileSpotId;
            interstitialBackup.directAd = interstitialAds.directAd;
            interstitialBackup.directAdRequested = interstitialAds.directAdRequested;
            interstitialBackup.adgInterstitial = interstitialAds.adgInterstitial;
            interstitialBackup.amazonInterstitial = interstitialAds.amazonInterstitial;
            interstitialBackup.rewardedAd = interstitialAds.rewardedAd;
            interstitialBackup.moPubInterstitial = interstitialAds.moPubInterstitial;
            interstitialBackup.nordeLinInterstitial = interstitialAds.nordeLinInterstitial;
            interstitialBackup.fiveInterstitial = interstitialAds.fiveInterstitial;
            interstitialBackup.offerwallAd = interstitialAds.offerwallAd;
            interstitialBackup.adprofitInterstitial = interstitialAds.adprofitInterstitial;
        } else {
            // The AdMob loaders of types 1, 24 and 65 all store into adMobInterstitial, so a
            // failure here disables type 1 whichever of them loaded it; likewise
            // amazonInterstitial marks type 58 for both types 58 and 66.
            if (interstitialAds.adMobInterstitial != null) {
                adTypeDisabled1 = true;
            }
            if (interstitialAds.videoInterstitialAd != null) {
                adTypeDisabled24 = true;
            }
            if (interstitialAds.fullscreenAd != null) {
                adTypeDisabled65 = true;
            }
            if (interstitialAds.readyInterstitialAd != null) {
                adTypeDisabled11 = true;
            }
            if (interstitialAds.dfpInterstitial != null) {
                adTypeDisabled21 = true;
            }
            if (interstitialAds.houseAd != null) {
                adTypeDisabled4 = true;
            }
            if (interstitialAds.imobileSpotId != null) {
                adTypeDisabled12 = true;
            }
            if (interstitialAds.directAd != null) {
                adTypeDisabled56 = true;
            }
            if (interstitialAds.directAdRequested) {
                adTypeDisabled57 = true;
            }
            if (interstitialAds.adgInterstitial != null) {
                adTypeDisabled45 = true;
            }
            if (interstitialAds.amazonInterstitial != null) {
                adTypeDisabled58 = true;
            }
            if (interstitialAds.rewardedAd != null) {
                adTypeDisabled66 = true;
            }
            if (interstitialAds.moPubInterstitial != null) {
                adTypeDisabled67 = true;
            }
            if (interstitialAds.fiveInterstitial != null) {
                adTypeDisabled68 = true;
            }
            if (interstitialAds.offerwallAd != null) {
                adTypeDisabled69 = true;
            }
            if (interstitialAds.nordeLinInterstitial != null) {
                adTypeDisabled44 = true;
            }
            if (interstitialAds != null) {
                interstitialAds.destroy();
            }
        }
        // Clears loading and directAdRequested on both paths.
        interstitialAds.resetState();
    }

    public final void setCallbacks(Runnable show, Runnable dismiss) {
        // show and dismiss run from runShowCallback and runDismissCallback; either may be null.
        showCallback = show;
        dismissCallback = dismiss;
    }

    protected final void runShowCallback() {
        if (showCallback != null) {
            showCallback.run();
        }
    }

    protected final void runDismissCallback() {
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }

    /**
     * Releases the SDK, both interstitial holders, the callbacks, both banner holders and the
     * rotation; the banner views stay attached because no parent is passed.
     */
    public final void destroy() {
        jp.co.imobile.sdkads.android.e.b();
        interstitialAds.destroy();
        if (interstitialBackup != null) {
            interstitialBackup.destroy();
        }
        showCallback = null;
        dismissCallback = null;
        clearBanner(null, primaryBanner, null);
        clearBanner(null, bannerAds, null);
        releaseAll();
    }

    private void releaseAll() {
        // handler and callbackRunnable are static, so this cancels a rotation posted by any
        // instance.
        if (handler != null && callbackRunnable != null) {
            handler.removeCallbacks(callbackRunnable);
        }
        callbackRunnable = null;
        adObjectParams = null;
    }

    public final void releaseInterstitialBackup() {
        // Destroys and drops the backup slot; the next updateInterstitial(false) creates a new
        // one.
        if (interstitialBackup != null) {
            interstitialBackup.destroy();
            interstitialBackup = null;
        }
    }

    public final void setCallback(Adprofit$AdprofitCallback callback) {
        // Listener told when weight parsing starts in onFinishDownload.
        this.callback = callback;
    }

	/**
	 * インタースティシャル広告の保持 (ネットワークごとに1つ)
	 */
	static class InterstitialAds {
		/**
		 * One reference per network kind. lastShownTime is static, so the show interval is counted
		 * across every slot and instance. destroy calls an SDK release only for the AdManager
		 * interstitial and the AdprofitInterstitial; the other references are just dropped.
		 */
		static long lastShownTime;
		InterstitialAd adMobInterstitial;
		InterstitialAd videoInterstitialAd;
		InterstitialAd fullscreenAd;
		PublisherInterstitialAd dfpInterstitial;
		InMobiInterstitial readyInterstitialAd;
		Adprofit$MyNendInterstitial houseAd;
		String imobileSpotId;
		Adprofit$AdprofitInterstitial adprofitInterstitial;
		a_2 directAd;
		boolean directAdRequested;
		ADGInterstitial adgInterstitial;
		com.amazon.device.ads.InterstitialAd amazonInterstitial;
		com.amazon.device.ads.InterstitialAd rewardedAd;
		MoPubInterstitial moPubInterstitial;
		FiveInterstitialAd fiveInterstitial;
		Adprofit$AdprofitRFMInterstitial offerwallAd;
		AdManager nordeLinInterstitial;
		// 読み込めたらすぐ表示する
		boolean loading;
		/**
		 * showing blocks the immediate shows in loadImobile, showZucksAd and
		 * showInterstitialActivity; showDisabled makes showInterstitial return false.
		 */
		boolean showing;
		boolean showDisabled;
		/**
		 * loadStartTime is stamped by the interstitial loaders when they start; showInterval is
		 * the minimum gap in ms between shows.
		 */
		long loadStartTime;
		long showInterval;

		final void destroy() {
			if (nordeLinInterstitial != null) {
				nordeLinInterstitial.destroy();
			}
			if (adprofitInterstitial != null) {
				Adprofit$AdprofitInterstitial.release(adprofitInterstitial);
			}
			adMobInterstitial = null;
			videoInterstitialAd = null;
			fullscreenAd = null;
			dfpInterstitial = null;
			readyInterstitialAd = null;
			houseAd = null;
			imobileSpotId = null;
			adprofitInterstitial = null;
			directAd = null;
			directAdRequested = false;
			adgInterstitial = null;
			amazonInterstitial = null;
			rewardedAd = null;
			moPubInterstitial = null;
			fiveInterstitial = null;
			offerwallAd = null;
			nordeLinInterstitial = null;
		}

		final void pause() {
			loading = false;
		}

		/**
		 * True when any network reference is held.
		 */
		final boolean exists() {
			return adMobInterstitial != null || videoInterstitialAd != null || fullscreenAd != null
					|| dfpInterstitial != null || readyInterstitialAd != null || houseAd != null
					|| imobileSpotId != null || adprofitInterstitial != null || directAd != null
					|| adgInterstitial != null || amazonInterstitial != null || rewardedAd != null
					|| moPubInterstitial != null || fiveInterstitial != null || offerwallAd != null
					|| nordeLinInterstitial != null;
		}

		final void resetState() {
			loading = false;
			directAdRequested = false;
		}
	}

	/**
	 * バナー広告の保持 (ネットワークごとに1つ)
	 */
	static class BannerAds {
		/**
		 * One banner reference per network kind. clearBanner releases and nulls them, and
		 * startAd's lock-screen path resumes the VideoView fields and restarts the timer.
		 */
		AdView adMobView;
		PublisherAdView publisherAdView;
		InMobiBanner inMobiBanner;
		NendAdView nendView;
		String imobileSpotId;
		AdLayout amazonBanner;
		ADG adgView;
		e fiveView;
		MoPubView moPubView;
		RFMAdView rfmAdView;
		FluctView fluctView;
		AdManager nordeLinManager;
		WebView webView;
		VideoView millennialView;
		VideoView asteriskView;
		VideoView panoAdView;
		CountDownTimer rotationTimer;
	}
}
