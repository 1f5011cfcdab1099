/*
 * Builds a fixed lookup from network names to the numeric ad type ids used across Adprofit. The
 * adTypeDisabled flags in the failover runnables carry the same numbers, for example 1 for admob,
 * 45 for adgeneration and 67 for mopub. Each key is lower-cased on insert, and get returns null
 * for any name not listed.
 */
package jp.co.ixvomex.ad.adprofit;

import java.util.HashMap;

// Maps lower-case ad network names to their ad type ids.
final class Adprofit$AdNetworkTypeMap extends HashMap<String, Integer> {

    Adprofit$AdNetworkTypeMap() {
        // Callers must lower-case a name before lookup, since a mixed-case "AdMob" misses the
        // "admob" key. Unboxing a null result straight to int would throw.
        this.put("ADMOB".toLowerCase(), 1);
        this.put("NEND".toLowerCase(), 4);
        this.put("JUMPTAP".toLowerCase(), 5);
        this.put("AMOAD".toLowerCase(), 6);
        this.put("ADLANTIS".toLowerCase(), 8);
        this.put("MEDIBA".toLowerCase(), 9);
        this.put("INMOBI".toLowerCase(), 11);
        this.put("IMOBILE".toLowerCase(), 12);
        this.put("MICROAD".toLowerCase(), 13);
        this.put("MAIST".toLowerCase(), 14);
        this.put("SMARTAP".toLowerCase(), 15);
        this.put("ADSTIR".toLowerCase(), 17);
        this.put("ADPAPRI2".toLowerCase(), 18);
        this.put("YAD".toLowerCase(), 19);
        this.put("ADRESULT".toLowerCase(), 20);
        this.put("DFP".toLowerCase(), 21);
        this.put("IMOBILE_WEB".toLowerCase(), 22);
        this.put("NEND_WEB".toLowerCase(), 23);
        this.put("ADMOB2".toLowerCase(), 24);
        this.put("AMOAD_WEB".toLowerCase(), 25);
        this.put("MILLENNIAL".toLowerCase(), 26);
        // Ids are not in insertion order: millennial_static takes 38 here, while 27 to 37 follow
        // below. Ids 2, 3, 7, 10, 39 and 63 are never assigned.
        this.put("MILLENNIAL_STATIC".toLowerCase(), 38);
        this.put("ADROUTE".toLowerCase(), 27);
        this.put("DRECOM".toLowerCase(), 28);
        this.put("MEDIBA_WEB".toLowerCase(), 29);
        this.put("ASTERISK".toLowerCase(), 30);
        this.put("IMOBILE_ICON".toLowerCase(), 31);
        this.put("GAMEFEAT".toLowerCase(), 32);
        this.put("MEDIBAWEB_ICON".toLowerCase(), 33);
        this.put("ADLANTIS_ICON".toLowerCase(), 34);
        this.put("APPC".toLowerCase(), 35);
        this.put("APPBANK".toLowerCase(), 16);
        this.put("ADSTIR2".toLowerCase(), 36);
        this.put("NEND_ICON".toLowerCase(), 37);
        this.put("ADCROPS".toLowerCase(), 40);
        this.put("APPLIPROMOTION".toLowerCase(), 41);
        this.put("SMAAD".toLowerCase(), 42);
        this.put("TAPJOY".toLowerCase(), 43);
        this.put("NORDELIN".toLowerCase(), 44);
        this.put("ADGENERATION".toLowerCase(), 45);
        // The ten WEBVIEW entries take consecutive ids, each its number plus 45: WEBVIEW1 is 46
        // and WEBVIEW10 is 55.
        this.put("WEBVIEW1".toLowerCase(), 46);
        this.put("WEBVIEW2".toLowerCase(), 47);
        this.put("WEBVIEW3".toLowerCase(), 48);
        this.put("WEBVIEW4".toLowerCase(), 49);
        this.put("WEBVIEW5".toLowerCase(), 50);
        this.put("WEBVIEW6".toLowerCase(), 51);
        this.put("WEBVIEW7".toLowerCase(), 52);
        this.put("WEBVIEW8".toLowerCase(), 53);
        this.put("WEBVIEW9".toLowerCase(), 54);
        this.put("WEBVIEW10".toLowerCase(), 55);
        this.put("ZUCKS".toLowerCase(), 56);
        this.put("FELLO".toLowerCase(), 57);
        this.put("CHARTBOOST".toLowerCase(), 59);
        this.put("ADCOLONY".toLowerCase(), 60);
        this.put("UNITYADS".toLowerCase(), 61);
        this.put("APPLOVIN".toLowerCase(), 62);
        this.put("AMAZON".toLowerCase(), 58);
        this.put("IMOBILE_NATIVE".toLowerCase(), 64);
        this.put("ADMOB3".toLowerCase(), 65);
        this.put("AMAZON2".toLowerCase(), 66);
		// Every key in this map is distinct, so no later put overwrites an earlier one.
		this.put("MOPUB".toLowerCase(), 67);
		this.put("FIVE".toLowerCase(), 68);
		this.put("RUBICON".toLowerCase(), 69);
    }
}
