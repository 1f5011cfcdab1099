/*
 * Stand-in for the RFM ad SDK's SmartTagResponseHandler (part of the outside RFM ad service's SDK, missing from the
 * sources): the receiver of a rendered smart tag's ad content (html null when none came).
 */
package com.syrodex.sdk;

public interface SmartTagResponseHandler {
	void processSmartTag(String html, String api, String cType);
}
