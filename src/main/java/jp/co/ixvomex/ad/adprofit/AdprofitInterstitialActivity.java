/*
 * Shows a full-screen interstitial for the ad held in Adprofit$AdprofitInterstitial.current. It
 * picks one of three layouts by name at runtime: an offline page with a store link when there is
 * no current ad or the ad has neither adView nor backupView, an icon layout when backupView is
 * set, and otherwise a rectangle layout that hosts adView. onCreate records that choice in
 * layoutMode, inflates the layout and marks the shared current object ready, and finish clears
 * that flag again. applyOrientation runs at creation and on each configuration change, and it
 * shows, hides or moves views for the current orientation according to layoutMode.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Locale;

import jp.co.ixvomex.ad.util.MyHelpers;

/**
 * インタースティシャル広告用アクティビティ
 */
public class AdprofitInterstitialActivity extends Activity {
    /**
     * Store link opened by onClickProApps; it is set only in offline mode, from the "storeUrl"
     * intent extra or a fixed fallback, so in the two ad modes it stays null and the button does
     * nothing.
     */
    private String storeUrl;
    /**
     * 0 = icon layout (backupView present), 1 = rectangle layout (adView only), 2 = offline
     * layout; applyOrientation branches on this value.
     */
    private int layoutMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android does not allow window features to be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Offline case: there is no current interstitial, or it has neither a main view nor a
        // backup view to show.
        if (Adprofit$AdprofitInterstitial.current == null || (Adprofit$AdprofitInterstitial.current != null && Adprofit$AdprofitInterstitial.current.adView == null && Adprofit$AdprofitInterstitial.current.backupView == null)) {
            layoutMode = 2;
            // Layouts and ids are looked up by name in the host app's package with getIdentifier,
            // which returns 0 for an unknown name.
            setContentView(getResources().getIdentifier("adprofit_interstitial_offline", "layout", getPackageName()));
            storeUrl = getIntent().getStringExtra("storeUrl");
            if (storeUrl == null) {
                storeUrl = "market://search?q=pub:Sample%20Studio";
            }
            // Even when offline, an existing current object is flagged ready; finish flags it not
            // ready again.
            if (Adprofit$AdprofitInterstitial.current != null) {
                Adprofit$AdprofitInterstitial.current.setReady(true);
            }

            applyOrientation(getResources().getConfiguration().orientation);
        } else {
            // backupView takes precedence, so when both views exist the icon layout (0) is chosen,
            // and adView is still added to adParent below.
            layoutMode = Adprofit$AdprofitInterstitial.current.backupView != null ? 0 : 1;
            int resId = getResources().getIdentifier(
                 layoutMode == 0 ? "adprofit_interstitial_icons"
                : "adprofit_interstitial_rectangle", "layout", getPackageName());
            setContentView(resId);

            View layout = Adprofit$AdprofitInterstitial.current.adView;
            FrameLayout adParent = (FrameLayout)findViewById(getResources().getIdentifier("adParent", "id", getPackageName()));
            if (layout != null) {
                // A view can have only one parent and addView would throw for a view still
                // attached elsewhere, so the activity closes instead, through the overridden
                // finish, which clears ready.
                if (layout.getParent() != null) {
                    finish();
                    return;
                }
                adParent.addView(layout);
            }

            // Reached only once adView is in place; the early finish above returns before this
            // point.
            Adprofit$AdprofitInterstitial.current.setReady(true);

            // ステータスバーを非表示にする
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Arranges the newly inflated views for the starting orientation; later changes arrive
            // through onConfigurationChanged.
            applyOrientation(getResources().getConfiguration().orientation);
        }
    }

    // 閉じるボタン
    public void onClickClose(View v) {
        // Goes through the overridden finish, so the shared ready flag is cleared.
        finish();
    }

    // ストアを開く
    public void onClickProApps(View v) {
        if (this.storeUrl != null) {
            try {
                // Any failure to start the view intent, such as no app handling the scheme, is
                // caught and only logged, and the interstitial stays open.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.storeUrl)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // クローズ処理
    @Override
    public void finish() {
        // Every close path in this class (close button, back key, the attached-view bail-out) runs
        // through here, so the shared ready flag is reset whenever the activity closes itself.
        if (Adprofit$AdprofitInterstitial.current != null) {
            Adprofit$AdprofitInterstitial.current.setReady(false);
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, returning true after closing; other keys keep their default handling.
        boolean result = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:     // バックボタンが押された時
            finish();
            break;
        default:
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onResume(){
        super.onResume();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
    }
    @Override
    public void onPause(){
        super.onPause();
    }

    // コンフィグ変更通知
    @Override 
    public void onConfigurationChanged(Configuration newConfig) { 
        super.onConfigurationChanged(newConfig); 
        // Re-arranges the existing views instead of re-inflating them; the early-return checks in
        // applyOrientation stop a repeated call for the same orientation from moving the views
        // again.
        applyOrientation(newConfig.orientation);
    } 

    // ビューの向きに応じたコントロールの位置変更 
    private void applyOrientation(int orientation) {
        // Rectangle layout: landscape spreads the four icons over two side columns, and portrait
        // puts them back in one row.
        if (layoutMode == 1) { 
            String[] _unlandScapeLayouts = {"iconAdParentLeft", "iconAdParentRight"}; 
            String[] landScapeLayouts = {"bottom", "iconAdParent", "btnClose"}; 
            String[] iconLayouts = {"iconAd1", "iconAd2", "iconAd3", "iconAd4"}; 
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) { 
                // If a side column is already visible, the landscape arrangement is in place and
                // nothing is redone; only the first column that is found decides this.
                for (String layout : _unlandScapeLayouts) { 
                    View _iconL = findViewById(getResources().getIdentifier(layout, "id", getPackageName())); 
                    if (_iconL != null) { 
                        if (_iconL.getVisibility() == View.VISIBLE) { 
                            return; 
                        } 
                        _iconL.setVisibility(View.VISIBLE); 
                    } 
                } 
                for (String layout : landScapeLayouts) { 
                    View _iconL = findViewById(getResources().getIdentifier(layout, "id", getPackageName())); 
                    if (_iconL != null) { 
                        _iconL.setVisibility(View.GONE); 
                    } 
                } 
                LinearLayout _leftContainer = (LinearLayout)findViewById(getResources().getIdentifier("iconAdParentLeft", "id", getPackageName())); 
                LinearLayout _rightContainer = (LinearLayout)findViewById(getResources().getIdentifier("iconAdParentRight", "id", getPackageName())); 
                LinearLayout _container; 
                DisplayMetrics metrics = new DisplayMetrics(); 
                this.getWindowManager().getDefaultDisplay().getMetrics(metrics); 
                int count = -1; 
                // Icons are distributed by position: count 0 and 1 (iconAd1, iconAd2) go left and
                // 2 and 3 go right, and the first icon of each column (count 0 and 2) gets a
                // bottom gap.
                for (String layout : iconLayouts) { 
                    count++; 
                    _container = (count < 2) ? _leftContainer : _rightContainer; 
                    View _iconL = findViewById(getResources().getIdentifier(layout, "id", getPackageName())); 
                    // Each icon is detached from its current parent before it joins the column,
                    // since a view cannot have two parents.
                    if (_iconL != null && _container != null) { 
                        ((ViewGroup)_iconL.getParent()).removeView(_iconL); 
                        _container.addView(_iconL); 
                        if (count == 0 || count == 2) {
                            LinearLayout.LayoutParams _lps = (LinearLayout.LayoutParams)_iconL.getLayoutParams();
                            // This converts 8 scaled units to pixels and truncates; for example,
                            // scaledDensity 2.625 gives (int)21.0 = 21 px between the two icons of
                            // a column.
                            _lps.bottomMargin = (int)(8.0f * metrics.scaledDensity); 
                            _iconL.setLayoutParams(_lps);
                        } 
                    } 
                } 
            } else { 
                for (String layout : _unlandScapeLayouts) { 
                    View _iconL = findViewById(getResources().getIdentifier(layout, "id", getPackageName())); 
                    if (_iconL != null) { 
                        // Mirror of the landscape check: a side column that is already hidden
                        // means the portrait arrangement is in place.
                        if (_iconL.getVisibility() == View.GONE) { 
                            return; 
                        } 
                        _iconL.setVisibility(View.GONE); 
                    } 
                } 
                for (String layout : landScapeLayouts) { 
                    View _iconL = findViewById(getResources().getIdentifier(layout, "id", getPackageName())); 
                    if (_iconL != null) { 
                        _iconL.setVisibility(View.VISIBLE); 
                    } 
                } 
                // All four icons return, in order, to the single iconAdParent row.
                LinearLayout _container = (LinearLayout)findViewById(getResources().getIdentifier("iconAdParent", "id", getPackageName())); 
                int count = -1; 
                for (String layout : iconLayouts) { 
                    count++; 
                    View _iconL = findViewById(getResources().getIdentifier(layout, "id", getPackageName())); 
                    if (_iconL != null && _container != null) { 
                        ((ViewGroup)_iconL.getParent()).removeView(_iconL); 
                        _container.addView(_iconL); 
                        if (count == 0 || count == 2) {
                            LinearLayout.LayoutParams _lps = (LinearLayout.LayoutParams)_iconL.getLayoutParams(); 
                            // Clears the gap that landscape added under iconAd1 and iconAd3.
                            _lps.bottomMargin = 0; 
                            _iconL.setLayoutParams(_lps);
                        } 
                    } 
                } 
            } 
        } else if (layoutMode == 0) {
            // PpLayouts holds the portrait ids and LPLayouts the landscape ids; landscape hides
            // the first set and shows the second, and portrait does the reverse.
            String[] PpLayouts = {"titlePortrait", "titlexPortrait", "closeButtonPortrait"};
            String[] LPLayouts = {"titleLandscape", "titlexLandscape", "closeButtonLandscape"};
            String[] layoutList;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutList = PpLayouts;
            } else {
                layoutList = LPLayouts;
            }
            for (String layout : layoutList) {
                View _View = findViewById(getResources().getIdentifier(layout, "id", getPackageName()));
                if (_View != null) {
                    // Stops when the first view found is already hidden, because that
                    // orientation's arrangement is then already applied.
                    if (_View.getVisibility() == View.GONE) {
                        return;
                    }
                    _View.setVisibility(View.GONE);
                }
            }
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutList = LPLayouts;
            } else {
                layoutList = PpLayouts;
            }
            for (String layout : layoutList) {
                View _View = findViewById(getResources().getIdentifier(layout, "id", getPackageName()));
                if (_View != null) {
                    _View.setVisibility(View.VISIBLE);
                }
            }
        } else if (layoutMode == 2) {
            String[] layouts = {"contents_l_en", "contents_l_ja", "contents_p_en", "contents_p_ja"};
            // Compares full locale strings, so only ja_JP counts as Japanese; a plain ja locale
            // gets the English content.
            boolean isJapanese = new Locale("ja", "JP").toString().equals(Locale.getDefault().toString());
            // Index into layouts: landscape gives 0 (en) or 1 (ja), and portrait gives 2 (en) or 3
            // (ja); for example, portrait on ja_JP shows contents_p_ja.
            int index = (orientation == Configuration.ORIENTATION_LANDSCAPE) ?
                (isJapanese ? 1 : 0) :
                (isJapanese ? 3 : 2);
            // 一旦すべて隠す
            for (String layout : layouts) {
                View _view = findViewById(getResources().getIdentifier(layout, "id", getPackageName())); 
                if (_view != null) {
                    _view.setVisibility(View.GONE);
                }
            }
            View _figure = findViewById(getResources().getIdentifier(layouts[index], "id", getPackageName())); 
            if (_figure != null) {
                _figure.setVisibility(View.VISIBLE);
            }
        }
    }

    // 破棄時
    @Override
    public void onDestroy() {
        // Passes the whole view tree to MyHelpers.recycleViewResources before the superclass
        // teardown runs.
        MyHelpers.recycleViewResources(getWindow().getDecorView());
        super.onDestroy();
    }

    // 終了処理
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
