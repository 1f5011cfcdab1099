/*
 * Stand-in for the RFM ad SDK's ad-issue manager (part of the outside RFM ad service's SDK, missing
 * from the sources): the kinds of data an RFMAdView collects for an ad-issue report.
 */
package com.syrodex.sdk.adissue;

public class AdIssueManager {

	public enum REPORT_TYPE {
		RFM_SDK_REQ, REVV_RESP, RFM_SERVER_LATENCY
	}
}
