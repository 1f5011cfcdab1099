package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;

import com.ads.core.o;
import com.google.android.gms.analytics.Tracker;
import com.socdm.d.adgeneration.ADG;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import jp.co.ixvomex.ad.util.MyHelpers;

public class Adprofit {
    static Tracker tracker;
    private static Handler sh;
    static Runnable callbackRunnable;
    static boolean adStarted;
    static boolean initialized;
    private static int activeAdId = -1;
    private int adRequestCount;
    private String adSpotId;
    private Runnable showCallback;
    private Runnable dismissCallback;
    long imobileShownTime;
    boolean imobileInterstitialReady;
    private boolean showRetryDisabled;
    AdprofitCallback callback;
    protected InterstitialAds interstitialBackup;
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
    private HashMap adParams;
    private int loadTimeoutSeconds;
    AdObjectParams adObjectParams;
    private int adCounter = 0;
    private String adTag = "";

    public InterstitialAds interstitialAds = new InterstitialAds();

    BannerAds primaryBanner = new BannerAds();
    BannerAds bannerAds = new BannerAds();

    private float defaultPercent23 = -1;
    private float defaultPercent24 = -1;
    private float defaultPercent25 = -1;
    private float defaultPercent26 = -1;
    private float defaultPercent38 = -1;
    private float defaultPercent27 = -1;
    private float defaultPercent28 = -1;
    private float defaultPercent29 = -1;
    private float defaultPercent30 = -1;
    private float defaultPercent31 = -1;
    private float defaultPercent16 = -1;
    private String defaultLocaleRule19 = "*";
    private String defaultLocaleRule58 = "*";
    private String defaultLocaleRule59 = "*";
    private String defaultLocaleRule60 = "*";
    private String defaultLocaleRule61 = "*";
    private String defaultLocaleRule62 = "*";
    private String defaultLocaleRule64 = "*";
    private String defaultLocaleRule65 = "*";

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
        adStarted = false;

        if (Adprofit.callbackRunnable != null) {
            sh.removeCallbacks(callbackRunnable);
            callbackRunnable = null;
            initialized = true;
        }

