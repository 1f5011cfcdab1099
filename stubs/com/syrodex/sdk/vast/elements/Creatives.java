/*
 * Stand-in for the RFM ad SDK's VAST creatives list (part of the outside RFM ad service's SDK, missing
 * from the sources); VASTUtils reads it, nothing in the SDK parses VAST.
 */
package com.syrodex.sdk.vast.elements;

public class Creatives {

	private final Creative linearCreative;

	public Creatives(Creative linearCreative) {
		this.linearCreative = linearCreative;
	}

	public Creative getLinearCreative() {
		return linearCreative;
	}
}
