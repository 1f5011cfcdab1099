/*
 * Shared constants: the version string sent as sv in ad requests, the three request endpoints
 * Config picks by Env, intent-extra and preferences keys, and sizes, spacing, opacity and image
 * URLs for the player controls.
 */
package com.nordelin.ads;

public class Const {
	public static final String VERSION = "3.08";
	
	// parameters
	public static final String SHARED_PREFERENCES_KEY = "apvSharedPreferences";

	public static final int HTTP_REQUEST_TIMEOUT = 10000;
	
	// urls
	public static final String AD_REQUEST_URL = "http://ads.example/v2/vast.xml.php";
	public static final String AD_REQUEST_URL_DEV = "http://dev.ads.example/endpoints2/vast.xml.php";
	public static final String AD_REQUEST_URL_TEST = "http://test.ads.example/test/dev/vast/testing-vast-wrapper.xml.php";
	
	// broadcast identifier
	public static final String ADMANAGER_BROADCAST_IDENTIFIER_KEY = "com.nordelin.ads.AdManagerBroadcastIdentifier";
	/**
	 * Besides tagging broadcasts, FullscreenManager uses this string as the SharedPreferences key
	 * under which it stores the activity identifier.
	 */
	public static final String ADACTIVITY_BROADCAST_IDENTIFIER_KEY = "com.nordelin.ads.AdActivityBroadcastIdentifier";

    //ads
    public static final double VIDEO_ASPECT_RATIO = 0.5625;

    // position
	public static final int BASE_CONTROL_SIZE = 20;
	/**
	 * Returned by FullscreenManager as its base control size, larger than BASE_CONTROL_SIZE.
	 */
	public static final int FULLSCREEN_CONTROL_SIZE = 30;
	public static final int BASE_PADDING_PIX = 5;
	public static final int BASE_MARGIN_PIX = 5;
	public static final float CONTROL_UI_OPACITY = 1.0f;
	
	// url link button
	public static final String IMAGE_LINK_BUTTON_URL = "http://cdn.ads.example/ui/uvat-2.x/link.png";

	// url play button
	public static final String IMAGE_PLAY_BUTTON_URL = "http://cdn.ads.example/ui/uvat-2.x/play.png";
	
	// url replay btn
	public static final String IMAGE_REPLAY_BUTTON_URL = "http://cdn.ads.example/ui/uvat-2.x/replay.png";
	
	//url sound on btn
	public static final String IMAGE_SOUND_ON_BUTTON_URL = "http://cdn.ads.example/ui/uvat-2.x/soundoff.png";
	
	//url sound off btn
	public static final String IMAGE_SOUND_OFF_BUTTON_URL = "http://cdn.ads.example/ui/uvat-2.x/soundon.png";

	//url equalizer btn
	public static final String IMAGE_BTN_EQ_URL = "http://cdn.ads.example/ui/uvat-2.x/equalizer.png";
	
	// url close btn
	public static final String IMAGE_CLOSE_BUTTON_URL = "http://cdn.ads.example/ui/uvat-2.x/close.png";
}
