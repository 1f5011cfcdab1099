/*
 * Runs when custom-view video playback finishes: it stops and drops the view's video, tells the
 * WebView the custom view is hidden, releases the player, and hides the custom view.
 */
package com.syrodex.sdk.ui.mediator;

import android.media.MediaPlayer;

import com.syrodex.core.RfmLogger;

class RFMCreativeView$ChromeClient$VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
	final RFMCreativeView$ChromeClient chromeClient;
	
	RFMCreativeView$ChromeClient$VideoCompletionListener (RFMCreativeView$ChromeClient chromeclient)
	{
		chromeClient = chromeclient;
	}

	@Override
	public void onCompletion (MediaPlayer mediaplayer)
	{
		try
		{
			if (chromeClient.view.videoView != null)
			{
				chromeClient.view.videoView.stopPlayback();
				chromeClient.view.videoView = null;
			}
			chromeClient.view.customViewCallback.onCustomViewHidden();
		}
		catch (Exception e)
		{
			if(RfmLogger.isEnabled()) RfmLogger.logError("RFMCreativeView", "error", "Error while stopping media player" + e.getLocalizedMessage());
		}
		// Kept in a separate try block so that the player is still stopped and released even if
		// the video-view step threw.
		try
		{
			mediaplayer.stop();
			mediaplayer.release();
		}
		catch (Exception e)
		{
			if(RfmLogger.isEnabled()) RfmLogger.logError("RFMCreativeView", "error", "Error while stopping media player" + e.getLocalizedMessage());
		}
		chromeClient.onHideCustomView();
	}
}
