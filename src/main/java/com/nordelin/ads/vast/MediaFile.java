/*
 * Holds one media file's delivery and type strings, bitrate, width, height and URL as plain
 * serializable properties with no validation; the ints stay 0 and the references null until set.
 */
package com.nordelin.ads.vast;

import java.io.Serializable;
import java.net.URL;

public class MediaFile implements Serializable {

	private String delivery;
	private String type;
	private int bitrate;
	private int width;
	private int height;
	/**
	 * java.net.URL is Serializable, so this field is written out along with the other fields when
	 * the object is serialized.
	 */
	private URL url;

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(final String delivery) {
		this.delivery = delivery;
	}

	public String getType() {
		return type;
	}

	public void setType(final String type) {
		this.type = type;
	}

	public int getBitrate() {
		return bitrate;
	}

	public void setBitrate(final int bitrate) {
		this.bitrate = bitrate;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(final int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(final int height) {
		this.height = height;
	}

	public URL getUrl() {
		return url;
	}

	public void setUrl(final URL url) {
		this.url = url;
	}

}
