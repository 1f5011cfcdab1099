package jp.co.ixvomex.ad.adprofit;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import jp.co.ixvomex.ad.util.MyHelpers;
import jp.co.ixvomex.ad.util.MyListItem;

public class Adprofit {

    private static final HashMap adNetworkMap = new HashMap() {
    };
    
    private HashMap bannerViewMap;
    private HashMap adTypeSettings;
    private HashMap adParams;
    
    public InterstitialAds interstitialAds = new InterstitialAds();
    
    AdprofitCallback callback;
    
    private int loadTimeoutSeconds;
    private int errorCount;
    private int adlantisInterval;
    private int errorCount2;
    private int smartapInterval;
    private int impressionCount;
    private int adIndex;
    private int errorCount3;
    private String adType;
    
    private float defaultPercent3 = -1.0f;
    private float defaultPercent1 = -1.0f;
    private float defaultPercent5 = -1.0f;
    private float defaultPercent6 = -1.0f;
    private float defaultPercent7 = -1.0f;
    private float defaultPercent4 = -1.0f;
    private float defaultPercent8 = -1.0f;
    private float defaultPercent9 = -1.0f;
    private float defaultPercent12 = -1.0f;
    private float defaultPercent11 = -1.0f;
    private float defaultPercent13 = -1.0f;
    private float defaultPercent14 = -1.0f;
    private float defaultPercent15 = -1.0f;
    private float defaultPercent17 = -1.0f;
    private float defaultPercent18 = -1.0f;
    private float defaultPercent20 = -1.0f;
    private float defaultPercent21 = -1.0f;
    private float defaultPercent22 = -1.0f;
    private float defaultPercent23 = -1.0f;
    private float defaultPercent24 = -1.0f;
    private float defaultPercent25 = -1.0f;
    private float defaultPercent26 = -1.0f;
    private float defaultPercent38 = -1.0f;
    private float defaultPercent27 = -1.0f;
    private float defaultPercent28 = -1.0f;
    private float defaultPercent29 = -1.0f;
    private float defaultPercent30 = -1.0f;
    private float defaultPercent31 = -1.0f;
    private float defaultPercent32 = -1.0f;
    private float defaultPercent33 = -1.0f;
    private float defaultPercent34 = -1.0f;
    private float defaultPercent35 = -1.0f;
    private float defaultPercent16 = -1.0f;
    private float defaultPercent36 = -1.0f;
    private float defaultPercent37 = -1.0f;
    private float defaultPercent40 = -1.0f;
    private float defaultPercent41 = -1.0f;
    private float defaultPercent42 = -1.0f;
    private float defaultPercent43 = -1.0f;
    private float defaultPercent44 = -1.0f;
    private float defaultPercent45 = -1.0f;
    private float defaultPercent46 = -1.0f;
    private float defaultPercent47 = -1.0f;
    private float defaultPercent48 = -1.0f;
    private float defaultPercent49 = -1.0f;
    private float defaultPercent50 = -1.0f;
    private float defaultPercent51 = -1.0f;
    private float defaultPercent52 = -1.0f;
    private float defaultPercent53 = -1.0f;
    private float defaultPercent54 = -1.0f;
    private float defaultPercent55 = -1.0f;
    private float defaultPercent56 = -1.0f;
    private float defaultPercent57 = -1.0f;
    private float defaultPercent19 = -1.0f;
    private float defaultPercent59 = -1.0f;
    private float defaultPercent60 = -1.0f;
    private float defaultPercent61 = -1.0f;
    private float defaultPercent62 = -1.0f;
    private float defaultPercent58 = -1.0f;
    private float defaultPercent64 = -1.0f;
    private float defaultPercent65 = -1.0f;
    private float defaultPercent66 = -1.0f;
    private float defaultPercent67 = -1.0f;
    private float defaultPercent68 = -1.0f;
    private float defaultPercent69 = -1.0f;
    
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
    
    private HashMap adItems = new HashMap();
    
    private String adTag = "";
    
    private boolean firstLaunch = true;
    
    // 保存済みの設定を読み込む
    private void loadSavedSettings(final Context context) {
        final SharedPreferences p = context.getSharedPreferences("adprofit" + adTag, Context.MODE_PRIVATE);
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
            carrierLocale = MyHelpers.getCarrierName(context);
        }
        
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
        final int asteriskIntervalSav = p.getInt("asteriskInterval", -1);
        if (asteriskIntervalSav > 0) adIndex = asteriskIntervalSav;
        final int gfIntervalSav = p.getInt("gamefeatInterval", -1);
        if (gfIntervalSav > 0) errorCount3 = gfIntervalSav;
        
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
        
