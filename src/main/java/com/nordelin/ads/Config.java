/*
 * Collects device, network, app and publisher details and turns them into ad request URLs. The
 * constructor reads carrier data once from TelephonyManager and fills placeholders where it is
 * empty; the environment is given at construction, while the publisher id and advertising ID are
 * set afterwards through setters. buildAdRequestURL appends every value as a query parameter to
 * the endpoint chosen by the environment, while buildVastAdTagUrl fills macros inside a given VAST
 * tag URL. Both read advertisingIdInfo without a null check, so setAdvertisingIdInfo must run
 * before either is called.
 */
package com.nordelin.ads;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.nordelin.common.Log;
import com.nordelin.common.util.DeviceUtils;
import com.nordelin.common.util.Dips;
import com.nordelin.common.util.Preconditions;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;

public class Config {

    /**
     * Network category sent in the request; toString yields the numeric id rather than the name,
     * so WIFI is appended as nt=2.
     */
    public enum NetworkType {
        UNKNOWN(0),
        ETHERNET(1),
        WIFI(2),
        MOBILE(3);

        private final int id;

        NetworkType(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return Integer.toString(id);
        }

        public final int getId() {
            return id;
        }

    }

    private Context appContext;
    private String mcc;
    private String mnc;
    private Env env;
    private String pubId;
    private AdvertisingIdInfo advertisingIdInfo;
    private ConnectivityManager connectivityManager;
    private String networkOperatorName;
    private String networkCountryIso;

