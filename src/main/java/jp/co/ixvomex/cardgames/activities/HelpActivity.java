/*
 * Help web screen that loads the help URL, shows a banner ad and turns certain in-page links into
 * app actions. onCreate sets the URL, layout and a HelpWebViewClient before the base WebActivity
 * setup runs. Once a page finishes loading, the client asks it to show the section named by the
 * 'linkStr' extra. The banner is created lazily after each resume, and is paused and destroyed
 * along with the activity.
 */
package jp.co.ixvomex.cardgames.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import jp.co.ixvomex.ad.adprofit.Adprofit;
import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.ad.Ad;
import jp.co.ixvomex.cardgames.common.Constant;
import jp.co.ixvomex.cardgames.util.MyHelpers;

public class HelpActivity extends WebActivity {
	Adprofit adprofit;
	FrameLayout adLayout;
	
	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.url = getResources().getString(R.string.helpURL);
		this.layoutResId = R.layout.help;

		HelpWebViewClient helpWebViewClient = new HelpWebViewClient();
		// A weak reference lets the client reach the activity without keeping it alive after it is
		// destroyed.
		helpWebViewClient.activityRef = new WeakReference<>(this);
		Intent intent = getIntent();
        String link = intent.getStringExtra("linkStr");
        if (link != null) {
        	helpWebViewClient.linkUrl = link;
        }
        // Carries over the caller's play state, so the base onResume keeps the game music instead
        // of switching to the title music.
        this.playing = intent.getBooleanExtra("isPlayGame", false);

        // All of these fields are assigned before super.onCreate so they are already set when the
        // base class's onCreate runs.
        this.webViewClient = helpWebViewClient;

		super.onCreate(savedInstanceState);

		// 広告ボタン		
		ImageView highlightAd = (ImageView) findViewById(R.id.highlight_ad);
		highlightAd.setImageResource(R.drawable.lbl_ad);
	}
	
	/**
	 * 広告表示
	 */
	public void onStartAd() {
		// 広告
		if (adprofit == null) {
			adprofit = Ad.createBannerAd();
		}
		// The ad object and layout are built on the first call and reused on later resumes;
		// onDestroy clears both.
		if (adLayout == null) {
			FrameLayout placeHolder = (FrameLayout)findViewById(R.id.banner_placeholder);
			adLayout = Ad.createAdLayout(placeHolder);
		}
		adprofit.showBanner(this, adLayout);
	}

	/**
	 * 再開
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MyHelpers.postCallback(this, MyHelpers.findMethod(this, "onStartAd", new Class[0]));
	}

	/**
	 * 一時停止
	 */
	@Override
	public void onPause() {
		// 広告
		if (adprofit != null) adprofit.pause();
		super.onPause();
	}

	/**
	 * 廃棄
	 */
	@Override
	public void onDestroy() {
		// 広告
		if (adprofit != null) {
			adprofit.destroy();
			adprofit = null;
			adLayout = null;
		}
		super.onDestroy();
	}

	@Override
	protected final boolean shouldOverrideUrl(String url) {
		boolean opened = false;

		// Only these two link prefixes are handled and reported as opened; any other URL returns
		// false. A failed store launch is logged and still counts as handled.
		if (url.startsWith("mailto:support@maker.example")) {
			MyHelpers.sendSupportMail(this);
			opened = true;
		} else if (url.startsWith("review:")) {
			String marketUri = Constant.getMarketUrl();
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			opened = true;
		}

		return opened;
	}

	public static class HelpWebViewClient extends WebActivity.DefaultWebViewClient {
		public String linkUrl = null;

		/**
		 * ページ読み込み終了
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			if (this.progressBar != null) {
				this.progressBar.setVisibility(View.GONE);
			}
			// For example, linkUrl it's becomes it\'s and the page runs show('it\'s').
			if (linkUrl != null) {
				// JavaScript の文字列リテラルとして埋め込むためエスケープ
				String escaped = linkUrl.replace("\\", "\\\\").replace("'", "\\'");
				view.loadUrl(String.format("javascript:show('%s');", escaped));
			}
		}
	};
	
	/**
	 * finalize
	 */
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}	
}
