/*
 * Serializable playback settings for one placement. Defaults are sound off, no error URL, and -1
 * for both skip offset and refresh time.
 */
package com.nordelin.ads;

import java.io.Serializable;
import java.net.URL;

public class PlacementInfo implements Serializable {
	private boolean soundEnabled = false;
	/**
	 * FullscreenActivity sets this to 0 on a repeated play so the ad can be skipped at once.
	 */
	private int skipOffset = -1;
	private URL errorUrl = null;
	private int refreshTime = -1;

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public int getSkipOffset() {
		return skipOffset;
	}

	public void setSkipOffset(int skipOffset) {
		this.skipOffset = skipOffset;
	}

	public URL getErrorUrl() {
		return errorUrl;
	}

	public void setErrorUrl(URL errorUrl) {
		this.errorUrl = errorUrl;
	}

	public int getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(int refreshTime) {
		this.refreshTime = refreshTime;
	}
}
