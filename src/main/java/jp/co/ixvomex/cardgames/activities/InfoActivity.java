/*
 * App information web screen that picks a Japanese or English page from the device locale, shows
 * the app version and hands Facebook links to the Facebook app when it can.
 */
package jp.co.ixvomex.cardgames.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.util.MyHelpers;

public class InfoActivity extends WebActivity {
	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.url = "http://apps.maker.example/common_contents/appinfo/android/%s/";
		// Only a default locale whose string equals Locale.JAPAN's (ja_JP) gets 'ja'; any other,
		// including ja with no region, gets 'en'.
		this.url = Locale.JAPAN.toString().equals(Locale.getDefault().toString()) ? url.replace("%s", "ja") : url.replace("%s", "en");
		this.layoutResId = R.layout.info;
		super.onCreate(savedInstanceState);

		ImageView highlightAd = (ImageView)findViewById(R.id.highlight_ad);
		highlightAd.setImageResource(R.drawable.lbl_info);
		TextView textView = (TextView)findViewById(R.id.txt_version);  
		String ver = getResources().getString(R.string.myVersion);
		StringBuffer sb = new StringBuffer(ver);
		// The label is the resource prefix followed by the version name.
		sb.append(MyHelpers.getAppVersionName(this));
		textView.setText(sb.toString());
	}

	/**
	 * review リンクボタン
	 */
	public void onReview(View v) {
		MyHelpers.openReview(this);
	}

	/**
	 * Facebook のリンクを Facebook アプリで開く
	 */
	@Override
	protected final boolean shouldOverrideUrl(String url) {
		boolean opened = false;

		// If no app handles the profile URI the launch throws, and the link is reported as not
		// opened.
		if (url.startsWith("https://www.facebook.com") || url.startsWith("http://www.facebook.com")) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000")));
				opened = true;
			} catch (Exception e) {
				opened = false;
			}
		}
		return opened;
	}


	/**
	 * 廃棄
	 */
	@Override
	public void onDestroy() {
		webViewClient = null;
		super.onDestroy();
	}
}
