package jp.co.ixvomex.ad.adprofit;
import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import jp.co.ixvomex.ad.util.MyHelpers;
import jp.co.ixvomex.ad.util.MyListItem;

import net.nend.android.NendAdView;

public class Adprofit {
	private static Handler handler;
	static Runnable callbackRunnable;
	static boolean initialized;
	private static final HashMap adNetworkMap = new Adprofit$1();
	long imobileInterstitialTime;
	boolean imobileInterstitialRegistered;
	// Per ad type: set once that network has failed, so it is skipped afterwards.
	boolean adType15Failed;
	boolean adType17Failed;
	boolean adType18Failed;
	boolean adType20Failed;
	boolean adType21Failed;
	boolean adType22Failed;
	boolean adType23Failed;
	boolean adType24Failed;
	boolean adType25Failed;
	boolean adType26Failed;
	boolean adType38Failed;
	boolean adType27Failed;
	boolean adType28Failed;
	boolean adType29Failed;
	boolean adType30Failed;
	boolean adType31Failed;
	boolean adType32Failed;
	boolean adType33Failed;
	boolean adType34Failed;
	boolean adType35Failed;
	boolean adType16Failed;
	private boolean adType36Failed;
	boolean adType37Failed;
	boolean adType44Failed;
	boolean adType45Failed;
	boolean adType46Failed;
	boolean adType1Failed;
	boolean adType3Failed;
	boolean adType5Failed;
	boolean adType6Failed;
	boolean adType7Failed;
	boolean adType4Failed;
	boolean adType8Failed;
	boolean adType9Failed;
	boolean adType12Failed;
	boolean adType11Failed;
	boolean adType13Failed;
	boolean adType14Failed;
	boolean adType47Failed;
	boolean adType48Failed;
	boolean adType49Failed;
	boolean adType50Failed;
	boolean adType51Failed;
	boolean adType52Failed;
	boolean adType53Failed;
	boolean adType54Failed;
	boolean adType55Failed;
	boolean adType56Failed;
	boolean adType57Failed;
	boolean adType19Failed;
	private boolean adType59Failed;
	private boolean adType60Failed;
	private boolean adType61Failed;
	private boolean adType62Failed;
	boolean adType58Failed;
	boolean adType64Failed;
	boolean adType65Failed;
	boolean adType66Failed;
	boolean adType67Failed;
	boolean adType68Failed;
	boolean adType69Failed;
	private HashMap adWeights;
	private HashMap adSettings;
	// Ad type priority lists keyed by locale, with "*" as the fallback.
	private HashMap adParams;
	private int loadTimeoutSeconds;
	// Seconds before a single ad request is treated as timed out.
	private int errorCount;
	private int refreshInterval;
	AdObjectParams adObjectParams;
	private Handler uiHandler;
	private Runnable cancelTask;
	private HashMap adItems = new HashMap<>();
	private int adCounter = 0;
	private String adTag = "";
	public InterstitialAds interstitialAds = new InterstitialAds();
	BannerAds bannerAds = new BannerAds();
	private float customX = -1.0F;
	private float customY = -1.0F;
	private float customWidth = -1.0F;
	private float customHeight = -1.0F;
	private float customScale = -1.0F;

