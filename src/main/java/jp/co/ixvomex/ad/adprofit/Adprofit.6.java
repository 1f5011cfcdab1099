package jp.co.ixvomex.ad.adprofit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.nordelin.ads.AdManager;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.Tracker;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.interstitial.ADGInterstitial;
import java.util.HashMap;
import jp.co.ixvomex.ad.util.MyHelpers;
import jp.co.ixvomex.ad.util.MyListItem;
import jp.co.dorlero.android.fluct.jar.FluctView;
import jp.co.dorlero.android.fluct.jar.a_2;

import net.nend.android.NendAdView;

public class Adprofit{
	static Tracker tracker;
	private static Handler handler;
	static Runnable callbackRunnable;
	static boolean adStarted;
	static boolean initialized;
	private static int activeAdId = -1;
	private int adRequestCount;
	private String adSpotId;
	private String adDispType;
	private String adLabel;
	private Runnable loadTask;
	private Runnable refreshTask;
	long lastRequestTime;
	boolean adLoaded;
	private boolean adSuspended;
	boolean adTypeDisabled44;
	private HashMap adStatusMap;
	private int adTimeout;
	private int adIndex;
	private int adlantisInterval;
	private int impressionCount;
	private int errorCount;
	private int errorCount2;
	private int errorCount3;
	Adprofit.AdObjectParams adObjectParams;
	private Handler uiHandler;
	private Runnable cancelTask;
	private HashMap adItems = new HashMap<>();
	private int adCounter = 0;
	private String adTag = "";
	public Adprofit.InterstitialAds interstitialAds = new Adprofit.InterstitialAds();
	Adprofit.BannerAds primaryBanner = new Adprofit.BannerAds();
	Adprofit.BannerAds bannerAds = new Adprofit.BannerAds();
	private float defaultPercent38 = -1.0F;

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

