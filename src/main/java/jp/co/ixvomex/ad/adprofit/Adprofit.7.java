package jp.co.ixvomex.ad.adprofit;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.core.AdConfig;
import com.ads.core.AdService;
import com.ads.core.AdSize2;
import com.ads.core.FiveBannerAd;
import com.ads.core.FiveInterstitialAd;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.syrodex.sdk.RFMAdRequest;
import com.syrodex.sdk.RFMAdView;
import java.util.EnumSet;
import java.util.HashMap;
import jp.co.ixvomex.ad.util.MyListItem;

public class Adprofit {
    private static final HashMap adNetworkMap;
    private static int activeAdId;
    private static boolean fiveSdkInitialized;
    private HashMap adItems = new HashMap<>();
    private int adIndex = 0;
    private int errorCount3;
    private int adCounter;
    private boolean adShowing;
    private String adSpotId;
    private int loadTimeoutSeconds;
    private int adRequestCount;
    private String adNetworkName;
    private String adType;
    Adprofit.AdObjectParams adObjectParams;
    public Adprofit.InterstitialAds interstitialAds = new Adprofit.InterstitialAds();
    Adprofit.BannerAds primaryBanner = new Adprofit.BannerAds();
    Adprofit.BannerAds bannerAds = new Adprofit.BannerAds();
    static Tracker tracker;
    private static Handler handler;
    private Handler uiHandler;
    private Runnable reloadTask;
    private Runnable hideTask;
    private Runnable cancelTask;
    long imobileShownTime;
    boolean adLoaded;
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
    private float defaultPercent29 = -1.0F;
    private float defaultPercent30 = -1.0F;
    private float defaultPercent31 = -1.0F;
    private float defaultPercent33 = -1.0F;
    private float defaultPercent34 = -1.0F;
    private float defaultPercent16 = -1.0F;
    private float defaultPercent37 = -1.0F;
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
    private float defaultPercent19 = -1.0F;
    private float defaultPercent58 = -1.0F;
    private float defaultPercent64 = -1.0F;
    private float defaultPercent65 = -1.0F;
    private float defaultPercent66 = -1.0F;
    private float defaultPercent67 = -1.0F;
    private float defaultPercent68 = -1.0F;
    private float defaultPercent69 = -1.0F;
    private String defaultLocaleRule1 = "*";
    private String defaultLocaleRule6 = "*";
    private String defaultLocaleRule4 = "*";
    private String defaultLocaleRule8 = "*";
    private String defaultLocaleRule9 = "*";
    private String defaultLocaleRule12 = "*";
    private String defaultLocaleRule11 = "*";
    private String defaultLocaleRule15 = "*";
    private String defaultLocaleRule17 = "*";
    private String defaultLocaleRule18 = "*";
    private String defaultLocaleRule21 = "*";
    private String defaultLocaleRule22 = "*";
    private String defaultLocaleRule23 = "*";
    private String defaultLocaleRule24 = "*";
    private String defaultLocaleRule25 = "*";
    private String defaultLocaleRule26 = "*";
    private String defaultLocaleRule38 = "*";
    private String defaultLocaleRule29 = "*";
    private String defaultLocaleRule30 = "*";
    private String defaultLocaleRule31 = "*";
    private String defaultLocaleRule33 = "*";
    private String defaultLocaleRule34 = "*";
    private String defaultLocaleRule16 = "*";
    private String defaultLocaleRule37 = "*";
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
    boolean adTypeDisabled68;
    static boolean adStarted;
    static boolean initialized;
    static Runnable callbackRunnable;

    private void showImobileNativeAd(final Activity activity, ViewGroup adContainer) {
        MyListItem item = (MyListItem)this.adItems.get("64");
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        String publiserId = item.a("publiserId");
        String mediaId = item.a("mediaId");
        String spotId = item.a("spotId");
        String titleColor = item.a("titleColor");
        String descriptionColor = item.a("descriptionColor");
        String prColor = item.a("prTextColor");
        String bgColor = item.a("backgroundColor");
        int adWidth = 320;
        int adHeight = 50;
        if(item.a("width") != null && item.a("height") != null) {
            adWidth = Integer.valueOf(item.a("width")).intValue();
            adHeight = Integer.valueOf(item.a("height")).intValue();
        }

        String resourceName = this.nativeLayoutName(adWidth, adHeight);
        LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService("layout_inflater");
        int layoutId = activity.getResources().getIdentifier(resourceName, "layout", activity.getPackageName());
        ViewGroup layout = (ViewGroup)layoutInflater.inflate(layoutId, (ViewGroup)null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)((float)adWidth * metrics.density), (int)((float)adHeight * metrics.density));
        params.gravity = 1;
        adContainer.addView(layout, 0, params);
        ViewGroup nativeContainer = (ViewGroup)layout.findViewById(activity.getResources().getIdentifier("nativeAdParent", "id", activity.getPackageName()));
        if(nativeContainer != null) {
            nativeContainer.setVisibility(4);
        }