	// Releases every banner held in bannerAds, then removes the children of
	// parentView except keepView (or all of them when keepView is null).
	private static void clearBanner(ViewGroup parentView,
			BannerAds bannerAds, ViewGroup keepView) {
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
			if (bannerAds.listenerBanner != null) {
				bannerAds.listenerBanner.setAdListener(null);
				bannerAds.listenerBanner.destroy();
				bannerAds.listenerBanner = null;
			}
			if (bannerAds.secondListenerBanner != null) {
				bannerAds.secondListenerBanner.setAdListener(null);
				bannerAds.secondListenerBanner.destroy();
				bannerAds.secondListenerBanner = null;
			}
			if (bannerAds.publisherAdView != null) {
				bannerAds.publisherAdView.setAdListener(null);
				bannerAds.publisherAdView.destroy();
				bannerAds.publisherAdView = null;
			}
			if (bannerAds.destroyableBanner != null) {
				bannerAds.destroyableBanner.destroy();
				bannerAds.destroyableBanner = null;
			}
			if (bannerAds.imobileSpotId != null) {
				bannerAds.imobileSpotId = null;
			}
			if (bannerAds.closableBanner != null) {
				bannerAds.closableBanner.a();
				bannerAds.closableBanner = null;
			}
			if (bannerAds.destroyAdViewBanner != null) {
				bannerAds.destroyAdViewBanner.setAdListener(null);
				bannerAds.destroyAdViewBanner.destroyAdView();
				bannerAds.destroyAdViewBanner = null;
			}
			if (bannerAds.secondDestroyableBanner != null) {
				bannerAds.secondDestroyableBanner.destroy();
				bannerAds.secondDestroyableBanner = null;
			}
			if (bannerAds.thirdDestroyableBanner != null) {
				bannerAds.thirdDestroyableBanner.destroy();
				bannerAds.thirdDestroyableBanner = null;
			}
			if (bannerAds.fourthDestroyableBanner != null) {
				bannerAds.fourthDestroyableBanner.destroy();
				bannerAds.fourthDestroyableBanner = null;
			}
			if (bannerAds.listenerHolder != null) {
				bannerAds.listenerHolder.a(null);
				bannerAds.listenerHolder = null;
			}
			if (bannerAds.rfmAdView != null) {
				bannerAds.rfmAdView.rfmAdViewDestroy();
				bannerAds.rfmAdView.setRFMAdViewListener(null);
				bannerAds.rfmAdView = null;
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}

		if (parentView == null) {
			return;
		}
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
				MyHelpers.releaseView(v);
			}
			return;
		}
		int count2 = parentView.getChildCount();
		for (int i2 = 0; i2 < count2; i2++) {
			View v = parentView.getChildAt(i2);
			MyHelpers.releaseView(v);
		}
		parentView.removeAllViews();
	}

	private void startLoadTimeout() {
		initialized = false;
		if (handler == null) {
			handler = new Handler();
		}
		callbackRunnable = new Adprofit$2(this);
		handler.postDelayed(callbackRunnable, loadTimeoutSeconds * 1000L);
	}

	private void startTimeout(Runnable task) {
		if (errorCount > 0) {
			new StringBuilder("start timeout ").append(errorCount);
			if (uiHandler == null) {
				uiHandler = new Handler();
			}
			cancelTask = task;
			uiHandler.postDelayed(cancelTask, errorCount * 1000L);
		}
	}

	final void cancelTimeout() {
		if (cancelTask != null) {
			uiHandler.removeCallbacks(cancelTask);
			cancelTask = null;
		}
	}

	// Picks the next usable ad type from the priority list of the current
	// locale; returns -1 once the list is exhausted.
	private int nextAdType() {
		while (adParams != null) {
			String locale = Locale.getDefault().toString();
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
		if (nonZero > 0) {
			float extra = 100.0F - total;
			int maxIndex = 0;
			float max = 0.0F;
			float sum = 0.0F;
			for (; index < 65; index++) {
				if (weights[index] > 0.0F) {
					weights[index] += weights[index] * extra / total;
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
			if (sum != 100.0F) {
				weights[maxIndex] += 100.0F - sum;
			}
		}
	}

	private boolean isAdTypeEnabled(int adType) {
		String key = String.valueOf(adType);
		MyListItem item = (MyListItem) adItems.get(key);
		boolean enabled;
		if (item != null && item.size() > 0) {
			switch (adType) {
				case 1:
					if (adType1Failed) {
						return false;
					}
					break;
				case 3:
					if (adType3Failed) {
						return false;
					}
					break;
				case 4:
					if (adType4Failed) {
						return false;
					}
					break;
				case 5:
					if (adType5Failed) {
						return false;
					}
					break;
				case 6:
					if (adType6Failed) {
						return false;
					}
					break;
				case 7:
					if (adType7Failed) {
						return false;
					}
					break;
				case 8:
					if (adType8Failed) {
						return false;
					}
					break;
				case 9:
					if (adType9Failed) {
						return false;
					}
					break;
				case 11:
					if (adType11Failed) {
						return false;
					}
					break;
				case 12:
					if (adType12Failed) {
						return false;
					}
					break;
				case 13:
					if (adType13Failed) {
						return false;
					}
					break;
				case 14:
					if (adType14Failed) {
						return false;
					}
					break;
				case 15:
					if (adType15Failed) {
						return false;
					}
					break;
				case 16:
					if (adType16Failed) {
						return false;
					}
					break;
				case 17:
					if (adType17Failed) {
						return false;
					}
					break;
				case 18:
					if (adType18Failed) {
						return false;
					}
					break;
				case 19:
					if (adType19Failed) {
						return false;
					}
					break;
				case 20:
					if (adType20Failed) {
						return false;
					}
					break;
				case 21:
					if (adType21Failed) {
						return false;
					}
					break;
				case 22:
					if (adType22Failed) {
						return false;
					}
					break;
				case 23:
					if (adType23Failed) {
						return false;
					}
					break;
				case 24:
					if (adType24Failed) {
						return false;
					}
					break;
				case 25:
					if (adType25Failed) {
						return false;
					}
					break;
				case 26:
					if (adType26Failed) {
						return false;
					}
					break;
				case 27:
					if (adType27Failed) {
						return false;
					}
					break;
				case 28:
					if (adType28Failed) {
						return false;
					}
					break;
				case 29:
					if (adType29Failed) {
						return false;
					}
					break;
				case 30:
					if (adType30Failed) {
						return false;
					}
					break;
				case 31:
					if (adType31Failed) {
						return false;
					}
					break;
				case 32:
					if (adType32Failed) {
						return false;
					}
					break;
				case 33:
					if (adType33Failed) {
						return false;
					}
					break;
				case 34:
					if (adType34Failed) {
						return false;
					}
					break;
				case 35:
					if (adType35Failed) {
						return false;
					}
					break;
				case 36:
					if (adType36Failed) {
						return false;
					}
					break;
				case 37:
					if (adType37Failed) {
						return false;
					}
					break;
				case 38:
					if (adType38Failed) {
						return false;
					}
					break;
				case 44:
					if (adType44Failed) {
						return false;
					}
					break;
				case 45:
					if (adType45Failed) {
						return false;
					}
					break;
				case 46:
					if (adType46Failed) {
						return false;
					}
					break;
				case 47:
					if (adType47Failed) {
						return false;
					}
					break;
				case 48:
					if (adType48Failed) {
						return false;
					}
					break;
				case 49:
					if (adType49Failed) {
						return false;
					}
					break;
				case 50:
					if (adType50Failed) {
						return false;
					}
					break;
				case 51:
					if (adType51Failed) {
						return false;
					}
					break;
				case 52:
					if (adType52Failed) {
						return false;
					}
					break;
				case 53:
					if (adType53Failed) {
						return false;
					}
					break;
				case 54:
					if (adType54Failed) {
						return false;
					}
					break;
				case 55:
					if (adType55Failed) {
						return false;
					}
					break;
				case 56:
					if (adType56Failed) {
						return false;
					}
					break;
				case 57:
					if (adType57Failed) {
						return false;
					}
					break;
				case 58:
					if (adType58Failed) {
						return false;
					}
					break;
				case 59:
					if (adType59Failed) {
						return false;
					}
					break;
				case 60:
					if (adType60Failed) {
						return false;
					}
					break;
				case 61:
					if (adType61Failed) {
						return false;
					}
					break;
				case 62:
					if (adType62Failed) {
						return false;
					}
					break;
				case 64:
					if (adType64Failed) {
						return false;
					}
					break;
				case 65:
					if (adType65Failed) {
						return false;
					}
					break;
				case 66:
					if (adType66Failed) {
						return false;
					}
					break;
				case 67:
					if (adType67Failed) {
						return false;
					}
					break;
				case 68:
					if (adType68Failed) {
						return false;
					}
					break;
				case 69:
					if (adType69Failed) {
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

	private float getAdWeight(int adType) {
		float weight;
		if (!isAdTypeEnabled(adType)) {
			weight = 0.0F;
		} else {
			String key = String.valueOf(adType);
			Float value = (Float) this.adWeights.get(key);
			weight = value == null ? 0.0F : value.floatValue();
		}
		return weight;
	}

	private void loadAdMob(Activity activity, ViewGroup group) {
		int bannerGender = 1;
		MyListItem item = (MyListItem) adItems.get("1");
		if ("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.adMobInterstitial = new InterstitialAd(activity);
			interstitialAds.adMobInterstitial.setAdUnitId(item.getValue("id"));
			interstitialAds.requestTime = System.currentTimeMillis();
			int gender;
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
			interstitialAds.adMobInterstitial.setAdListener(new MyAdMobInterstitialListener(activity));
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
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (size.getWidth() * metrics.density),
					(int) (size.getHeight() * metrics.density));
			params.gravity = 1;
			group.addView(view, 0, params);
			bannerAds.adMobView = view;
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
			view.setAdListener(new MyAdMobListener(activity, group, view));
			try {
				view.loadAd(request);
			} catch (Exception e1) {
				e1.printStackTrace();
				onAdMobFailed(activity, group, view);
				return;
			}
			startTimeout(new OnTimeoutCallbackAdmob(activity, group, view));
		}
	}

	private void onAdMobFailed(Activity activity, ViewGroup group, AdView view) {
		activity.runOnUiThread(new Adprofit$4(this, group, view, activity));
	}

	private void loadNend(Activity activity, ViewGroup group) {
		MyListItem item = (MyListItem) adItems.get("4");
		if ("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.nendInterstitial = new MyNendInterstitial(activity);
			interstitialAds.nendInterstitial.showOnLoad = interstitialAds.showRequested;
			interstitialAds.showRequested = false;
			interstitialAds.requestTime = System.currentTimeMillis();
			interstitialAds.nendInterstitial.load(item);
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
			view.setListener(new MyNendListener(activity, group, view));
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
				onNendFailed(activity, group, view);
				return;
			}
			startTimeout(new OnTimeoutCallbackNend(activity, group, view));
		}
	}

	private void onNendFailed(Activity activity, ViewGroup group, NendAdView view) {
		if (!adType4Failed) {
			adType4Failed = true;
			activity.runOnUiThread(new Adprofit$9(this, group, view, activity));
		}
	}

	private void loadImobile(Activity activity, ViewGroup group) {
		MyListItem item = (MyListItem) adItems.get("12");
		if ("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			String publisherId = item.getValue("publiserId");
			String mediaId = item.getValue("mediaId");
			String spotId = item.getValue("spotId");
			interstitialAds.imobileSpotId = spotId;
			if (!imobileInterstitialRegistered) {
				jp.co.imobile.sdkads.android.e.a(activity, publisherId, mediaId, spotId);
				jp.co.imobile.sdkads.android.e.a(spotId, new MyImobileInterstitialListener(activity));
				jp.co.imobile.sdkads.android.e.a(spotId);
				imobileInterstitialTime = System.currentTimeMillis();
				if (interstitialAds.showRequested) {
					interstitialAds.showRequested = false;
					scheduleInterstitialShow(activity, new Adprofit$13(this, activity));
				}
			} else if (interstitialAds.showRequested && !interstitialAds.showing) {
				interstitialAds.showRequested = false;
				InterstitialAds.lastShowTime = System.currentTimeMillis();
				jp.co.imobile.sdkads.android.e.a(activity, spotId);
				imobileInterstitialTime = 0L;
			}
		} else {
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			String publisherId = item.getValue("publiserId");
			String mediaId = item.getValue("mediaId");
			String spotId = item.getValue("spotId");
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
			MyImobileView view = new MyImobileView(activity.getApplicationContext());
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * metrics.density),
					(int) (height * metrics.density));
			params.gravity = 1;
			group.addView(view, 0, params);
			jp.co.imobile.sdkads.android.e.b(activity, publisherId, mediaId, spotId);
			jp.co.imobile.sdkads.android.e.a(spotId, new MyImobileListener(activity, group, view));
			jp.co.imobile.sdkads.android.e.a(spotId);
			jp.co.imobile.sdkads.android.e.a(activity, spotId, view);
			afterBannerRequest();
			startTimeout(new OnTimeoutCallbackImobile(activity, group, view));
		}
	}

	private void loadInMobi(Activity activity, ViewGroup group) {
		MyListItem item = (MyListItem) adItems.get("11");
		if ("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.inMobiInterstitial = new InMobiInterstitial(activity, Long.valueOf(item.getValue("placementId")),
					new MyInMobiInterstitialListener(activity));
			interstitialAds.requestTime = System.currentTimeMillis();
			interstitialAds.inMobiInterstitial.load();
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
			banner.setListener(new MyInMobiListener(activity, group, banner));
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
			bannerAds.inMobiBanner = banner;
			startTimeout(new OnTimeoutCallbackInmobi(activity, group, banner));
		}
	}

	private void onInMobiFailed(Activity activity, ViewGroup group, InMobiBanner banner) {
		activity.runOnUiThread(new Adprofit$15(this, group, banner, activity));
	}

	private void loadDfp(Activity activity, ViewGroup group) {
		MyListItem item = (MyListItem) adItems.get("21");
		if ("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.dfpInterstitial = new PublisherInterstitialAd(activity);
			interstitialAds.dfpInterstitial.setAdUnitId(item.getValue("id"));
			interstitialAds.requestTime = System.currentTimeMillis();
			PublisherAdRequest request = new PublisherAdRequest.Builder().build();
			interstitialAds.dfpInterstitial.setAdListener(new MyDFPInterstitialListener(activity));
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
			view.setAdListener(new MyDFPListener(activity, group, view));
			try {
				view.loadAd(request);
			} catch (Exception e1) {
				e1.printStackTrace();
				onDfpFailed(activity, group, view);
				return;
			}
			startTimeout(new OnTimeoutCallbackDfp(activity, group, view));
		}
	}
}