    public Config(Context context, Env env) {
        // Stores the application context, whose lifetime matches the process rather than that of
        // any activity passed in.
        appContext = context.getApplicationContext();
        this.env = env;
        connectivityManager =  (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getNetworkOperator();
        // The operator string is split into its first three characters for mcc and the rest for
        // mnc, e.g. 310260 gives mcc 310 and mnc 260; null or empty input falls back to 999 for
        // both.
        if (networkOperator != null && ! networkOperator.equals("")) {
            mcc = networkOperator.substring(0, 3);
            mnc = networkOperator.substring(3);
        } else {
            mcc = "999";
            mnc = "999";
        }

        // A null or empty operator name becomes the text Simulator, which is what the cr parameter
        // then carries.
        String opeName = telephonyManager.getNetworkOperatorName();
        if (opeName != null && ! opeName.equals("")) {
            networkOperatorName = opeName;
        } else {
            networkOperatorName = "Simulator";
        }

        String countryIso = telephonyManager.getNetworkCountryIso();
        // A null or empty country code falls back to 999, sent as sci.
        if (countryIso != null && ! countryIso.equals("")) {
            networkCountryIso = countryIso;
        } else {
            networkCountryIso = "999";
        }
    }

    public Env getEnv() {
        return env;
    }

    public void setEnv(Env env) {
        this.env = env;
    }

    public String getPubId() {
        return pubId;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    public AdvertisingIdInfo getAdvertisingIdInfo() {
        return advertisingIdInfo;
    }

    public void setAdvertisingIdInfo(AdvertisingIdInfo advertisingIdInfo) {
        this.advertisingIdInfo = advertisingIdInfo;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getNetworkOperatorName() {
        return networkOperatorName;
    }

    public void setNetworkOperatorName(String networkOperatorName) {
        this.networkOperatorName = networkOperatorName;
    }

    public String getNetworkCountryIso() {
        return networkCountryIso;
    }

    public void setNetworkCountryIso(String networkCountryIso) {
        this.networkCountryIso = networkCountryIso;
    }

    /**
     * Builds the full ad request. DEVELOPMENT and TEST pick their own endpoints, and any other
     * Env, including null, uses the production one. exid is optional and omitted when null; all
     * other parameters are appended in a fixed order, and cb gets the current time in milliseconds
     * so each URL differs.
     */
    public URL buildAdRequestURL(String exid) throws MalformedURLException {

        // ad request with url parameter

        String baseUrl = (env == Env.DEVELOPMENT ? Const.AD_REQUEST_URL_DEV : (env == Env.TEST ? Const.AD_REQUEST_URL_TEST : Const.AD_REQUEST_URL));

        StringBuffer sb = new StringBuffer();

        sb.append(baseUrl);
        sb.append("?s=").append(pubId);
        sb.append("&ty=").append(advertisingIdInfo.getAdvertisingId());
        sb.append("&dnt=").append(advertisingIdInfo.isLAT() ? "1" : "0");
        sb.append("&dt=").append("Android");
        sb.append("&dv=").append(Build.VERSION.RELEASE);
        try {
            // The key is appended before encoding is attempted, so if encoding fails the URL keeps
            // mdl= with an empty value; cr, appname, appid and exid below behave the same way.
            sb.append("&mdl=").append(URLEncoder.encode(Build.MODEL, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(ErrorCode.UNSPECIFIED, e);
        }
        sb.append("&sv=").append(Const.VERSION);
        sb.append("&cb=").append(System.currentTimeMillis());
        try {
            sb.append("&cr=").append(URLEncoder.encode(networkOperatorName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(ErrorCode.UNSPECIFIED, e);
        }
        sb.append("&mcc=").append(mcc);
        sb.append("&mnc=").append(mnc);
        sb.append("&sci=").append(networkCountryIso);
        // u is sent when the orientation is none of portrait, landscape or square, e.g. when it is
        // undefined.
        char ori = 'u';
        int screenOrientation = appContext.getResources().getConfiguration().orientation;
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            ori = 'p';
        } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            ori = 'l';
        } else if (screenOrientation == Configuration.ORIENTATION_SQUARE) {
            ori = 's';
        }
        sb.append("&oren=").append(ori);

        // -1 matches no case in the switch, so a missing ACCESS_NETWORK_STATE permission or no
        // active network leaves UNKNOWN, sent as nt=0.
        int activeNetworkType = -1;
        Config.NetworkType ntype = Config.NetworkType.UNKNOWN;

        if (appContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) ==
                PackageManager.PERMISSION_GRANTED) {
            NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
            if (nInfo != null) {
                activeNetworkType = nInfo.getType();
            }
        }

        // Every mobile subtype collapses to MOBILE; any other type, such as Bluetooth or VPN,
        // stays UNKNOWN.
        switch (activeNetworkType) {
            case ConnectivityManager.TYPE_ETHERNET:
                ntype = Config.NetworkType.ETHERNET;
                break;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                ntype = Config.NetworkType.MOBILE;
                break;
            case ConnectivityManager.TYPE_WIFI:
                ntype = Config.NetworkType.WIFI;
                break;
        }
        sb.append("&nt=").append(ntype);

        // dsw and dsh each call getScreenDimensions separately, and both read 0 when the context
        // check fails.
        sb.append("&dnst=").append(appContext.getResources().getDisplayMetrics().density);
        sb.append("&dsw=").append(getScreenDimensions().x);
        sb.append("&dsh=").append(getScreenDimensions().y);
        // The locale is appended unencoded through its toString, e.g. en_US.
        sb.append("&dl=").append(appContext.getResources().getConfiguration().locale);
        sb.append("&dipw=").append(Dips.screenWidthAsIntDips(appContext));
        sb.append("&diph=").append(Dips.screenHeightAsIntDips(appContext));

        try {
            sb.append("&appname=").append(URLEncoder.encode(getAppName(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(ErrorCode.UNSPECIFIED, e);
        }
        try {
            sb.append("&appid=").append(URLEncoder.encode(appContext.getPackageName(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(ErrorCode.UNSPECIFIED, e);
        }
        if (exid != null) {
            try {
                sb.append("&exid=").append(URLEncoder.encode(exid, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.e(ErrorCode.UNSPECIFIED, e);
            }
        }

        return new URL(sb.toString());
    }

    /**
     * Substitutes both the [NAME] and ${NAME} macro styles in the tag URL. Only app_name is
     * URL-encoded; user_id and app_id are inserted as they are. Each replace call reads the clock
     * and draws a new token, so the two styles can receive different RANDOM and CACHEBUSTING
     * values.
     */
    public URL buildVastAdTagUrl(URL vastAdTagUrl) throws MalformedURLException {

        String url = vastAdTagUrl.toString();

        // The empty-string prefix turns a null advertising ID into the text null instead of
        // throwing.
        url = url.replace("[user_id]", "" + advertisingIdInfo.getAdvertisingId());
        url = url.replace("[app_name]", urlEncode("" + getAppName()));
        url = url.replace("[app_id]", "" + appContext.getPackageName());
        url = url.replace("[CACHEBUSTING]", "" + System.currentTimeMillis());
        url = url.replace("[RANDOM]", "" + generateRandomToken());

        url = url.replace("${user_id}", "" + advertisingIdInfo.getAdvertisingId());
        url = url.replace("${app_name}", urlEncode("" + getAppName()));
        url = url.replace("${app_id}", "" + appContext.getPackageName());
        url = url.replace("${CACHEBUSTING}", "" + System.currentTimeMillis());
        url = url.replace("${RANDOM}", "" + generateRandomToken());

        return new URL(url);
    }

    /**
     * Returns the label PackageManager gives for this app, or null after logging when the package
     * lookup throws NameNotFoundException.
     */
    private String getAppName() {
        String appName = null;
        PackageManager packageManager = appContext.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            CharSequence androidAppName = packageManager.getApplicationLabel(packageInfo.applicationInfo);
            appName = String.valueOf(androidAppName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(ErrorCode.UNSPECIFIED, e);
        }
        return appName;
    }

    /**
     * Falls back to a 0 by 0 point when the check on appContext fails.
     */
    private Point getScreenDimensions() {
        return Preconditions.NoThrow.checkNotNull(appContext) ? DeviceUtils.getDeviceDimensions(appContext) : new Point(0, 0);
    }

    /**
     * Returns the input unencoded, after logging, if UTF-8 encoding throws.
     */
    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(ErrorCode.UNSPECIFIED, e);
            return value;
        }
    }

    /**
     * 130 random bits written in base 32 give at most 26 characters, since each base-32 digit
     * holds 5 bits; leading zero bits make the token shorter.
     */
    private static String generateRandomToken() {
        SecureRandom random = new SecureRandom();
        return new BigInteger(130, random).toString(32);
    }
}
