/*
 * Stand-in for the RFM ad SDK's VAST media file (part of the outside RFM ad service's SDK, missing
 * from the sources); VASTUtils reads it, nothing in the SDK parses VAST.
 */
package com.syrodex.sdk.vast.elements;

public class MediaFile {

	private final String delivery;
	private final String type;
	private final int width;
	private final int height;
	private final int bitrate;
	private final String videoUrl;

	public MediaFile(String delivery, String type, int width, int height, int bitrate, String videoUrl) {
		this.delivery = delivery;
		this.type = type;
		this.width = width;
		this.height = height;
		this.bitrate = bitrate;
		this.videoUrl = videoUrl;
	}

	public String getDelivery() {
		return delivery;
	}

	public String getType() {
		return type;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getBitrateAsInt() {
		return bitrate;
	}

	public String getVideoUrl() {
		return videoUrl;
	}
}
