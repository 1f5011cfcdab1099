/*
 * Contract for a cancellable network call that sends a request with a method and a parameter list
 * and returns the reply as text.
 */
package com.syrodex.network;

import java.io.IOException;
import java.util.List;

/********************************************************************
 *   NetworkRequester Interface
 *   ******************************************************************/
public abstract interface NetworkRequester {
	public abstract String request(String url, HttpMethod method, List params)
			throws IOException;
	
	public abstract void cancel();
}
