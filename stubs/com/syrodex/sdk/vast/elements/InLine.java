/*
 * Stand-in for the RFM ad SDK's VAST inline ad (part of the outside RFM ad service's SDK, missing
 * from the sources); VASTUtils reads it, nothing in the SDK parses VAST.
 */
package com.syrodex.sdk.vast.elements;

public class InLine {

	private final Creatives creatives;

	public InLine(Creatives creatives) {
		this.creatives = creatives;
	}

	public Creatives getCreatives() {
		return creatives;
	}
}
