/*
 * Pairs a cache key name with the input stream to be cached; only the stream is exposed, and
 * FileCache copies it to disk.
 */
package com.syrodex.core;

import java.io.InputStream;

/**
 * A named stream held by the cache.
 */
public final class CacheEntry {
	private static final int STATE_VALID = 1;

	private String name;
	private InputStream stream;
	private int state;
	
	public CacheEntry(String name, InputStream stream) {
		this.name = name;
		this.stream = stream;
	    this.state = STATE_VALID;
    }

	public final InputStream getStream() {
	    return stream;
    }
}
