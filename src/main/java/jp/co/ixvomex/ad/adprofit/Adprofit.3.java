package jp.co.ixvomex.ad.adprofit;
import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.ads.core.FiveSdk;
import com.amazon.device.ads.AdLayout;
import com.nordelin.ads.AdManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.mopub.mobileads.MoPubView;
import com.syrodex.sdk.RFMAdView;
import com.socdm.d.adgeneration.ADG;
import java.util.HashMap;
import jp.co.ixvomex.ad.util.MyListItem;
import jp.co.dorlero.android.fluct.jar.FluctView;

import net.nend.android.NendAdView;

public class Adprofit {
   private static final String TAG = "Adprofit";

   private static final String BANNER = "BANNER";

   private static final HashMap adNetworkMap = new AdNetworkMap();

   private HashMap adItems = new HashMap();

   private int adCounter = 0;

   private String adTag = "";

   public InterstitialAds interstitialAds = new InterstitialAds();

   private float defaultPercent38 = -1f;

   private HashMap bannerViewMap;

   private HashMap adTypeSettings;

   private HashMap adParams;

   private int loadTimeoutSeconds;

   private int impressionCount;

   private int errorCount;

   private int errorCount2;

   private int adIndex;

   private int adlantisInterval;

   private int errorCount3;

   AdObjectParams adObjectParams;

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

    public final void loadAdMob2Banner(String id) {
        addAdMob2Item(id, BANNER, 0, 0);
    }

    public final void loadAdMob2LargeBanner(String id) {
        addAdMob2Item(id, BANNER, 300, 250);
    }

    public final void loadAdMob2Interstitial(String id) {
        addAdMob2Item(id, "INTERSTITIAL", 0, 0);
    }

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

    public static void reportMillennialMissing() {
        Log.i(TAG, String.format("Millennial sdk not available."));
    }

    public static void reportMillennialMissingBanner() {
        Log.i(TAG, String.format("Millennial sdk not available."));
    }

    public static void reportMillennialMissingInterstitial() {
        Log.i(TAG, String.format("Millennial sdk not available."));
    }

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

	public final void enableInterstitialFlag() {
		interstitialAds.enabled = true;
	}

    public static void reportAsteriskMissing() {
        Log.i(TAG, String.format("asterisk sdk not available."));
    }

    public static void reportImobileIconMissing() {
        Log.i(TAG, String.format("imobile icon sdk not available."));
    }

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

    public final void loadNordeLinBanner(String appId, int width, int height) {
        loadNordeLinAd(appId, width, height, BANNER);
    }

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

    public final void loadAdGenerationBanner(String locationId) {
        addAdGenerationItem(locationId, BANNER, 0, 0);
    }

    public final void loadAdGenerationLargeBanner(String locationId) {
        addAdGenerationItem(locationId, BANNER, 300, 250);
    }

    public final void loadAdGenerationAd(String locationId, String adDispType) {
        addAdGenerationItem(locationId, adDispType, 0, 0);
    }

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

    public final void loadZucksBanner(String mediaId) {
        loadZucksAd(mediaId, 0, 0, BANNER);
    }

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

    public final void loadAmazonBanner(String appKey, boolean testMode, String floorPrice) {
        loadAmazonAd(appKey, testMode, floorPrice, 0, 0, BANNER);
    }

    public final void loadAmazonLargeBanner(String appKey, boolean testMode, String floorPrice) {
        loadAmazonAd(appKey, testMode, floorPrice, 300, 250, BANNER);
    }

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

    public final void loadImobileNativeBanner(String publisherId, String mediaId, String spotId, String titleColor,
            String descriptionColor, String prTextColor, String backgroundColor) {
        loadImobileNativeAd(publisherId, mediaId, spotId, titleColor, descriptionColor, prTextColor, backgroundColor, 0, 0);
    }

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

    public final void loadFiveBanner(String appId, String slotId, boolean testMode, boolean sound) {
        loadFiveAd(appId, slotId, testMode, sound, 300, 250, BANNER);
    }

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
        MyListItem adItem = new MyListItem();
        adItems.put("999", adItem);

        // AdListItemのパラメータを設定
        adItem.putValue("adDispType", adDispType);
        adItem.putValue("url", url);
    }

    public final void showBanner(Activity activity, ViewGroup adArea) {
        prepareAds();
        startAd(activity, adArea);
    }
}
