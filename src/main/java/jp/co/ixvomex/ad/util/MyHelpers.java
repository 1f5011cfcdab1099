/*
 * Static Android helpers used by the ad and analytics code: a reflection lookup, date formatting
 * and parsing, device and app queries (carrier, language, version, screen size, network type),
 * saving a Bundle to private storage, and releasing view resources. The methods share no state;
 * each takes a Context or value and returns its result directly. saveBundleToFile flattens the
 * Bundle through a Parcel, so the file holds marshalled parcel bytes that can only be restored by
 * unmarshalling them into a Parcel again. recycleViewResources walks a view tree, tearing down web
 * views and recycling bitmaps while leaving ad views alone.
 */
package jp.co.ixvomex.ad.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.nend.android.NendAdIconView;
import net.nend.android.NendAdView;

/**
 * Declared abstract and holding only static members, so it is used without creating instances.
 */
public abstract class MyHelpers {

    static final int[] PRIMARY_TABLE = {9, 3, 6, 2, 4, 9, -3, 10, 6, 3, 5, 1, 5, 7};
    static final int[] SECONDARY_TABLE = {3, 9, -4, -6, 7, 2, 2, 4, -6, 14, -2, 8, 10, 5};

    /**
     * Looks up a public method, inherited ones included, on the runtime class of me; both lookup
     * failures are logged and rethrown as an unchecked RuntimeException, so a caller gets either a
     * Method or an exception, never null.
     */
    public static Method findMethod(Object me, String methodName, Class<?>[] parameterTypes) {
        try {
            return me.getClass().getMethod(methodName, parameterTypes);
        } catch (SecurityException sex) {
            Log.e("ERROR", "getMethod " + me.toString() + " " + methodName, sex);
            sex.printStackTrace();
            throw new RuntimeException("getDeclaredMethod error", sex);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new RuntimeException("getDeclaredMethod error", e);
        }
    }

