/*
 * Stand-in for the RFM ad SDK's VAST creative (part of the outside RFM ad service's SDK, missing
 * from the sources); VASTUtils reads it, nothing in the SDK parses VAST.
 */
package com.syrodex.sdk.vast.elements;

public class Creative {

	private final Linear linear;

	public Creative(Linear linear) {
		this.linear = linear;
	}

	public Linear getLinear() {
		return linear;
	}
}
