/*
 * Stand-in for a part of the NordeLin SDK (an outside video-ad SDK whose file is not here):
 * downloads an ad's media file into the CacheService disk cache under its URL and reports whether
 * it did.
 */
package com.nordelin.ads.vast;

import android.os.AsyncTask;

import com.nordelin.ads.Const;
import com.nordelin.common.CacheService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VastVideoDownloadTask extends AsyncTask<String, Void, Boolean> {

    public interface VastVideoDownloadTaskListener {
        void onComplete(boolean success);
    }

    private final VastVideoDownloadTaskListener listener;

    public VastVideoDownloadTask(VastVideoDownloadTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        String path = CacheService.getFilePathDiskCache(urls[0]);
        if (path == null) {
            return false;
        }
        File part = new File(path + ".part");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            conn.setConnectTimeout(Const.HTTP_REQUEST_TIMEOUT);
            conn.setReadTimeout(Const.HTTP_REQUEST_TIMEOUT);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return part.renameTo(new File(path));
        } catch (IOException e) {
            part.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        listener.onComplete(success);
    }
}
