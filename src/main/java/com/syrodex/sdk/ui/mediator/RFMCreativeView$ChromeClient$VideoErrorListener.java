/*
 * Handles media player errors: it logs the codes in hex, then stops, resets and releases the
 * player.
 */
package com.syrodex.sdk.ui.mediator;

import android.media.MediaPlayer;

import com.syrodex.core.RfmLogger;

class RFMCreativeView$ChromeClient$VideoErrorListener implements MediaPlayer.OnErrorListener
{
	final RFMCreativeView$ChromeClient chromeClient;
	
	RFMCreativeView$ChromeClient$VideoErrorListener (RFMCreativeView$ChromeClient chromeclient)
	{
		chromeClient = chromeclient;
	}

	@Override
	public boolean onError (MediaPlayer mediaplayer, int i, int j)
	{
		RfmLogger.logError("RFMCreativeView", "error", String.format("MP onError err:%x,xtra=%x", new Object[] {
                            Integer.valueOf(i), Integer.valueOf(j)
                        }));
		try
		{
			mediaplayer.stop();
			mediaplayer.reset();
			mediaplayer.release();
		}
		catch (Exception e)
		{
			RfmLogger.logError("RFMCreativeView", "error", "Error while ending media player " + e.getMessage());
		}
		// Returning false makes the player call its completion listener next, which runs the
		// custom-view teardown.
		return false;
	}
}
