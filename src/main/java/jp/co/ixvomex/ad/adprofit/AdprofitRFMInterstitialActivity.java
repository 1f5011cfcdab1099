/*
 * Hosts the ad view of Adprofit$AdprofitRFMInterstitial.current full-screen in a black FrameLayout
 * and asks it to show its cached ad, finishing if that throws RFMException. The static instance
 * field points to the newest activity and is cleared in onDestroy only if it still refers to this
 * one. onDestroy also detaches the ad view, and the back key calls the listener's onAdDismissed
 * before finishing.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrodex.sdk.RFMException;

public class AdprofitRFMInterstitialActivity extends Activity {
	public AdprofitRFMInterstitialActivity() {
		container = null;
	}
    private ViewGroup container;
    public static AdprofitRFMInterstitialActivity instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		Context _context = AdprofitRFMInterstitialActivity.this;
		container = new FrameLayout(_context);
        container.setBackgroundColor(Color.BLACK);
        setContentView(container);

		// 広告情報の取得
		Adprofit$AdprofitRFMInterstitial adInfo = Adprofit$AdprofitRFMInterstitial.current; 
		// nullチェック
		if (adInfo == null || adInfo.adView == null) {
			return;
		}

        DisplayMetrics metrics = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(metrics);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		// インタースティシャル実行
    	container.addView(adInfo.adView, params);
		try {
			adInfo.adView.showCachedAd();
		} catch (RFMException e) {
			e.printStackTrace();
            finish();
		}
}

	@Override
	public void onDestroy() {
		if (container != null && Adprofit$AdprofitRFMInterstitial.current != null && Adprofit$AdprofitRFMInterstitial.current.adView != null) {
			// Detaching the shared ad view here lets it be added to another container later, since
			// a view can have only one parent.
			container.removeView(Adprofit$AdprofitRFMInterstitial.current.adView);
        }
		if (instance == this) {
			instance = null;
		}

	    super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:	// バックボタンが押された時
			// 広告クローズ通知
			if (Adprofit$AdprofitRFMInterstitial.current != null && Adprofit$AdprofitRFMInterstitial.current.listener != null) {
				Adprofit$AdprofitRFMInterstitial.current.listener.onAdDismissed();
			}

			finish();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
