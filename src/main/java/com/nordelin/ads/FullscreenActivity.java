/*
 * Shows an ad full-screen on a black layout. It reads the AdConfiguration from the launching
 * intent, adjusts it for this screen and hands it to a FullscreenManager, which relays player
 * events back as broadcasts. A PLAY_MORE extra marks a repeated play, which makes the ad skippable
 * at once and shows the close button instead of the link text. onDestroy lets the manager tear
 * down before the activity goes.
 */
package com.nordelin.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class FullscreenActivity extends Activity {

	private FullscreenManager manager;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Full screen with hardware acceleration, no title bar
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// requestWindowFeature has to run before setContentView below, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Retrieve ad configuration from intent
		Intent intent = this.getIntent();
		// The extra must be present: a missing AD_CONFIGURATION yields null and the next line
		// throws.
		AdConfiguration adConfig = (AdConfiguration) intent.getSerializableExtra("AD_CONFIGURATION");
		adConfig.getVastAd().setFullscreenEnabled(false);
		adConfig.getPlacementInfo().setSoundEnabled(true);

		// on a repeated play the ad can be skipped at once
		boolean isFirstPlay = true;
		if (intent.getBooleanExtra("PLAY_MORE", false)) {
			adConfig.getPlacementInfo().setSkipOffset(0);
			isFirstPlay = false;
		}

		// -1 when absent; the manager tags its broadcasts with this id and its finish receiver
		// listens for it.
		long broadcastIdentifier = intent.getLongExtra(Const.ADMANAGER_BROADCAST_IDENTIFIER_KEY, -1);

		FrameLayout parentLayout = new FrameLayout(this);
		parentLayout.setBackgroundColor(Color.BLACK);

		setContentView(parentLayout, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT
		));

		manager = new FullscreenManager(this, adConfig, broadcastIdentifier, isFirstPlay);
		adView = new AdView(manager, this);

		parentLayout.addView(adView);

		// init close button and link text
		if (!isFirstPlay) {
			adView.setCloseButtonHidden(false);
			adView.showCloseButton();
		} else {
			adView.setLinkTextHidden(false);
			adView.showLinkText();
		}
	}

	@Override
	protected void onDestroy() {
		manager.destroy();
		super.onDestroy();
	}
}
