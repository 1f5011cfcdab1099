/*
 * Stand-in for the RFM ad SDK's AdResponseHandler (part of the outside RFM ad service's SDK, missing from the
 * sources): the receiver of an ad server reply (null with an error message on failure).
 */
package com.syrodex.sdk;

public interface AdResponseHandler {
	void processAdResponse(String response, long requestHash, String errorMessage);
}
