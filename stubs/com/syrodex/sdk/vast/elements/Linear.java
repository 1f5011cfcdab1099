/*
 * Stand-in for the RFM ad SDK's VAST linear creative (part of the outside RFM ad service's SDK, missing
 * from the sources); VASTUtils reads it, nothing in the SDK parses VAST.
 */
package com.syrodex.sdk.vast.elements;

public class Linear {

	private final MediaFiles mediaFiles;

	public Linear(MediaFiles mediaFiles) {
		this.mediaFiles = mediaFiles;
	}

	public MediaFiles getMediaFiles() {
		return mediaFiles;
	}
}
