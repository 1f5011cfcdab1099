package com.syrodex.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Receiver of responses to bridge requests.
 */
public interface BridgeResponder {
	/**
	 * Sends a response for the given request.
	 */
	void sendResponse(String uri, Bitmap icon,String requestId);

	public Context getContext();

}
