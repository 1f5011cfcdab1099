/*
 * Holds one parsed VAST ad: its metadata, tracking URL lists, media file choices, extension flags
 * and playback state. The milestone methods (impressions, start, firstQuartile, midpoint,
 * thirdQuartile, complete) fire each matching tracking URL through an HttpGetTask on an executor
 * and then advance vastEventState, while the other event methods only fire URLs. compareStateNext
 * lets callers test whether a given state lies after the stored one. reset returns the playback
 * state to its starting values, and the constructor calls it.
 */
package com.nordelin.ads.vast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AndroidRuntimeException;

import com.nordelin.ads.ErrorCode;
import com.nordelin.common.AsyncTasks;
import com.nordelin.common.HttpGetTask;
import com.nordelin.common.Log;
import com.nordelin.common.util.Strings;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class VastAd implements Serializable {

	/**
	 * Public extension type keys; no method in this class reads them.
	 */
	public static final String EXT_INTERACTION_AD_TITLE_TYPE = "adtitle";
	public static final String EXT_INTERACTION_AUTO_REDIRECT_TYPE = "autoredirect";
	public static final String EXT_INTERACTION_FULLSCREEN_TYPE = "fullscreen";
	public static final String EXT_INTERACTION_LINK_TEXT_TYPE= "linktext";
	public static final String EXT_INTERACTION_LOOP_TYPE = "loop";
	public static final String EXT_RESOURCE_DIGEST_MEDIAFILE_TYPE = "digest";
	public static final String EXT_RESOURCE_END_CREDIT_IMAGE_TYPE = "end_credit_image";

	private String vastVersion;
	private String adId;
	private String adSystem;
	private String adTitle;
	private String description;
	private String advertiser;
	private String creativeId;
	private String durationString;
	private String skipOffsetString;


	/**
	 * impressions() casts every element to URL, so only URL objects may be stored here, otherwise
	 * a ClassCastException is thrown during tracking.
	 */
	private ArrayList impressions = new ArrayList();

	/**
	 * trackEvent silently skips an event whose key is absent, but a present key whose value is not
	 * a list of URL fails when the loop casts it.
	 */
	private HashMap trackingEvents = new HashMap(); // VastTrackingEvent.toString() --> ArrayList<URL>
	/**
	 * Kept as a string; clickThrough(Context) parses it into a Uri only when called, and a null
	 * value skips the redirect.
	 */
	private String clickThrough;
	private ArrayList clickTrackings = new ArrayList();
	private ArrayList errors = new ArrayList();
	private HashMap trackingEventExtensions = new HashMap();

	private ArrayList mediaFiles = new ArrayList();
	private String bestMediaFileDiskUrl;
	private String bestMediaFileNetworkUrl;
	private String endCreditImageUrl;

	// Extension values
	private String digestMediaFileDiskUrl;
	private String digestMediaFileNetworkUrl;
	private boolean loopEnabled;
	private boolean fullscreenEnabled;
	private boolean autoRedirectEnabled;
	private boolean adTitleEnabled;
	private String linkText;

	/**
	 * Field declarations below this constructor have no initializers, so the values reset assigns
	 * here are not overwritten.
	 */
	public VastAd() { reset(); }

	private float currentTime;
	/**
	 * compareStateNext compares this by enum declaration order, so it must not be null when that
	 * method runs; reset sets it to NONE at construction.
	 */
	private VastEventState vastEventState;
	private boolean wasThroughSkipOffset;


	public String getVastVersion() { return vastVersion; }
	public void setVastVersion(final String vastVersion) { this.vastVersion = vastVersion; }

	public String getAdId() { return adId; }
	public void setAdId(final String adId) { this.adId = adId; }

	public String getAdSystem() { return adSystem; }
	public void setAdSystem(final String adSystem) { this.adSystem = adSystem; }

	public String getAdTitle() { return adTitle; }
	public void setAdTitle(final String adTitle) { this.adTitle = adTitle; }

  public String getDescription() { return description; }
  public void setDescription(final String description) { this.description = description; }

	public String getAdvertiser() { return advertiser; }
	public void setAdvertiser(final String advertiser) { this.advertiser = advertiser; }

	public String getCreativeId() { return creativeId; }
	public void setCreativeId(final String creativeId) { this.creativeId = creativeId; }

	// absolute offset
	public String getDurationString() { return durationString; }
	public void setDurationString(final String durationString) { this.durationString = durationString; }

	// absolute offset or percentage
	public String getSkipOffsetString() { return skipOffsetString; }
	public void setSkipOffsetString(final String skipOffsetString) { this.skipOffsetString = skipOffsetString; }

	public ArrayList getImpressions() { return impressions; }
	public void setImpressions(final ArrayList impressions) { this.impressions = impressions; }

	public HashMap getTrackingEvents() { return trackingEvents; }
	public void setTrackingEvents(final HashMap trackingEvents) { this.trackingEvents = trackingEvents; }

  public String getClickThrough() { return clickThrough; }
  public void setClickThrough(final String clickThrough) { this.clickThrough = clickThrough; }

	public ArrayList getClickTrackings() { return clickTrackings; }
	public void setClickTrackings(final ArrayList clickTrackings) { this.clickTrackings = clickTrackings; }

	public ArrayList getErrors() { return errors; }
	public void setErrors(final ArrayList errors) { this.errors = errors; }

	public ArrayList getMediaFiles() { return mediaFiles; }
	public void setMediaFiles(final ArrayList mediaFiles) { this.mediaFiles = mediaFiles; }

	public String getBestMediaFileDiskUrl() { return bestMediaFileDiskUrl; }
	public void setBestMediaFileDiskUrl(final String bestMediaFileDiskUrl) { this.bestMediaFileDiskUrl = bestMediaFileDiskUrl; }

	public String getBestMediaFileNetworkUrl() { return bestMediaFileNetworkUrl; }
	public void setBestMediaFileNetworkUrl(String bestMediaFileNetworkUrl) { this.bestMediaFileNetworkUrl = bestMediaFileNetworkUrl; }
	/**
	 * Prefers the disk URL; the network URL is returned only when the disk one is null, and null
	 * results when both are.
	 */
	public String getBestMediaFileUrl() { return bestMediaFileDiskUrl != null ? bestMediaFileDiskUrl : bestMediaFileNetworkUrl; }

	public HashMap getTrackingEventExtensions() { return trackingEventExtensions; }
	public void setTrackingEventExtensions(final HashMap trackingEventExtensions) { this.trackingEventExtensions = trackingEventExtensions; }

	public void setEndCreditImageUrl(final String endCreditImageUrl) { this.endCreditImageUrl = endCreditImageUrl; }
	public String getDigestMediaFileNetworkUrl() { return this.digestMediaFileNetworkUrl; }
	public void setDigestMediaFileNetworkUrl(String digestMediaFileNetworkUrl) { this.digestMediaFileNetworkUrl = digestMediaFileNetworkUrl; }

	public String getDigestMediaFileDiskUrl() { return this.digestMediaFileDiskUrl; }
	public void setDigestMediaFileDiskUrl(String digestMediaFileDiskUrl) { this.digestMediaFileDiskUrl = digestMediaFileDiskUrl; }
	/**
	 * Same preference as getBestMediaFileUrl: the disk copy first, then the network URL.
	 */
	public String getDigestMediaFileUrl() { return this.digestMediaFileDiskUrl != null ? this.digestMediaFileDiskUrl : this.digestMediaFileNetworkUrl; }

	public boolean isLoopEnabled() { return this.loopEnabled; }
	public void setLoopEnabled(final boolean loopEnabled) { this.loopEnabled = loopEnabled; }

	public boolean isFullscreenEnabled() { return this.fullscreenEnabled; }
	public void setFullscreenEnabled(final boolean fullscreenEnabled) { this.fullscreenEnabled = fullscreenEnabled; }

	public boolean isAutoRedirectEnabled() { return this.autoRedirectEnabled; }
	public void setAutoRedirectEnabled(final boolean autoRedirectEnabled) { this.autoRedirectEnabled = autoRedirectEnabled; }

	public boolean isAdTitleEnabled() { return this.adTitleEnabled; }
	public void setAdTitleEnabled(final boolean adTitleEnabled) { this.adTitleEnabled = adTitleEnabled; }

	public String getLinkText() { return this.linkText; }
	public void setLinkText(final String linkText) { this.linkText = linkText; }

  public float getCurrentTime() { return currentTime; }
  public void setCurrentTime(float currentTime) { this.currentTime = currentTime; }

  public VastEventState getVastEventState() { return vastEventState; }
  public void setVastEventState(VastEventState vastEventState) { this.vastEventState = vastEventState; }

  public boolean wasThroughSkipOffset() { return wasThroughSkipOffset; }
  public void setWasThroughSkipOffset(final boolean wasThroughSkipOffset) { this.wasThroughSkipOffset = wasThroughSkipOffset; }

	/**
	 * Parses durationString with Strings.parseAbsoluteOffset and wraps any failure in an unchecked
	 * AndroidRuntimeException that names the bad text, so callers get either a parsed value or an
	 * exception.
	 */
	public int getDuration() {
		try {
			return Strings.parseAbsoluteOffset(this.durationString);
		} catch (Exception e) {
			throw new AndroidRuntimeException("Invalid VAST duration format:" + this.durationString);
		}
	}

	/**
	 * Never throws: an unrecognized format, a parse error or a bad duration is logged as a server
	 * error and the default 0 is returned.
	 */
	public int getSkipOffset() {
		int skipOffset = 0;
		try {
			if (Strings.isAbsoluteTracker(this.skipOffsetString)) {
				skipOffset = Strings.parseAbsoluteOffset(this.skipOffsetString);
			} else if (Strings.isPercentageTracker(this.skipOffsetString)) {
				// A percentage is applied to the parsed duration and rounded, e.g. "25%" with a
				// duration of 30 gives round(0.25 * 30) = round(7.5) = 8.
				skipOffset = Math.round( (Float.parseFloat(this.skipOffsetString.replace("%", ""))/100f) * this.getDuration());
			} else {
				// Thrown only to reach the catch below, which logs it and leaves the result at 0.
				throw new AndroidRuntimeException(String.format("Invalid VAST skipoffset format: %s", this.skipOffsetString));
			}
		} catch (final Exception e) {
			Log.e(ErrorCode.SERVER_ERROR, e);
		}
		return skipOffset;
	}

	public String getEndCreditImageUrl() {
		return this.endCreditImageUrl;
	}

  /**
   * Puts playback tracking back to the start: state NONE, time 0 and skip offset not yet passed;
   * tracking URLs and metadata are kept.
   */
  public void reset() {
    vastEventState = VastEventState.NONE;
    currentTime = 0;
    wasThroughSkipOffset = false;
  }

  /**
   * True only when the stored state comes strictly before next in VastEventState declaration
   * order, so equal states give false; a null next throws NullPointerException.
   */
  public boolean compareStateNext(final VastEventState next) {
    return vastEventState.compareTo(next) < 0;
  }

  /**
   * Fires every impression URL, then the creativeView tracking event, and only after that moves
   * the state to IMPRESSION; an empty list still fires creativeView.
   */
  public void impressions() {
    for (final URL url : (ArrayList<URL>) impressions) {
      AsyncTasks.safeExecuteOnExecutor(new HttpGetTask(null), new URL[]{url});
      Log.d("Tracking impressions: " + url);
    }
    trackEvent(VastTrackingEvent.CREATIVE_VIEW);
    vastEventState = VastEventState.IMPRESSION;
  }

  /**
   * Fires each click tracking URL without changing vastEventState; an empty list does nothing.
   */
  public void click() {
    for (final URL url : (ArrayList<URL>) clickTrackings) {
      AsyncTasks.safeExecuteOnExecutor(new HttpGetTask(null), new URL[]{url});
      Log.d("Tracking click: " + url);
    }
  }

  /**
   * Click tracking is fired before the redirect, so those URLs are sent even if startActivity
   * throws, e.g. ActivityNotFoundException when nothing handles the URI.
   */
  public void clickThrough(final Context context) {
    click();
    if (this.clickThrough != null) {
      final Uri uri = Uri.parse(clickThrough.toString());
      context.startActivity(new Intent("android.intent.action.VIEW", uri));
      Log.d("Click redirect to: " + clickThrough);
    }
  }

  /**
   * Looks up the URL list under the event's string form and fires each URL; events with no entry
   * are ignored, and state is never changed here.
   */
  public void trackEvent(final VastTrackingEvent vastEvent) {
    if (trackingEvents.containsKey(vastEvent.toString())) {
      for (final URL url : (ArrayList<URL>) trackingEvents.get(vastEvent.toString())) {
        AsyncTasks.safeExecuteOnExecutor(new HttpGetTask(null), new URL[]{url});
        Log.d("Tracking " + vastEvent.toString() + " : " + url);
      }
    }
  }

  /**
   * Each milestone method fires its tracking event and then records the matching state; order is
   * not checked, so a second call fires the same URLs again.
   */
  public void start() {
    trackEvent(VastTrackingEvent.START);
    vastEventState = VastEventState.START;
  }
  public void firstQuartile() {
    trackEvent(VastTrackingEvent.FIRST_QUARTILE);
    vastEventState = VastEventState.FIRST_QUARTILE;
  }
  public void midpoint() {
    trackEvent(VastTrackingEvent.MIDPOINT);
    vastEventState = VastEventState.MIDPOINT;
  }
  public void thirdQuartile() {
    trackEvent(VastTrackingEvent.THIRD_QUARTILE);
    vastEventState = VastEventState.THIRD_QUARTILE;
  }
  public void complete() {
    trackEvent(VastTrackingEvent.COMPLETE);
    vastEventState = VastEventState.COMPLETE;
  }

  /**
   * The methods from here on only fire tracking URLs and leave vastEventState unchanged, so
   * repeated calls during playback never move the milestone state.
   */
  public void mute() {
    trackEvent(VastTrackingEvent.MUTE);
  }
  public void unmute() {
    trackEvent(VastTrackingEvent.UNMUTE);
  }
  public void pause() {
    trackEvent(VastTrackingEvent.PAUSE);
  }
  public void rewind() {
    trackEvent(VastTrackingEvent.REWIND);
  }
  public void resume() {
    trackEvent(VastTrackingEvent.RESUME);
  }
  public void fullscreen() {
    trackEvent(VastTrackingEvent.FULLSCREEN);
  }
  public void exitFullscreen() {
    trackEvent(VastTrackingEvent.EXIT_FULLSCREEN);
  }
  public void expand() {
    trackEvent(VastTrackingEvent.EXPAND);
  }
  public void collapse() {
    trackEvent(VastTrackingEvent.COLLAPSE);
  }
  public void acceptInvitationLinear() {
    trackEvent(VastTrackingEvent.ACCEPT_INVITATION_LINEAR);
  }
  public void closeLinear() {
    trackEvent(VastTrackingEvent.CLOSE_LINEAR);
  }
  public void skip() {
    trackEvent(VastTrackingEvent.SKIP);
  }
  public void progress() {
    trackEvent(VastTrackingEvent.PROGRESS);
  }
  /**
   * EXT_INVIEW and EXT_OUTVIEW are looked up like any other event, by their toString() keys in
   * trackingEvents.
   */
  public void inView() {
    trackEvent(VastTrackingEvent.EXT_INVIEW);
  }
  public void outView() {
    trackEvent(VastTrackingEvent.EXT_OUTVIEW);
  }

}
