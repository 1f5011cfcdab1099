package com.syrodex.core;

/**
 * Persistent storage for cache entries.
 */
public interface CacheStore {
	boolean store(String key, Object cacheObj);
}
