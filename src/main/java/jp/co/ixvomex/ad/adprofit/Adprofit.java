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

public class Adprofit {
	private static final HashMap adNetworkMap = new AdNetworkMap();

	private static Handler handler;
	static Tracker tracker;
	static Runnable pendingTask;
	private HashMap adItems = new HashMap();
	private int adCounter = 0;
	private String adTag = "";
	public Adprofit.InterstitialAds interstitialAds = new Adprofit.InterstitialAds();
	Adprofit.BannerAds primaryBanner = new Adprofit.BannerAds();
	Adprofit.BannerAds bannerAds = new Adprofit.BannerAds();
	protected Adprofit.InterstitialAds interstitialSlot;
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
	private String adType;
	private String adSpotId;
	private String adNetworkName;
	private Runnable cancelTask;
	private HashMap adParams;
	private int loadTimeoutSeconds;
	private int adRequestCount;
	private int errorCount;
	private String appKey;
	private Handler uiHandler;
	private boolean firstLaunch = true;
	private int imobileInterval;
	private int admobInterval;
	private int criteoInterval;
	private int bannerInterval;
	private int impressionCount;
	private int adIndex;
	private boolean adShowing;
	private Runnable hideTask;
	private Runnable reloadTask;
	long imobileShownTime;
	Adprofit.AdprofitCallback callback;
	static boolean adStarted;
	static boolean adsInitialized;
	Adprofit.AdObjectParams adObjectParams;
	private static int activeAdId = -1;
	boolean adLoaded;
	private static boolean adsDisabled = false;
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
	private HashMap bannerViewMap;
	private HashMap adTypeSettings;

	private void resetInterstitial(Activity activity) {
		this.interstitialAds.adObject = null;
		this.adTypeDisabled12 = true;
		activity.runOnUiThread(new InterstitialResetTask(this, activity));
	}

	private void showLayoutBanner(Activity activity, ViewGroup parent, ViewGroup bannerView) {
		activity.runOnUiThread(new ShowLayoutBannerTask(this, parent, bannerView, activity));
	}

	private void showCustomBanner(Activity activity, ViewGroup parent, e bannerView) {
		activity.runOnUiThread(new ShowCustomBannerTask(this, parent, bannerView, activity));
	}

	private void showAmazonBanner(Activity activity, ViewGroup parent, AdLayout adLayout) {
		activity.runOnUiThread(new ShowAmazonBannerTask(this, parent, adLayout, activity));
	}

	private void showMoPubBanner(Activity activity, ViewGroup parent, MoPubView moPubView) {
		activity.runOnUiThread(new ShowMoPubBannerTask(this, parent, moPubView, activity));
	}

	private void showRfmBanner(Activity activity, ViewGroup parent, RFMAdView rfmAdView) {
		activity.runOnUiThread(new ShowRfmBannerTask(this, parent, rfmAdView, activity));
	}

	private void attachBanner(ViewGroup parent, ViewGroup bannerView, Activity activity) {
		AttachBannerTask task = new AttachBannerTask(this, parent, bannerView);
		if(activity != null) {
			activity.runOnUiThread(task);
		}
	}

	private void showAlternateAmazonBanner(Activity activity, ViewGroup parent, AdLayout adLayout) {
		activity.runOnUiThread(new ShowAlternateAmazonBannerTask(this, parent, adLayout, activity));
	}

	// Shows the Nend banner only the first time it is requested.
	private void showNendBannerOnce(Activity activity, ViewGroup parent, NendAdView nendAdView) {
		if(!this.adTypeDisabled16) {
			this.adTypeDisabled16 = true;
			activity.runOnUiThread(new ShowNendBannerTask(this, parent, nendAdView, activity));
		}
	}

	private void showAlternateLayoutBanner(Activity activity, ViewGroup parent, ViewGroup bannerView) {
		activity.runOnUiThread(new ShowAlternateLayoutBannerTask(this, parent, bannerView, activity));
	}

	// Reports the event to Google Analytics (when a tracker is set) and to Answers.
	private static void sendEvent(String category, String action, String label) {
		if(tracker != null) {
			tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
		}
		Answers.getInstance().logCustom(new CustomEvent(String.format("%s_%s", category, action)).putCustomAttribute("label", label));
	}

	public final boolean isCancelTask(Runnable runnable) {
		return runnable == this.cancelTask;
	}

	public Adprofit(String applicationKey, String appName) {
		this.appKey = applicationKey;
		this.adTag = appName;
	}

	public Adprofit(String applicationKey) {
		this(applicationKey, "");
	}

	public final void resetFirstLaunch() {
		this.firstLaunch = true;
	}

	private void checkAndDownload(Context context, SharedPreferences prefs) {
		if(this.bannerViewMap == null) {
			this.loadPreferences(context);
		} else {
			if(prefs == null) {
				prefs = context.getSharedPreferences("adprofit" + this.adTag, 0);
			}

			long prevDate = prefs.getLong("prevDate", 0L);
			long nowDate = System.currentTimeMillis();
			String prevLocale = prefs.getString("deviceLocale", "ja_JP");
			// Fetch the ad table on first launch, when the last fetch is over an hour old, or when the locale changed.
			if((this.firstLaunch && prevDate == 0L || prevDate > 0L && nowDate - prevDate > 3600000L) || !Locale.getDefault().toString().equals(prevLocale)) {
				FileDownloader downloader = new FileDownloader();
				downloader.target = this;
				downloader.callbackMethod = MyHelpers.findMethod(this, "onFinishDownload", new Class[]{String.class, Object.class});
				downloader.download(String.format("https://ads.example/ad/%s.tsv", new Object[]{appKey}), context);
			}
		}
	}
}