        if (loadTimeoutSeconds <= 0 && adObjectParams != null) {
            if (activeAdId == 5 || activeAdId == 15
                    || activeAdId == 17 || activeAdId == 18) {
                ViewGroup layout = (ViewGroup) adObjectParams.layoutRef.get();
                if (layout != null) {
                    clearBanner(layout, primaryBanner, null);
                }
            }
        }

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
            if (ads.bannerView != null) {
                ads.bannerView.pause();
            }
            if (ads.admobBanner != null) {
                ads.admobBanner.pause();
            }
            if (ads.admobBannerSmall != null) {
                ads.admobBannerSmall.pause();
            }
            if (ads.amazonBanner != null) {
                ads.amazonBanner.pause();
            }
            if (ads.imobileBanner != null) {
                jp.co.imobile.sdkads.android.e.b(ads.imobileBanner);
            }
            if (ads.animatedBanner != null) {
                ads.animatedBanner.stop();
            }
        }
    }

    /**
     * 広告フラグをクリア
     */
    public final void clearAdFlags() {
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
        int j;
        if (s[i].startsWith("#--notification ") || s[i].startsWith("#--alert ")) {
            int notificationRev = -1;
            boolean alert = (s[i].startsWith("#--alert "));
            SharedPreferences pref =
                c.getSharedPreferences("adprofitc", Context.MODE_PRIVATE);
            int rev = pref.getInt("notification.rev", -1);
            String url = null;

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

                    Activity a = (Activity)c;
                    if (a.isFinishing() == false) {
                        a.runOnUiThread(new Runnable() {
                            public void run() {
                                AlertDialog.Builder builder;
                                builder = new AlertDialog.Builder(finalc);
                                builder.setMessage(notificationMsg);
                                builder.setCancelable(false);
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
                    new StringBuilder("register notification start rev.").append(notificationRev).append(" ").append(message);

                    NotificationManager manager = (NotificationManager)
                                                  c.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        Context finalc = c;
                        final String final_adspot_url = url;
                        CharSequence charseq = finalc.getPackageManager().
                                                   getApplicationLabel(finalc.getApplicationInfo());

                        int icon;
                        if (adRequestCount != 0) {
                            icon = adRequestCount;
                        } else {
                            icon = android.R.drawable.btn_star;
                        }
                        Notification notification = new Notification(icon, message,
                                System.currentTimeMillis());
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

    public final String getAppParams(Context c, String key) {
        SharedPreferences pref = c.getSharedPreferences(
                                     "adprofitc" + adTag, Context.MODE_PRIVATE);
        return pref.getString("app-params-" + key, null);
    }

    public final void setNotificationIcon() {
        adRequestCount = R.drawable.profitmark;
    }

    public final void setAdSpotId(String adSpot) {
        adSpotId = adSpot;
    }

    /**
     * GoogleAnalytics
     */
    public static void setTracker(Tracker t) {
        tracker = t;
    }

    /**
     * 幅と高さに合う ADG のフレームサイズ (該当なしは SP)
     */
    private static ADG.AdFrameSize adgFrameSize(int width, int height) {
        for (Map.Entry<ADG.AdFrameSize, Integer[]> entry : new AdgFrameSizes().entrySet()) {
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
        for (Map.Entry<com.amazon.device.ads.AdSize, Integer[]> entry : new AmazonAdSizes().entrySet()) {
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
        for (Map.Entry<String, Integer[]> entry : new NativeAdLayouts().entrySet()) {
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
        boolean shown;
        if (interstitialAds.showDisabled) {
            shown = false;
        } else {
            restorePreferences((Context) activity, (SharedPreferences) null);
            long now = System.currentTimeMillis();
            if (!force && now - InterstitialAds.lastShownTime < interstitialAds.showInterval) {
                new StringBuilder("showInterstitial ignore time ")
                        .append(now - InterstitialAds.lastShownTime);
                shown = false;
            } else {
                if (interstitialAds.interstitialAd != null && interstitialAds.interstitialAd.isLoaded()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.interstitialAd.show();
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
                } else if (interstitialAds.staticInterstitialAd != null && interstitialAds.staticInterstitialAd.isLoaded()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.staticInterstitialAd.show();
                    updateInterstitial(false);
                } else if (interstitialAds.houseAd != null && interstitialAds.houseAd.a) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.houseAd.a();
                    updateInterstitial(false);
                } else if (interstitialAds.imobileSpotId != null && imobileInterstitialReady) {
                    InterstitialAds.lastShownTime = now;
                    jp.co.imobile.sdkads.android.e.a(activity, interstitialAds.imobileSpotId);
                    updateInterstitial(false);
                } else if (interstitialAds.adprofitInterstitial != null && interstitialAds.adprofitInterstitial.loaded) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.adprofitInterstitial.show();
                    updateInterstitial(false);
                } else if (interstitialAds.directAd != null) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.directAd.a();
                    updateInterstitial(false);
                } else if (interstitialAds.popupAd != null) {
                    InterstitialAds.lastShownTime = now;
                    if (interstitialAds.popupAd.show()) {
                        runShowCallback();
                    }
                    updateInterstitial(false);
                } else if (interstitialAds.videoAd != null && interstitialAds.videoAd.isReady()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.videoAd.showAd();
                    updateInterstitial(false);
                } else if (interstitialAds.rewardedAd != null && interstitialAds.rewardedAd.isReady()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.rewardedAd.showAd();
                    updateInterstitial(false);
                } else if (interstitialAds.playableAd != null && interstitialAds.playableAd.isReady()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.playableAd.show();
                    updateInterstitial(false);
                } else if (interstitialAds.mediationAd != null && interstitialAds.mediationAd.isReady()) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.mediationAd.showInterstitial(activity);
                    updateInterstitial(false);
                } else if (interstitialAds.nativeInterstitial != null && interstitialAds.nativeInterstitial.a() == o.LOADED) {
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.nativeInterstitial.c();
                    updateInterstitial(false);
                } else {
                    if (interstitialAds.offerwallAd == null) {
                        if (imobileShownTime > 0L) {
                            return false;
                        }
                        new StringBuilder("showInterstitial exist=").append(interstitialAds.exists() ? "yes" : "no")
                                .append(" retry start time=").append(System.currentTimeMillis() - interstitialAds.loadStartTime);
                        interstitialAds.destroy();
                        updateInterstitial(false);
                        interstitialAds.retryRequested = true;
                        loadInterstitial(activity, (ViewGroup) null);
                        return false;
                    }
                    InterstitialAds.lastShownTime = now;
                    interstitialAds.offerwallAd.a(activity);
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
    private void retryShow(final Activity activity, final Runnable runnable) {
        if (!showRetryDisabled) {
            long now = System.currentTimeMillis();
            new StringBuilder("show retry? time=").append(now - imobileShownTime);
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
    private void updateInterstitial(boolean disable) {
        if (!disable) {
            clearAdFlags();
            if (interstitialBackup == null) {
                interstitialBackup = new InterstitialAds();
            }
            interstitialBackup.interstitialAd = interstitialAds.interstitialAd;
            interstitialBackup.videoInterstitialAd = interstitialAds.videoInterstitialAd;
            interstitialBackup.fullscreenAd = interstitialAds.fullscreenAd;
            interstitialBackup.readyInterstitialAd = interstitialAds.readyInterstitialAd;
            interstitialBackup.staticInterstitialAd = interstitialAds.staticInterstitialAd;
            interstitialBackup.houseAd = interstitialAds.houseAd;
            interstitialBackup.imobileSpotId = interstitialAds.imobileSpotId;
            interstitialBackup.directAd = interstitialAds.directAd;
            interstitialBackup.directAdRequested = interstitialAds.directAdRequested;
            interstitialBackup.popupAd = interstitialAds.popupAd;
            interstitialBackup.videoAd = interstitialAds.videoAd;
            interstitialBackup.rewardedAd = interstitialAds.rewardedAd;
            interstitialBackup.playableAd = interstitialAds.playableAd;
            interstitialBackup.mediationAd = interstitialAds.mediationAd;
            interstitialBackup.nativeInterstitial = interstitialAds.nativeInterstitial;
            interstitialBackup.offerwallAd = interstitialAds.offerwallAd;
            interstitialBackup.adprofitInterstitial = interstitialAds.adprofitInterstitial;
        } else {
            if (interstitialAds.interstitialAd != null) {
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
            if (interstitialAds.staticInterstitialAd != null) {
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
            if (interstitialAds.popupAd != null) {
                adTypeDisabled45 = true;
            }
            if (interstitialAds.videoAd != null) {
                adTypeDisabled58 = true;
            }
            if (interstitialAds.rewardedAd != null) {
                adTypeDisabled66 = true;
            }
            if (interstitialAds.playableAd != null) {
                adTypeDisabled67 = true;
            }
            if (interstitialAds.nativeInterstitial != null) {
                adTypeDisabled68 = true;
            }
            if (interstitialAds.offerwallAd != null) {
                adTypeDisabled69 = true;
            }
            if (interstitialAds.mediationAd != null) {
                adTypeDisabled44 = true;
            }
            if (interstitialAds != null) {
                interstitialAds.destroy();
            }
        }
        interstitialAds.resetState();
    }

    public final void setCallbacks(Runnable show, Runnable dismiss) {
        showCallback = show;
        dismissCallback = dismiss;
    }

    protected final void runShowCallback() {
        new StringBuilder("show callback exist? ").append(showCallback != null ? "yes" : "no");
        if (showCallback != null) {
            showCallback.run();
        }
    }

    protected final void runDismissCallback() {
        new StringBuilder("dismiss callback exist? ").append(dismissCallback != null ? "yes" : "no");
        if (dismissCallback != null) {
            dismissCallback.run();
        }
    }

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

    public final void releaseInterstitialBackup() {
        if (interstitialBackup != null) {
            interstitialBackup.destroy();
            interstitialBackup = null;
        }
    }

    public final void setCallback(AdprofitCallback callback) {
        this.callback = callback;
    }
}
