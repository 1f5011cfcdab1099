/*
 * Stand-in for the RFM ad SDK's video player callback (part of the outside RFM ad service's SDK,
 * missing from the sources; the SDK names it only in this form): the events of a BaseVideoPlayer.
 */
package com.syrodex.sdk.video;

public interface VideoPlayer$PlayerCallback {
	void onPlay();

	void onPrepared();

	void onPause();

	void onResume();

	void onCompleted();

	void onInfo(int what, int extra);

	void onError(int what, int extra);
}
