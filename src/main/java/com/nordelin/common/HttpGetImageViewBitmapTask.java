package com.nordelin.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.nordelin.ads.ErrorCode;
import com.nordelin.common.util.DeviceUtils;
import com.nordelin.common.util.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * This task loads an image from a remote url into an image view
 * asynchronously, caching the image file on disk.
 * 
 */
public class HttpGetImageViewBitmapTask extends
		AsyncTask<String, Void, File> {

	private Context context;
	private ImageView imageView;

	public HttpGetImageViewBitmapTask(Context context, ImageView imageView) {
		super();
		this.context = context;
		this.imageView = imageView;
	}

	protected File doInBackground(String... params) {
		return fetchCachedFile(params);
	}

	/**
	 * This function is called once the image has finished loading, and it
	 * is used as the setting a callback to the image view 
	 */
	protected void onPostExecute(File imgFile) {
		// Loading failed, nothing to show
		if (imgFile == null) {
			return;
		}
		Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
		imageView.setImageBitmap(myBitmap);
	}

	private File fetchCachedFile(String... params) {

		try {
			File cacheFile = new File(context.getCacheDir(), Utils.sha1(params[0]));

			// Check if file is already in cache, only open a new network
			// connection if not
			if (!cacheFile.exists()) {
				InputStream input = null;
				OutputStream output = null;
				try {
			    URL url = new URL(params[0]);
		        URLConnection connection = url.openConnection();
		        connection.connect();

		     // download the file
		     	input = new BufferedInputStream(url.openStream(), 8192);

		     	Point dimensions = DeviceUtils.getDeviceDimensions(context);
		     	// Retrieve image current dimensions
				BitmapFactory.Options options = new BitmapFactory.Options();
		        options.inJustDecodeBounds = true;
		        BitmapFactory.decodeStream(input, null, options);
		        input.close();
		        input = new BufferedInputStream(url.openStream(), 8192);
		        Bitmap originalBitmap = null;
		        float heightProportion = (float) options.outHeight/ (float) dimensions.y;
		        float widthProportion = (float) options.outWidth/ (float) dimensions.x;

		        Log.w(" " + widthProportion + " " + heightProportion);

		   // Downsample images much larger than the screen by a power of two
		        if(widthProportion > 2 && heightProportion > 2){
			        BitmapFactory.Options scaledBitmapOpts = new BitmapFactory.Options();

		        	float actualProportion = widthProportion > heightProportion ? heightProportion : widthProportion;
		        	for(int i = 2; i <= Math.floor(actualProportion); i = i * 2){
			        	scaledBitmapOpts.inSampleSize = i;
		        	}
			        originalBitmap = BitmapFactory.decodeStream(input, null, scaledBitmapOpts);
		        } else {
		        	originalBitmap = BitmapFactory.decodeStream(input);
		        }
			        // Save the scaled image to the cache
			        output = new FileOutputStream(cacheFile);

				 	String extension = MimeTypeMap.getFileExtensionFromUrl(params[0]);
				    if (extension != null) {
				    	String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
				    	if("image/jpeg".equals(mimeType)){
				        	originalBitmap.compress(Bitmap.CompressFormat.JPEG, 82, output);
				    	}else{
				    		originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
				    	}
				    }
				    
				} finally {
					try {
						if (input != null) input.close();
					} finally {
						if (output != null) output.close();
					}
				}
			}

			return cacheFile;

		} catch (Exception e) {
			Log.e(ErrorCode.NETWORK_ERROR, e);
			return null;
		}
	}

}