        for (int i=1; i<=69; i++) {
            final String key = String.valueOf(i);
            float p1;
            try {
            	p1 = p.getFloat(key, -1.0f);
            } catch (ClassCastException cause) {
                // int型で保存されている場合
            	p1 = p.getInt(key, -1);
            }
            final String localeKey = "Locale_" + i;
            String locale = p.getString(localeKey, "*");
            
            
            // 不正値を弾く
            if (p1 >= 0.0f) {
                new StringBuilder().append(localeKey).append(" => ").append(locale);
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
        
        bannerViewMap = percentageMap;
        adTypeSettings = localeMap;
        onSettingsLoaded(context, p);
    }
    
    public final void setAppId(String hwid) {
        this.adType = hwid;
    }

    public void onFinishDownload(String result, Object userData) {
        String.format("finish ");
        Context context = (Context) userData;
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
                    parseSectionHeader(context, lines, i);
                }
            }
        }
        
        if (callback != null) callback.onStartCalcPercentage(this);
        
        // 値として使う場合は、コメント扱い以外
        for (String line:lines) {
            String[] token = line.split("\t");
            if (token[0].startsWith("#--")) continue;
            if (token.length < 3) continue;
            if (token[0].startsWith("#")) continue;
            
            String sdkId = token[1];
            
            String token2 = token[2];
            
            sdkId = resolveKey(sdkId);
            
            String[] token3 = token2.split(",");
            
            Float percentage = Float.valueOf(token3[0]);
            
            String tok = token[3];
            
            if (percentage >= 0.0f) {
                new StringBuilder("Locale_").append(sdkId).append(" => ").append(tok);
                String[] tokAry = tok.split(",");
                
                // キャリアに一致するもの
                if (carrierLocale != null) {
                    int index = Arrays.asList(tokAry).indexOf(carrierLocale);
                    if (index >= 0) {
                        new StringBuilder("carrier locale mLocaleMap => ").append(tokAry[index]);
                        new StringBuilder("carrier percentage mPercentageMap => ").append(Float.valueOf(token3[index]));
                        adTypeSettings.put("Locale_" + sdkId, tokAry[index]);
                        bannerViewMap.put(sdkId, Float.valueOf(token3[index]));
                        continue;
                    }
                }
                
                // 設定地域にあわせて無ければ *
                int index = Arrays.asList(tokAry).indexOf(Locale.getDefault().toString());
                new StringBuilder("binarySearch => ").append(Integer.valueOf(index));
                if (index >= 0) {
                    new StringBuilder("device locale mLocaleMap => ").append(tokAry[index]);
                    new StringBuilder("device percentage mPercentageMap => ").append(Float.valueOf(token3[index]));
                    adTypeSettings.put("Locale_" + sdkId, tokAry[index]);
                    bannerViewMap.put(sdkId, Float.valueOf(token3[index]));
                    
                // 無ければ *
                } else {
                    index = Arrays.asList(tokAry).indexOf("*");
                    if (index >= 0) {
                        new StringBuilder("* locale mLocaleMap => ").append(tokAry[index]);
                        new StringBuilder("* percentage mPercentageMap => ").append(Float.valueOf(token3[index]));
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
            
            editor.clear();
            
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
                editor.putFloat((String)entry.getKey(), (Float)entry.getValue());
            }
            for (Iterator iterator = adTypeSettings.entrySet().iterator();
                    iterator.hasNext();
                    ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                editor.putString((String)entry.getKey(), (String)entry.getValue());
            }
            
            StringBuffer locales = new StringBuffer();
            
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
            
            
            editor.putString("deviceLocale", Locale.getDefault().toString());
            editor.commit();
        }
    }
    

    
    private static String resolveKey(String sdkId) {
        try {
            Integer.valueOf(sdkId);
        } catch (NumberFormatException cause) {
            String ns = sdkId.trim().toLowerCase();
            Integer i = (Integer)adNetworkMap.get(ns);
            if (i != null) {
                new StringBuilder("convert key ").append(sdkId).append(" --> ").append(i);
                sdkId = "" + i;
            }
        }
        return sdkId;
    }

    public final void loadAdMobBanner(String adId) {
        registerAdMob(adId, "BANNER", 0, 0);
    }
    public final void loadAdMobMediumRectangle(String adId) {
        registerAdMob(adId, "BANNER", 300, 250);
    }
    
    public final void loadAdMobInterstitial(String adId) {
        registerAdMob(adId, "INTERSTITIAL", 0, 0);
    }
    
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
    
    public static void reportAmoAdUnavailable() {
        Log.i("Adprofit", String.format("AMoAd sdk not available."));
    }


    public final void loadNendBanner(String apiKey) {
        int spotId = 8977;
        registerNend(spotId, apiKey, 0, 0, "BANNER");
    }
    public final void loadNendMediumRectangle(String apiKey) {
        int spotId = 108907;
        registerNend(spotId, apiKey, 300, 250, "BANNER");
    }
    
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



    public final void loadImobileBanner(String publisherId, String mediaId, String spotId) {
        registerImobile(publisherId, mediaId, spotId, 0, 0, "BANNER");
    }
    
    public final void loadImobileMediumRectangle(String publisherId, String mediaId, String spotId) {
        registerImobile(publisherId, mediaId, spotId, 300, 250, "BANNER");
    }
    
    public final void loadImobileTypedBanner(String publisherId, String mediaId, String spotId, String adDispType) {
        registerImobile(publisherId, mediaId, spotId, 0, 0, adDispType);
    }
    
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



    public final void loadInMobiBanner(long placementId) {
        int refreshInterval = -1;
        registerInMobi(placementId, "BANNER", refreshInterval);
    }
    
    public final void registerInMobi(long placementId, String adDispType, int refreshInterval) {
        Log.i("Adprofit", String.format("InMobi library load OK %s", com.inmobi.ads.InMobiBanner.class.toString()));
        MyListItem item = new MyListItem();
        adItems.put("11", item);
        item.putValue("placementId", String.valueOf(placementId));
        item.putValue("refresh", String.valueOf(refreshInterval));
        item.putValue("adDispType", adDispType);
    }
    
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
    
    public final void registerDfp(String adId) {
        Log.i("Adprofit", String.format("DFP library load OK %s", com.google.android.gms.ads.doubleclick.PublisherAdView.class.toString()));
        MyListItem item = new MyListItem();
        adItems.put("21", item);
        item.putValue("id", adId);
        item.putValue("adDispType", "BANNER");
    }
    
    public final void loadMediumRectangle(String adId) { loadDfpBanner(adId, "BANNER", 300, 250); }
}
