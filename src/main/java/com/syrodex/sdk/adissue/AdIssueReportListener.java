/*
 * Callbacks signalling when an ad issue upload begins and finishes.
 */
package com.syrodex.sdk.adissue;

public interface AdIssueReportListener {
	
	void uploadDataStarted();
	void uploadDataEnded(boolean status, String msg);
	
	
}
