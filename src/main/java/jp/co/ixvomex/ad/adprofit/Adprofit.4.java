package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.analytics.Tracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Random;
import jp.co.ixvomex.ad.util.MyHelpers;
import jp.co.ixvomex.ad.util.MyListItem;

/**
 * 広告再生クラス<br>
 * 各広告ライブラリの広告再生、広告管理を行う
 */
public class Adprofit {

	static Tracker tracker;
	private static Handler handler;
	static Runnable pendingTask;
	static boolean adStarted;
	static boolean initialized;
	private static final HashMap adNetworkMap = new AdNetworkMap();
	private static int activeAdId = -1;
	private int adIndex;
	private String adSpotId;
	private String adNetworkName;
	private String adType;
	private Runnable reloadTask;
	private Runnable hideTask;
	long imobileShownTime;
	boolean adLoaded;
	private boolean adShowing;
	private HashMap bannerViewMap;
	private HashMap adTypeSettings;
	private HashMap adOptions;
	private int loadTimeoutSeconds;
	private int adlantisInterval;
	private int impressionCount;
	private int adRequestCount;
	private int adlantisCount;
	private int errorCount;
	private int errorCount2;
	AdObjectParams adObjectParams;
	private Handler uiHandler;
	private Runnable callbackRunnable;
	private HashMap adItems = new HashMap();
	private int adCounter = 0;
	private String adTag = "";
	public InterstitialAds interstitialAds = new InterstitialAds();
	BannerAds primaryBanner = new BannerAds();
	BannerAds bannerAds = new BannerAds();
	private float defaultPercent1 = -1;
	private float defaultPercent2 = -1;
	private float defaultPercent3 = -1;
	private float defaultPercent4 = -1;
	private float defaultPercent5 = -1;
	private float defaultPercent6 = -1;
	private float defaultPercent7 = -1;
	private float defaultPercent8 = -1;
	private float defaultPercent10 = -1;
	private float defaultPercent11 = -1;

