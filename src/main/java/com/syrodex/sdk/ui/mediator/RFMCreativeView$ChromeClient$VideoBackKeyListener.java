/*
 * Key listener for the custom-view container: Back (key code 4) stops a `VideoView`, notifies the
 * WebView callback, hides the custom view, and consumes the key.
 */
package com.syrodex.sdk.ui.mediator;

import android.view.KeyEvent;
import android.view.View;
import android.widget.VideoView;

import com.syrodex.core.RfmLogger;

class RFMCreativeView$ChromeClient$VideoBackKeyListener implements View.OnKeyListener
{
	final RFMCreativeView$ChromeClient chromeClient;
	
	RFMCreativeView$ChromeClient$VideoBackKeyListener (RFMCreativeView$ChromeClient chromeclient)
	{
		chromeClient = chromeclient;
	}

	@Override
	public boolean onKey (View view1, int i, KeyEvent keyevent)
	{
		boolean flag = false;
		if (RfmLogger.isVerboseEnabled())
		{
			RfmLogger.logVerbose("RFMCreativeView", "adEvent", "Custom view container key event:" + i);
		}
		if (i == 4)
		{
			try
			{
				if (view1 instanceof VideoView)
					((VideoView)view1).stopPlayback();
			}
			catch (Exception e)
			{
				if (RfmLogger.isEnabled())
					RfmLogger.logError("RFMCreativeView", "error", "Error on key event while playing MP " + e.getMessage());
			}
			chromeClient.view.customViewCallback.onCustomViewHidden();
			chromeClient.view.chromeClient.onHideCustomView();
			flag = true;
		}
		// Other keys return false, so they pass on to the next handler.
		return flag;
	}
}
