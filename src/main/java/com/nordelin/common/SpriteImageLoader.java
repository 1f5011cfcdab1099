package com.nordelin.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

/**
 * This class downloads a sprite sheet from a remote location and scales it. 
 * 
 */
public class SpriteImageLoader extends AsyncTask<String, Void, Bitmap> {

	private SpriteImageView view;

	public SpriteImageLoader(SpriteImageView view) {
		super();
		this.view = view;
	}

	protected Bitmap doInBackground(String... params) {
		return downloadScaledBitmap(params);
	}

	/**
	 * This function is called once the image has finished loading, and it
	 * is used as the setting a callback to the image view 
	 */
	protected void onPostExecute(Bitmap loadedBitmap) {
		// Loading failed, nothing to show
		if (loadedBitmap == null) {
			return;
		}
		view.setImageBitmap(loadedBitmap);
	}

	private static Bitmap downloadScaledBitmap(String... params) {
		try {
			URL aURL = new URL(params[0]);
			InputStream stream = aURL.openStream();
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(stream);
			} finally {
				stream.close();
			}
			Float imageScale = 0.75f;
			bitmap = Bitmap
					.createScaledBitmap(bitmap, Math.round(bitmap.getWidth()
							* imageScale), Math.round(bitmap.getHeight()
							* imageScale), true);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
			bitmapDrawable.setAntiAlias(true);
			bitmapDrawable.setFilterBitmap(true);
			bitmapDrawable.setBounds(0, 0, bitmapDrawable.getBitmap().getWidth(), bitmapDrawable.getBitmap().getHeight());
			
			bitmap = bitmapDrawable.getBitmap();
			return bitmap;
		} catch (Exception exception) {
			return null;
		}
	}
}
