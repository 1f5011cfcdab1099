/*
 * Stand-in for the RFM ad SDK's SmartTagJSCallback (part of the outside RFM ad service's SDK, missing from the
 * sources): the receiver of the content that a smart tag's script reports.
 */
package com.syrodex.sdk;

public interface SmartTagJSCallback {
	void processJavaScript(String html, String api, String cType);
}
