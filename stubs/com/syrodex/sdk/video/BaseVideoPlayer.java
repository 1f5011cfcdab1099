/*
 * Stand-in for the RFM ad SDK's video player base (part of the outside RFM ad service's SDK,
 * missing from the sources): a VideoView that reports its player's events to one callback.
 */
package com.syrodex.sdk.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

public class BaseVideoPlayer extends VideoView {

	private VideoPlayer$PlayerCallback callback;

	public BaseVideoPlayer(Context context) {
		super(context);
	}

	public void addPlayerCallback(final VideoPlayer$PlayerCallback callback) {
		this.callback = callback;
		setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				callback.onPrepared();
			}
		});
		setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				callback.onCompleted();
			}
		});
		setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				callback.onError(what, extra);
				return true;
			}
		});
		setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				callback.onInfo(what, extra);
				return false;
			}
		});
	}

	@Override
	public void start() {
		super.start();
		if (callback != null) callback.onPlay();
	}

	@Override
	public void pause() {
		super.pause();
		if (callback != null) callback.onPause();
	}

	@Override
	public void resume() {
		super.resume();
		if (callback != null) callback.onResume();
	}

	public void onDestroy() {
		stopPlayback();
		callback = null;
	}
}