	/**
	 * 広告を開始する。<br>
	 * 優先する広告がなければ、各広告の重みからランダムに広告を選んで表示する
	 */
	protected final void startAd(Activity activity, ViewGroup viewGroup) {
		Adprofit.adStarted = true;

		new StringBuilder("startAd ").append(loadTimeoutSeconds);

		loadPreferences(activity);

		KeyguardManager keyguardManager = (KeyguardManager)activity.getSystemService(Context.KEYGUARD_SERVICE);
		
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
					if (primaryBanner.imobileSdkAd != null) {
						jp.co.imobile.sdkads.android.e.a(primaryBanner.imobileSdkAd);
					}
					if (interstitialAds != null && interstitialAds.invid != null) {
						jp.co.imobile.sdkads.android.e.a(interstitialAds.invid);
					}
					if (primaryBanner.rotationTimer != null) {
						primaryBanner.rotationTimer.start();
					}

					startLoadTimeout();
					return;
				}
		}
		clearBanner(null, bannerAds, null);

		if (viewGroup != null && viewGroup.getChildCount() > 1 && !"IS4ICON".equals(adType)) { // MAIN Layoutはそのまま再利用
			viewGroup.removeViewAt(0);
		}
		int index = nextPriorityAdType();
		String randomAdFormat;
		if (index == -1) {
			if (adItems.size() <= 0) {
				Log.i("Adprofit", "request ad NONE");
				index = -1;	// no ad
			}
			else {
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
				Log.i("Adprofit", randomAdFormat);

				// 重みを順に足し合わせ、乱数がその累積値を下回った広告を選ぶ
				float r = 0.0f;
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
		activeAdId = index;

		if ("INTERSTITIAL".equals(adType)) {
			// ネットワークが接続されているかどうかチェック
			if (MyHelpers.getNetworkStatus(activity) == MyHelpers.NetworkStatus.NO_CONNECTION) {
				index = -1;
				activeAdId = -1;
			}
		}

		String.format("random AD %d*********************", index);
		switch (index) {
			case -1 :
				showInterstitialActivity(activity, viewGroup);
				break;
			case 1 :
				// AdMob
				loadAdMobAd(activity, viewGroup);
				break;
			case 3 :
		        // admaker
				new android.os.Handler().post(new AdMakerLoader(this, activity, viewGroup));
				break;
			case 4 :
				// Nend
				loadNendAd(activity, viewGroup);
				break;
			case 5 :
				// Jumptap
				activity.runOnUiThread(new JumptapLoader(this, activity, viewGroup));
				break;
			case 6 :
				// AmoAd
				activity.runOnUiThread(new AmoAdLoader(this, activity, viewGroup));
				break;
			case 7 :
				// AdPapri
				activity.runOnUiThread(new AdPapriLoader(this, activity, viewGroup));
				break;
			case 8 :
				// AdLantis
				activity.runOnUiThread(new AdLantisLoader(this, activity, viewGroup));
				break;
			case 9 :
				// Mediba
				activity.runOnUiThread(new MedibaLoader(this, activity, viewGroup));
				break;
			case 11 :
		        // InMobi
				loadInMobiAd(activity, viewGroup);
				break;
			case 12 :
		        // i-mobile
				loadImobileAd(activity, viewGroup);
				break;
            case 13 :
        		// MicroAd
        		activity.runOnUiThread(new MicroAdLoader(this, activity, viewGroup));
				break;
            case 14 :
        		// Maist
        		activity.runOnUiThread(new MaistLoader(this, activity, viewGroup));
				break;
			case 15 :
        		// SmarTap
        		activity.runOnUiThread(new SmarTapLoader(this, activity, viewGroup));
				break;
			case 16 :
        		// AppBank
				showAppBankAd(activity, viewGroup);
				break;
			case 17 :
        		// AdStir
        		activity.runOnUiThread(new AdStirLoader(this, activity, viewGroup));
				break;
			case 18 :
				// AdPapri2
				activity.runOnUiThread(new AdPapri2Loader(this, activity, viewGroup));
				break;
			case 19 :
				// YAD
				showYadAd(activity, viewGroup);
				break;
			case 20 :
				// AdResult
				activity.runOnUiThread(new AdResultLoader(this, activity, viewGroup));
				break;
			case 21:
				// DFP
				loadDfpAd(activity, viewGroup);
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
				activity.runOnUiThread(new MillennialLoader(this, activity, viewGroup));
				break;
			case 27:
				// ADroute
				showAdRouteAd(activity, viewGroup);
				break;
			case 28:
				// Drecom
				showDrecomAd(activity, viewGroup);
				break;
			case 29:
				// MedibaWeb
				showMedibaWebAd(activity, viewGroup);
				break;
			case 30:
				// Asterisk
				showAsteriskAd(activity, viewGroup);
				break;
			case 31:
				// imobileIcon
				showImobileIconAd(activity, viewGroup);
				break;
			case 32:
				// GameFeat
				showGameFeatAd(activity, viewGroup);
				break;
			case 33:
				// MedibaWebIcon
				showMedibaWebIconAd(activity, viewGroup);
				break;
			case 34:
				// AdLantisIcon
				showAdLantisIconAd(activity, viewGroup);
				break;
			case 35:
				// AppC
				showAppCAd(activity, viewGroup);
				break;
			case 36:
				// AdStirWeb
				showAdStirWebAd(activity, viewGroup);
				break;
			case 37:
				// NendIcon
				showNendIconAd(activity, viewGroup);
				break;
			case 38:
				// Millennial(static)
				showMillennialStaticAd(activity, viewGroup);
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
                showFelloAd(activity);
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
		
		if (adTag.equals("")) {
			if (adObjectParams == null) {
				adObjectParams = new AdObjectParams();
			}
			adObjectParams.viewRef = new WeakReference<Activity>(activity);
			adObjectParams.activityRef = new WeakReference<ViewGroup>(viewGroup);
		}


		// タイムアウト処理
		if (loadTimeoutSeconds > 0) {
			startLoadTimeout();
		}
	}

}