	@SuppressLint("SetJavaScriptEnabled")
	private void showWebViewAd(Activity activity, ViewGroup viewParent, final int slotId, final String adUrl, int width, int height) {
		WebView mWebView = new AdprofitWebView(activity.getApplicationContext());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportMultipleWindows(true);
		mWebView.setVerticalScrollbarOverlay(true);
		MyHelpers.setTransparentLayer(mWebView);
		
		DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		FrameLayout.LayoutParams loLp;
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
		AdprofitInterstitial.LoadedCallback callback = null;
		MyListItem item = (MyListItem)adItems.get(String.valueOf(slotId));
		String adDispType = item.getValue("adDispType");
		if("INTERSTITIAL".equals(adDispType)) {
			callback = createInterstitialCallback(activity, slotId);
			interstitialAds.loadStartTime = System.currentTimeMillis();
		}
		
		AdprofitNormalWebViewClient webViewClient = new AdprofitNormalWebViewClient(mWebView,activity,viewParent,slotId);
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
		final AdprofitNormalWebViewClient webViewClient2 = webViewClient;
		final String url = adUrl;
		cancelHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (adTag == null || adTag.equals(""))
					return;
				failWebViewLoad(view, webViewClient2, url);
			}
		},10000);
		
		try {
			mWebView.loadUrl(adUrl);
		} catch (Exception e) {
			e.printStackTrace();
			failWebViewLoad(view, webViewClient, url);
			return;
		}

		new StringBuilder("save sPrevAdObject? ").append(adTimeout).append(",").append(adTag);
	}
	private static void failWebViewLoad(WebView view, AdprofitNormalWebViewClient webViewClient2, final String url) {
		try {
			view.stopLoading();
		} catch (NullPointerException e) {
		}
		webViewClient2.onReceivedError(view, -1, "timeout", url);
	}

	private AdprofitInterstitial.LoadedCallback createInterstitialCallback(Activity activity, final int slotId) {
		AdprofitInterstitial adprofitIntrst = new AdprofitInterstitial(activity);
		MyListItem lnkItem = (MyListItem)adItems.get(String.valueOf(slotId));
		
		
		adprofitIntrst.autoShow = interstitialAds.showOnLoad;
		interstitialAds.showOnLoad = false;
		switch (slotId) {
			case 999:
				interstitialAds.webInterstitial = adprofitIntrst;
		}
		return new AdprofitInterstitial.LoadedCallback(adprofitIntrst);
	}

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
			interstitialAds.adMobInterstitial.setAdListener(new MyAdMob2InterstitialListener(activity));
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
			adView.setAdListener(new MyAdMob2Listener(activity,viewParent,adView));
			try {
				adView.loadAd(adRequest);
			} catch (Exception e) {
				e.printStackTrace();
				fallbackAdMobView(activity, viewParent, adView);
				return;
			}
			startTimeout(new OnTimeoutCallbackAdmob2(activity, viewParent, adView));
		}
	}
	private void fallbackAdMobView(Activity activity, final ViewGroup viewParent, final AdView adView) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				viewParent.removeView(adView);
				adView.destroy();
			}
		});
	}
	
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

	private void showNendAd(Activity activity, ViewGroup viewParent) {
		MyListItem item = ((MyListItem)adItems.get("16"));
		DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
        String spotIdStr = item.getValue("spotId");
        String apiKeyStr = item.getValue("apiKey");
		final NendAdView adView = new NendAdView(activity.getApplicationContext(), Integer.valueOf(spotIdStr), apiKeyStr);
		FrameLayout.LayoutParams loLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		loLp.gravity = Gravity.CENTER_HORIZONTAL;
		adView.setListener(new MyAppbankListener(activity, viewParent, adView));
		viewParent.addView(adView, 0, loLp);
		adView.loadAd();
		startTimeout(new OnTimeoutCallbackAppbank(activity,viewParent,adView));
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
	
	private void showNordeLinAd(Activity activity, ViewGroup viewParent) {
		MyListItem item = (MyListItem)adItems.get("44");
		if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.nordeLinInterstitial = new AdManager(activity, item.getValue("appId"));
			interstitialAds.loadStartTime = System.currentTimeMillis();
	    	interstitialAds.nordeLinInterstitial.setPreloadType(AdManager.PreloadType.ALL);
			interstitialAds.nordeLinInterstitial.setAdListener(new MyNordeLinInterstitialListener(activity));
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
			manager.setAdListener(new MyNordeLinListener(activity, viewParent, wrapper));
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
			startTimeout(new OnTimeoutCallbackNordelin(activity, viewParent, wrapper));
		}
	}
	private void showFallbackBanner(final Activity activity,final ViewGroup viewParent, final ViewGroup wrapper) {
		// runs only once
		if(!adTypeDisabled44) {
			adTypeDisabled44 = true;
			activity.runOnUiThread(new Runnable() {
				public void run() {
					viewParent.removeView(wrapper);
				}
			});
		}
	}
	
	private void showAdGenerationAd(Activity activity, ViewGroup viewParent) {
		MyListItem item = (MyListItem)adItems.get("45");
		if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.adgInterstitial = new ADGInterstitial(activity);
			interstitialAds.adgInterstitial.setLocationId(item.getValue("locationId"));
			interstitialAds.loadStartTime = System.currentTimeMillis();
			interstitialAds.adgInterstitial.setAdListener(new MyAdGenerationInterstitialListener(activity));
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
			adg.setAdFrameSize(toAdSize(iAdWidth, iAdHeight));
			adg.setAdListener(new MyADGListener(activity,viewParent,adg));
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
			startTimeout(new OnTimeoutCallbackAdgeneration(activity, viewParent, adg));
		}
	}

	private void handleAdGenerationFailure(final Activity activity,
			final ViewGroup viewParent, final ADG adg) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				viewParent.removeView(adg);
				adg.stop();
			}
		});
	}
	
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
	
	private void showZucksAd(Activity activity, ViewGroup viewParent) {
		MyListItem item = (MyListItem)adItems.get("56");
		if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.fluctInterstitial = new a_2(activity.getApplicationContext() ,item.getValue("mediaId"));
			interstitialAds.loadStartTime = System.currentTimeMillis();
	        a_2.a(new MyZucksInterstitialListener(activity));
			if(interstitialAds.showOnLoad && !interstitialAds.showing) {
				interstitialAds.showOnLoad = false;
		        long now = System.currentTimeMillis();
				if(interstitialAds.fluctInterstitial!=null) {
					Adprofit.InterstitialAds.lastShowTime = now;
					interstitialAds.fluctInterstitial.a();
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
			viewParent.addView(adView, loLp);
			primaryBanner.fluctView = adView;
			startFluctRefresh();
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
	
	private void showAmazonAd(Activity activity, ViewGroup viewParent) {
		MyListItem item = (MyListItem)adItems.get("58");
		AdRegistration.setAppKey(item.getValue("appKey"));
		AdRegistration.enableTesting(Boolean.valueOf(item.getValue("testMode")));
		
		if("INTERSTITIAL".equals(item.getValue("adDispType"))) {
			interstitialAds.amazonInterstitial = new com.amazon.device.ads.InterstitialAd(activity.getApplicationContext());
			interstitialAds.loadStartTime = System.currentTimeMillis();
			interstitialAds.amazonInterstitial.setListener(new MyAmazonAdInterstitialListener(activity));

			AdTargetingOptions rtbmy = new AdTargetingOptions(); 
			if(item.getValue("floorPrice")!=null) {
				try {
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
	        final AdLayout adView = new AdLayout(activity.getApplicationContext(), toAmazonSize(iUseWidth, iUseHeight));
	        FrameLayout.LayoutParams loLp = new FrameLayout.LayoutParams((int)(iUseWidth*metrics.density), (int)(iUseHeight*metrics.density));
	        loLp.gravity = Gravity.CENTER_HORIZONTAL;
	        viewParent.addView(adView,0,loLp);
	        bannerAds.amazonLayout = adView;

	        AdTargetingOptions rtbmy = new AdTargetingOptions(); 
	        if(item.getValue("floorPrice")!=null) {
	        	try {
	        		rtbmy.setFloorPrice(Long.valueOf(item.getValue("floorPrice"))*10000);
				} catch (NumberFormatException e) {
                    e.printStackTrace();
					Log.i("Adprofit", "amazon floor price error");
				}
	        }

	        adView.setListener(new MyAmazonAdListener(activity,viewParent,adView));
			adView.loadAd(rtbmy);
			startTimeout(new OnTimeoutCallbackAmazon(activity,viewParent,adView));
	    }
	}
	
}
