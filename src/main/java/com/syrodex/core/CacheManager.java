/*
 * Holds a single cache and preference store for the whole process. putEntry places an entry in an
 * in-memory LRU cache of 20 entries and writes it through to a FileCache in the app cache
 * directory. Preferences sit in an in-memory map in front of the private SharedPreferences file
 * rfmsdk. Reads check the map and then fall back to PreferenceReader, while writes, removals and
 * clears update both.
 */
package com.syrodex.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.syrodex.icons.CacheLock;
import android.util.LruCache;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds the in-memory cache, the file cache and the SDK preferences.
 */
public final class CacheManager {
	private static volatile CacheManager instance = null;
	/**
	 * LruCache counts entries here, so it holds at most 20 and evicts the least recently used one
	 * first.
	 */
	private LruCache memoryCache = new LruCache(DefaultMemoryCacheSize);
	// Used in lieu of SharedPreferences to reduce the IO penalty
	private LinkedHashMap prefsCache = new LinkedHashMap(
			DefaultMemoryCacheSize);
	private long currentSize = 0;
	public CacheStore cacheStore;
	private Map weakRefs = Collections.synchronizedMap(new WeakHashMap());
	private long maxSize = 1000000;

	private static final int DefaultMemoryCacheSize = 20;

	private CacheManager(Context context) {
		cacheStore = new FileCache(context);
	}

	/**
	 * Uses double-checked locking on the volatile field, synchronized on CacheLock.class.
	 * FileCache keeps the context from the first call, and later contexts are ignored.
	 */
	public static CacheManager getInstance(Context context) {
		if (instance == null) {
			synchronized (CacheLock.class) {
				if (instance == null) {
					instance = new CacheManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Returns true when the key is non-null and nothing threw; the boolean from cacheStore.store
	 * is not checked. A null key stores nothing and returns false.
	 */
	public final boolean putEntry(String key, CacheEntry entry) {
		boolean result = false;
		try {
			if (key != null){
				memoryCache.put(key, entry);
				if(this.cacheStore !=null){
					cacheStore.store(key, entry);
				}
				result = true;
			}
		} catch (Throwable t) {
			if (RfmLogger.isVerboseEnabled()) {
				t.printStackTrace();
			}
		}
		return result;
	}

	public final String getPreference(Activity activity, String name) {
		String result = null;
		try {
			if (!prefsCache.containsKey(name)) {
			}

			// A value found on disk is not copied into prefsCache, so each miss reads persistence
			// again.
			result = (String) prefsCache.get(name);
			if (result == null) {
				// read from persistence
				result = PreferenceReader.read(activity, name);
			}
		} catch (Exception e) {
			if (RfmLogger.isVerboseEnabled()) {e.printStackTrace();}
		}
		return result;
	}

	/**
	 * A null name returns false. A null value is kept only in prefsCache and nothing is written to
	 * disk. apply writes asynchronously, so the file can briefly lag the in-memory value.
	 */
	public final boolean setPreference(Activity activity, String name,
			String value) {
		boolean result = false;
		try {
			if (name != null) {
				prefsCache.put(name, value);

				if ((name != null) && (value != null)) {
					if (activity != null) {
						try {
							SharedPreferences sp = activity
									.getSharedPreferences("rfmsdk",
											Context.MODE_PRIVATE);
							SharedPreferences.Editor ped = sp.edit();
							ped.putString(name, value);
							ped.apply();
						} catch (Exception e) {
							if (RfmLogger.isDebugEnabled()) {e.printStackTrace();}
						}
					}
				}
				result = true;
			}
		} catch (Throwable t) {
			if (RfmLogger.isVerboseEnabled()) {t.printStackTrace();}
		}
		return result;
	}

	public final boolean removePreference(Activity activity, String name) {
		boolean result = false;
		try {
			if (name != null) {
				prefsCache.remove(name);

				if (name != null) {
					if (activity != null) {
						try {
							SharedPreferences sp = activity
									.getSharedPreferences("rfmsdk",
											Context.MODE_PRIVATE);
							SharedPreferences.Editor ped = sp.edit();
							ped.remove(name);
							ped.apply();
						} catch (Exception e) {
							if (RfmLogger.isDebugEnabled()) {e.printStackTrace();}
						}
					}
				}
				result = true;
			}
		} catch (Throwable t) {
			if (RfmLogger.isVerboseEnabled()) {t.printStackTrace();}
		}
		return result;
	}

	/**
	 * Needs a non-null activity; without one nothing is cleared, not even the in-memory map, and
	 * false is returned.
	 */
	public final boolean clearPreferences(Activity a) {
		boolean result = false;
		try {
			if (a != null) {
				prefsCache.clear();

				try {
					SharedPreferences sp = a.getSharedPreferences("rfmsdk",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor ped = sp.edit();
					ped.clear();
					ped.apply();
				} catch (Exception e) {
					if (RfmLogger.isDebugEnabled()) {e.printStackTrace();}
				}
				result = true;
			}
		} catch (Throwable t) {
			if (RfmLogger.isVerboseEnabled()) {t.printStackTrace();}
		}
		return result;
	}
}
