/*
 * Stand-in for the RFM ad SDK's checked exception (part of the outside RFM ad service's SDK,
 * missing from the sources): thrown when an ad can't be shown.
 */
package com.syrodex.sdk;

public class RFMException extends Exception {

	public RFMException(String message) {
		super(message);
	}
}