    /**
     * キャリア名を取得
     */
    public static String getCarrierName(Context context) {
        // Returns null when the telephony service can't be obtained, otherwise the operator name
        // that service reports.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            return telephonyManager.getNetworkOperatorName();
        }
        return null;
    }

    public static String formatDate(Date date, String format) {
        // Formats with the Japanese locale while parseDate below parses with the US locale, which
        // matters only for patterns with locale-dependent text such as month or weekday names.
        String text = (new SimpleDateFormat(format, Locale.JAPAN)).format(date);
        String.format("stringWithDate %s->%s", date.toString(), text);
        return text;
    }

    public static Date parseDate(String text, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        try {
            return sdf.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the current time is returned instead of null, so a caller can't
            // tell a bad string from the present moment.
            return new Date();
        }
    }


    /**
     * 端末の言語 (ja, en など)
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getAppVersionName(Context context) {
        // Fallback returned when the package lookup fails.
        String versionName = "1.0.0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }


    // Bundleをファイルに保存する
    public static boolean saveBundleToFile(Context context, String file, Bundle bundle) {
        boolean ret = false;
        // The Bundle is flattened into a pooled Parcel; the finally block recycles it whether or
        // not the write succeeds.
        Parcel parcel = Parcel.obtain();

        bundle.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();

        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name, so the file holds only the
            // Bundle from the latest call.
            fos = context.openFileOutput(file, Context.MODE_PRIVATE);
            fos.write(bytes);
            // Set only after the write completes; a FileNotFoundException or IOException leaves
            // the result false.
            ret = true;

        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * スクリーンのインチ数を返す
     */
    public static float getScreenInches(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            // Zero signals that the window service could not be obtained.
            return 0;
        }
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Pixels divided by dots per inch gives each side in inches, and the diagonal follows by
        // Pythagoras, e.g. 1080/400 = 2.7 and 1920/400 = 4.8 give sqrt(7.29 + 23.04) ≈ 5.51
        // inches.
        float widthDpi = (float) metrics.widthPixels / metrics.xdpi;
        float heightDpi = (float) metrics.heightPixels / metrics.ydpi;
        return (float) Math.sqrt(widthDpi * widthDpi + heightDpi * heightDpi);
    }

    /**
     * 透明レイヤにする
     */
    @SuppressLint("NewApi")
    public static void setTransparentLayer(View view) {
        view.setBackgroundColor(Color.TRANSPARENT);
        // Layer types exist only from API 11, so on older devices only the background is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Coarse connection kind returned by getNetworkStatus.
     */
    public enum NetworkStatus {
        NO_CONNECTION,
        CARRIER,
        WIFI
    }

    public static NetworkStatus getNetworkStatus(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo aNet = cm.getActiveNetworkInfo();
        if (aNet == null || !aNet.isConnected())
            return NetworkStatus.NO_CONNECTION;

        if (aNet.getType() == ConnectivityManager.TYPE_WIFI)
            return NetworkStatus.WIFI;

        // Any connected network that is not Wi-Fi, such as mobile data, is reported as CARRIER.
        return NetworkStatus.CARRIER;
    }

    /**
     * 使用されたViewリソースをすべて開放する
     */
    public static void recycleViewResources(View view) {

        // Views of these ad types are skipped entirely, and so are their children, because the
        // recursion below is never reached for them.
        if (view instanceof com.google.android.gms.ads.AdView
                || view instanceof com.google.android.gms.ads.doubleclick.PublisherAdView
                || view instanceof jp.co.ixvomex.ad.adprofit.Adprofit$MyImobileView
                || view instanceof jp.co.dorlero.android.fluct.jar.FluctView
                || view instanceof NendAdView
                || view instanceof NendAdIconView) {
            // 広告Viewは解放しない
        } else {
            // webview
            if (view != null && view instanceof WebView) {
                WebView webView = (WebView) view;

                // Any runtime exception during teardown is swallowed, so a partly released WebView
                // produces no error.
                try {
                    // Loading is stopped and both clients cleared so no callbacks arrive during
                    // teardown, and the view is removed from its parent before destroy is called.
                    webView.stopLoading();
                    webView.setWebChromeClient(null);
                    webView.setWebViewClient(null);
                    webView.removeAllViews();

                    ViewParent vp = webView.getParent();
                    if (vp != null) {
                        ViewGroup vparent = (ViewGroup) vp;
                        vparent.removeView(webView);
                    }
                    webView.destroy();
                } catch (NullPointerException ne) {
                } catch (RuntimeException re) {
                }
            }

            // ImageView
            if (view != null && view instanceof ImageView) {
                ImageView v = (ImageView) view;
                Drawable d = v.getDrawable();
                if (d != null) {
                    // The drawable is detached from the view before its bitmap is recycled, so the
                    // view no longer references the freed bitmap.
                    v.setImageDrawable(null);
                    v.setBackgroundDrawable(null);
                    if (d instanceof BitmapDrawable) {

                        BitmapDrawable bd = (BitmapDrawable) d;
                        Bitmap b = bd.getBitmap();
                        // The isRecycled check lets the method run more than once on the same view
                        // without recycling a bitmap twice.
                        if (b != null && !b.isRecycled()) {
                            b.recycle();
                        }

                    } else if (d instanceof AnimationDrawable) {
                        AnimationDrawable ad = (AnimationDrawable) d;

                        // Each animation frame is handled like a single bitmap drawable; frames of
                        // other drawable types are left as they are.
                        int count = ad.getNumberOfFrames();
                        for (int i = 0; i < count; i++) {
                            d = ad.getFrame(i);
                            if (d instanceof BitmapDrawable) {
                                BitmapDrawable bd = (BitmapDrawable) d;
                                Bitmap b = bd.getBitmap();
                                if (b != null && !b.isRecycled()) {
                                    b.recycle();
                                }
                            }
                        }
                    }
                }
            } else if (view instanceof ViewGroup) {
                // 子のViewGroupがいたら呼ぶ
                int count = ((ViewGroup) view).getChildCount();
                // Recursion reaches only children that are ViewGroups; a leaf child such as a
                // direct ImageView or WebView child is not passed to this method.
                for (int i = 0; i < count; i++) {
                    View v = ((ViewGroup) view).getChildAt(i);
                    if (v instanceof ViewGroup) {
                        recycleViewResources((ViewGroup) v);
                    }
                }
            }
        }
    }
}
