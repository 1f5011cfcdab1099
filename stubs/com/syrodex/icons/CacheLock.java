/*
 * Stand-in for the RFM ad SDK's image loader (part of the outside RFM ad service's SDK, missing
 * from the sources): downloads an ad image on the SDK's executor, keeps it in CacheManager's cache
 * and hands the bitmap (null on failure) to the responder on the main thread. Its class is also the
 * monitor of CacheManager's creation.
 */
package com.syrodex.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.syrodex.core.BridgeResponder;
import com.syrodex.core.CacheEntry;
import com.syrodex.core.CacheManager;
import com.syrodex.core.ExecutorProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheLock {

	private static CacheLock instance;
	private static final Map<String, Bitmap> images = new ConcurrentHashMap<>();
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private CacheLock(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized CacheLock getInstance(Context context) {
		if (instance == null) {
			instance = new CacheLock(context);
		}
		return instance;
	}

	/** Forgets the images loaded so far. */
	public static void clear() {
		images.clear();
	}

	public void fetchImage(final String url, final BridgeResponder responder) {
		ExecutorProvider.getInstance().getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = images.get(url);
				String error = null;
				try {
					if (bitmap == null) {
						byte[] data = download(url);
						bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
						if (bitmap != null) {
							images.put(url, bitmap);
							CacheManager.getInstance(context).putEntry(Integer.toHexString(url.hashCode()), new CacheEntry(url, new ByteArrayInputStream(data)));
						}
					}
				} catch (Exception e) {
					error = e.toString();
				}
				final Bitmap result = bitmap;
				final String message = result == null && error == null ? "not an image" : error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						responder.sendResponse(url, result, message);
					}
				});
			}
		});
	}

	private static byte[] download(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(3000);
		connection.setReadTimeout(3000);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			StreamUtils.copy(in, out);
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
