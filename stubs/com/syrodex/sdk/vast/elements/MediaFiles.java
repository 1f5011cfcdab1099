/*
 * Stand-in for the RFM ad SDK's VAST media file list (part of the outside RFM ad service's SDK, missing
 * from the sources); VASTUtils reads it, nothing in the SDK parses VAST.
 */
package com.syrodex.sdk.vast.elements;

import java.util.List;

public class MediaFiles {

	private final List<MediaFile> mediaFiles;

	public MediaFiles(List<MediaFile> mediaFiles) {
		this.mediaFiles = mediaFiles;
	}

	public List<MediaFile> getMediaFileList() {
		return mediaFiles;
	}
}