        TextView tv;
        if(titleColor != null) {
            tv = (TextView)layout.findViewWithTag("adTitle");
            if(tv != null) {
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
        jp.co.imobile.sdkads.android.e.a(spotId, new Adprofit.MyImobileNativeAdListener(activity, adContainer, layout));
        jp.co.imobile.sdkads.android.e.a(spotId);
        jp.co.imobile.sdkads.android.e.a(activity, spotId, new Adprofit.MyImobileNativeAdListener(activity, adContainer, layout));
        this.startTimeout(new Adprofit.OnTimeoutCallbackImobileNative(activity, adContainer, layout));
    }

    private void loadAdmob3Ad(final Activity activity, ViewGroup adContainer) {
        MyListItem item = (MyListItem)this.adItems.get("65");
        if("INTERSTITIAL".equals(item.a("adDispType"))) {
            this.interstitialAds.adMobInterstitial = new InterstitialAd(activity);
            this.interstitialAds.adMobInterstitial.setAdUnitId(item.a("id"));
            this.interstitialAds.lastLoadTime = System.currentTimeMillis();
            byte gender1 = 0;
            switch(Integer.valueOf(item.a("gender")).intValue()) {
                case 1:
                    gender1 = 1;
                    break;
                case 2:
                    gender1 = 2;
            }
            AdRequest.Builder builder1 = new AdRequest.Builder();
            AdRequest adRequest1 = builder1.setGender(gender1).build();
            this.interstitialAds.adMobInterstitial.setAdListener(new Adprofit.MyAdMob3InterstitialListener(activity));
            this.interstitialAds.adMobInterstitial.loadAd(adRequest1);
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Context appContext = activity.getApplicationContext();
            AdSize adSize = AdSize.BANNER;
            if(item.a("width") != null && item.a("height") != null) {
                int adWidth = Integer.valueOf(item.a("width")).intValue();
                int adHeight = Integer.valueOf(item.a("height")).intValue();
                adSize = new AdSize(adWidth, adHeight);
            }

            AdView adView = new AdView(appContext);
            adView.setAdUnitId(item.a("id"));
            adView.setAdSize(adSize);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)((float)adSize.getWidth() * metrics.density), (int)((float)adSize.getHeight() * metrics.density));
            params.gravity = 1;
            adContainer.addView(adView, 0, params);
            this.bannerAds.adMobView = adView;
            byte gender2 = 0;
            switch(Integer.valueOf(item.a("gender")).intValue()) {
                case 1:
                    gender2 = 1;
                    break;
                case 2:
                    gender2 = 2;
            }

            AdRequest.Builder builder2 = new AdRequest.Builder();
            AdRequest adRequest2 = builder2.setGender(gender2).build();
            adView.setAdListener(new Adprofit.MyAdMob3Listener(activity, adContainer, adView));

            try {
                adView.loadAd(adRequest2);
            } catch (Exception ex) {
                ex.printStackTrace();
                this.showAdmob3Fallback(activity, adContainer, adView);
                return;
            }

            this.startTimeout(new Adprofit.OnTimeoutCallbackAdmob3(activity, adContainer, adView));
        }

    }

    private void showAdmob3Fallback(Activity activity, ViewGroup parentLayout, AdView adView) {
        activity.runOnUiThread(new Adprofit.AdmobFallbackRunnable(parentLayout, adView, activity));
    }

    private void loadAmazon2Ad(Activity activity, ViewGroup adContainer) {
        MyListItem item = (MyListItem)this.adItems.get("66");
        AdRegistration.setAppKey(item.a("appKey"));
        AdRegistration.enableTesting(Boolean.valueOf(item.a("testMode")).booleanValue());
        if("INTERSTITIAL".equals(item.a("adDispType"))) {
            this.interstitialAds.amazonInterstitial = new com.amazon.device.ads.InterstitialAd(activity.getApplicationContext());
            this.interstitialAds.lastLoadTime = System.currentTimeMillis();
            this.interstitialAds.amazonInterstitial.setListener(new Adprofit.MyAmazon2AdInterstitialListener(activity));
            AdTargetingOptions tops1 = new AdTargetingOptions();
            if(item.a("floorPrice") != null) {
                try {
                    tops1.setFloorPrice(Long.valueOf(item.a("floorPrice")).longValue() * 10000L);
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
            if(item.a("width") != null && item.a("height") != null) {
                adWidth = Integer.valueOf(item.a("width")).intValue();
                adHeight = Integer.valueOf(item.a("height")).intValue();
            }

            com.amazon.device.ads.AdSize amazonSize = this.amazonAdSize(adWidth, adHeight);
            AdLayout adLayout = new AdLayout(activity.getApplicationContext(), amazonSize);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)((float)adWidth * metrics.density), (int)((float)adHeight * metrics.density));
            params.gravity = 1;
            adContainer.addView(adLayout, 0, params);
            this.bannerAds.amazonLayout = adLayout;
            AdTargetingOptions tops2 = new AdTargetingOptions();
            if(item.a("floorPrice") != null) {
                try {
                    tops2.setFloorPrice(Long.valueOf(item.a("floorPrice")).longValue() * 10000L);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    Log.i("Adprofit", "amazon2 floor price error");
                }
            }

            adLayout.setListener(new Adprofit.MyAmazon2AdListener(activity, adContainer, adLayout));
            adLayout.loadAd(tops2);
            this.startTimeout(new Adprofit.OnTimeoutCallbackAmazon2(activity, adContainer, adLayout));
        }

    }

    private void loadMopubAd(Activity activity, ViewGroup adContainer) {
        MyListItem item = (MyListItem)this.adItems.get("67");
        if("INTERSTITIAL".equals(item.a("adDispType"))) {
            this.interstitialAds.moPubInterstitial = new MoPubInterstitial(activity, item.a("unitId"));
            this.interstitialAds.moPubInterstitial.setTesting(Boolean.valueOf(item.a("testMode")).booleanValue());
            this.interstitialAds.lastLoadTime = System.currentTimeMillis();
            this.interstitialAds.moPubInterstitial.setInterstitialAdListener(new Adprofit.MyMoPubAdInterstitialListener(activity));
            this.interstitialAds.moPubInterstitial.load();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int adWidth = 320;
            int adHeight = 50;
            if(item.a("width") != null && item.a("height") != null) {
                adWidth = Integer.valueOf(item.a("width")).intValue();
                adHeight = Integer.valueOf(item.a("height")).intValue();
            }

            MoPubView moPubView = new MoPubView(activity);
            moPubView.setAdUnitId(item.a("unitId"));
            moPubView.setTesting(Boolean.valueOf(item.a("testMode")).booleanValue());
            moPubView.setBannerAdListener(new Adprofit.MyMoPubAdListener(activity, adContainer, moPubView));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)((float)adWidth * metrics.density), (int)((float)adHeight * metrics.density));
            params.gravity = 1;
            adContainer.addView(moPubView, 0, params);
            this.bannerAds.moPubView = moPubView;
            moPubView.loadAd();
            this.startTimeout(new Adprofit.OnTimeoutCallbackMopub(activity, adContainer, moPubView));
        }

    }

    // Returns true only when this call is the one that initializes the Five SDK.
    private static boolean initFiveSdk(Context context, String appId, boolean testmode) {
        if(fiveSdkInitialized) {
            return false;
        } else {
            AdConfig config = new AdConfig(appId);
            config.formats = EnumSet.of(AdSize2.INTERSTITIAL_LANDSCAPE, AdSize2.INTERSTITIAL_PORTRAIT, AdSize2.IN_FEED);
            config.testMode = testmode;
            AdService.initialize2(context, config);
            AdService.getInstance().destroy();
            fiveSdkInitialized = true;
            return true;
        }
    }

    private void loadFiveAd(Activity activity, ViewGroup adContainer) {
        MyListItem item = (MyListItem)this.adItems.get("68");
        if("INTERSTITIAL".equals(item.a("adDispType"))) {
            boolean testMode = Boolean.valueOf(item.a("testMode")).booleanValue();
            boolean wasInitializedInline = initFiveSdk(activity.getApplicationContext(), item.a("appId"), testMode);
            this.interstitialAds.fiveInterstitial = new FiveInterstitialAd(activity, item.a("slotId"));
            this.interstitialAds.lastLoadTime = System.currentTimeMillis();
            this.interstitialAds.fiveInterstitial.setListener(new Adprofit.MyFiveAdInterstitialListener(activity));
            if(!wasInitializedInline) {
                this.interstitialAds.fiveInterstitial.load();
                this.interstitialAds.fiveInterstitial.setSound(Boolean.valueOf(item.a("sound")).booleanValue());
            } else {
                this.interstitialAds.fiveInterstitial = null;
                this.adTypeDisabled68 = true;
                activity.runOnUiThread(new Adprofit.FiveInterstitialRunnable(activity));
            }
        } else {
            this.clearBanner(adContainer, this.primaryBanner, null);
            int adHeight = 50;
            int adWidth = 320;
            boolean bannerTestMode = Boolean.valueOf(item.a("testMode")).booleanValue();
            boolean bannerInitInline = initFiveSdk(activity.getApplicationContext(), item.a("appId"), bannerTestMode);
            DisplayMetrics bannerDisplay = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(bannerDisplay);
            if(item.a("width") != null && item.a("height") != null) {
                adWidth = Integer.valueOf(item.a("width")).intValue();
                adHeight = Integer.valueOf(item.a("height")).intValue();
            }

            FiveBannerAd bannerAd = new FiveBannerAd(activity, item.a("slotId"), (int)((float)adWidth * bannerDisplay.density));
            boolean sound = Boolean.valueOf(item.a("sound")).booleanValue();
            bannerAd.setListener(new Adprofit.MyFiveAdListener(activity, adContainer, bannerAd, sound));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)((float)adWidth * bannerDisplay.density), (int)((float)adHeight * bannerDisplay.density));
            layoutParams.gravity = 1;
            adContainer.addView(bannerAd, layoutParams);
            this.bannerAds.fiveView = bannerAd;
            if(!bannerInitInline) {
                bannerAd.load();
                this.startTimeout(new Adprofit.OnTimeoutCallbackFive(activity, adContainer, bannerAd));
            }
        }

    }

    private void showRubiconAd(Activity activity, ViewGroup adContainer) {
        MyListItem item = (MyListItem)this.adItems.get("69");
        if("INTERSTITIAL".equals(item.a("adDispType"))) {
            this.interstitialAds.rubiconInterstitial = new Adprofit.AdprofitRFMInterstitial(activity, item.a("server"), item.a("pubId"), item.a("appId"));
            this.interstitialAds.rubiconInterstitial.listener = new Adprofit.MyRubiconAdInterstitialListener(activity);
            this.interstitialAds.lastLoadTime = System.currentTimeMillis();
            this.interstitialAds.rubiconInterstitial.load();
        } else {
            this.clearBanner(adContainer, this.primaryBanner, null);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int adWidth = 320;
            int adHeight = 50;
            if(item.a("width") != null && item.a("height") != null) {
                adWidth = Integer.valueOf(item.a("width")).intValue();
                adHeight = Integer.valueOf(item.a("height")).intValue();
            }

            RFMAdView rfmAdView = new RFMAdView(activity);
            rfmAdView.setRFMAdViewListener(new Adprofit.MyRubiconAdListener(activity, adContainer, rfmAdView));
            rfmAdView.enableHWAcceleration(true);
            RFMAdRequest request = new RFMAdRequest();
            request.setRFMParams(item.a("server"), item.a("pubId"), item.a("appId"));
            request.setAdDimensionParams(adWidth, adHeight);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)((float)adWidth * metrics.density), (int)((float)adHeight * metrics.density));
            params.gravity = 1;
            adContainer.addView(rfmAdView, params);
            this.bannerAds.rubiconView = rfmAdView;
            rfmAdView.requestRFMAd(request);
        }

    }

    private void showInterstitialActivity(final Activity activity, ViewGroup adContainer) {
        if(this.interstitialAds.ready && !this.interstitialAds.showing) {
            MyListItem item = (MyListItem)this.adItems.get("999");
            if(item != null) {
                this.clearBanner(adContainer, this.primaryBanner, null);
                this.interstitialAds.ready = false;
                Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
                this.setBannerActive(false);
                this.createInterstitialCallback(activity, 999);
                this.interstitialAds.lastLoadTime = System.currentTimeMillis();
                Adprofit.AdprofitInterstitial.current = this.interstitialAds.currentInterstitial;
                Intent intent = new Intent(activity, AdprofitInterstitialActivity.class);
                intent.putExtra("storeUrl", this.adNetworkName);
                activity.startActivity(intent);
            }

        }
    }

    public final void resetLoadTimeout() {
        this.loadTimeoutSeconds = -1;
    }

    public final void setInterstitialIntervalDefault() {
        this.interstitialAds.intervalMillis = 60000L;
    }

    public final void setDefaultPercent1(float value) {
        this.defaultPercent1 = value;
    }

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
        adNetworkMap = new Adprofit.AdNetworkMap();
        activeAdId = -1;
        fiveSdkInitialized = false;
    }
}
