/*
 * Downloads a URL on a background thread using Apache HttpClient, then hands the result to
 * callbacks invoked by reflection. start2 stores the url and tag and starts a thread running run.
 * run either makes one request or, when chunkSize and filePath are set, keeps sending byte-range
 * requests that resume from the file's current length until download returns false. download
 * builds a GET or POST with optional Basic auth and Range headers. It then writes the body to
 * filePath, decodes it to a String, or collects raw bytes, and passes the result to
 * successCallback. Failures go through reportError, which either restarts this object on a new
 * thread or calls errorCallback.
 */
package jp.co.ixvomex.ad.util;

import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class FileDownloader implements Runnable {
	String url;
	boolean usePost;
	Object tag;
	boolean running;
	/**
	 * When filePath is null, a non-null charset decodes the body into a String; setting it to null
	 * delivers the raw byte array instead.
	 */
	public String charset="UTF-8";
	public String contentLength;
	public String filePath;
	public String username;
	public String password;
	public boolean throttle;
	public boolean appendMode;
	public boolean countFailures;
	public boolean shortTimeout;
	public Object target;
	public boolean reportLength;//Content-Length を listItem に記録
	/**
	 * With filePath set, a positive value selects chunked mode; for example, a 1000-byte file with
	 * chunkSize 500 requests "bytes=1000-1499".
	 */
	public int chunkSize;
	/**
	 * Invoked on target with (result, tag), where result is filePath, the decoded String or the
	 * byte array, depending on the mode.
	 */
	public Method successCallback;
	public Method errorCallback;
	public long bytesDownloaded;
	/**
	 * When positive, the file-writing loop waits this many milliseconds on this object's monitor
	 * after each read; a notify on this object ends the wait early.
	 */
	int waitMillis = 0;
	/**
	 * Number of extra attempts reportError starts on a new thread before it calls errorCallback.
	 */
	public int retriesLeft;
	/**
	 * Checked before and after every network step and read, so once set, no further writes or
	 * callbacks happen and reportError does nothing.
	 */
	boolean cancelled;
	/**
	 * Shared by all instances; it receives filePath mapped to Content-Length when reportLength is
	 * set.
	 */
	public static MyListItem listItem = new MyListItem();

	/**
	 * Counts single-request threads only; run decrements it in a finally block, so the two stay
	 * paired.
	 */
	public static int threadCount;
	/**
	 * Read by the throttle check and decremented after each download when countFailures is set.
	 */
	private static int activeCount;
	private ArrayList formParams = new ArrayList();

	public FileDownloader() {
	}

	/**
	 * Clears cancelled so a cancelled instance can be reused; filePath, chunkSize and the
	 * callbacks must be set before this call because run reads them on the new thread.
	 */
	public final void start2(String url, Object tag) {
		if (chunkSize<=0 || filePath==null) {
			synchronized (FileDownloader.class) {
				threadCount ++;
			}
		}
		this.url=url;
		this.tag=tag;
		cancelled = false;
		Thread thread = new Thread(this);
		thread.start();
	}

	/**
	 * The range end is inclusive: offset 2048 with length 1024 gives "bytes=2048-3071", and a
	 * non-positive length gives the open-ended "bytes=2048-".
	 */
	private static String buildRangeHeader(long offset, long length){
		if (length>0){
			return String.format("bytes=%d-%d", offset, offset+length-1);
		}else {
			return String.format("bytes=%d-", offset);
		}
	}

	public void run() {
		running = true;
		try {
			// Each pass re-reads the file length as the resume offset, so progress carries across
			// retries and restarts; chunks append only when appendMode is true, because the output
			// stream is opened with that flag.
			if (chunkSize>0 && filePath!=null){
				int count=0;
				while (!cancelled){
					File targetFile = new File(filePath);
					long offset = targetFile.length();
					if (offset<0){
						offset=0;
					}else if (offset>0){
						// After the first chunk, if other downloads are counted in activeCount,
						// wait two seconds before the next request.
						if (throttle && activeCount>0 && count>0){
							synchronized (FileDownloader.this) {
								try {
									Thread.sleep(2000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}
					String range_header = buildRangeHeader(offset, chunkSize);
					boolean hasMore = download(range_header);
					if (!hasMore){
						break;
					}
					count++;
				}
			}else {
				try {
					// The finally block keeps threadCount balanced even if download throws a
					// runtime exception.
					download(null);
				} finally{
					synchronized (FileDownloader.class) {
						threadCount --;
					}
				}
			}
		} finally {
			running = false;
		}
	}


	/**
	 * Returns true only when the body was fully read and delivered; it returns false on cancel,
	 * 416, a rejected status or an I/O error, which the chunk loop treats as a signal to stop.
	 */
	private boolean download(String range_header) {
		String content = "";
		InputStream inputStream = null;
		HttpResponse httpResponse = null;
		DefaultHttpClient httpClient = null;
		HttpEntity entity = null;
		HttpUriRequest httpRequest = null;

		if (countFailures){
			synchronized (FileDownloader.class) {
				activeCount++;
			}
		}
		try {
			String.format("download thread start %s -> %s,%s", url,
					filePath, username);
			// The same value serves as both the connect and the read timeout: 30 s by default, 15
			// s with shortTimeout.
			int timeout = 30000;
			if (shortTimeout) {
				timeout = 15000;
			}
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
			HttpConnectionParams.setSoTimeout(httpParameters, timeout);

			httpClient = new DefaultHttpClient(httpParameters);
			if (!usePost) {
				httpRequest = new HttpGet(url);
			}else {
				HttpPost httpPost = new HttpPost(url);
				httpRequest=httpPost;
				try {
					httpPost.setEntity(new UrlEncodedFormEntity(formParams));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
			}


			// Basic credentials are sent only when username is non-null.
			if (username!=null){
				String authorization = buildAuthHeader();
				httpRequest.setHeader("Authorization", authorization);
			}

			if (range_header!=null){
				httpRequest.setHeader("range", range_header);
			}else{
				// With no explicit range, appendMode resumes from the existing file size; an empty
				// or absent file sends no range and fetches the whole body.
				if (appendMode){
					File targetFile = new File(filePath);
					long offset = targetFile.length();
					if (offset>0){
						String range_header_value = buildRangeHeader(offset, -1);
						httpRequest.setHeader("range", range_header_value);
					}
				}
			}

			httpRequest.setHeader("gzip", "Accept-Encoding");

			if (cancelled){
				return false;
			}
			httpResponse = httpClient.execute(httpRequest);
			int sts = httpResponse.getStatusLine().getStatusCode();
			if (cancelled){
				return false;
			}
			// 416 means the offset is at or past the end, so the file counts as complete: success
			// is reported with filePath and false ends the chunk loop.
			if (sts == 416) {
				if (successCallback != null) {
					try {
						successCallback.invoke(target,filePath,tag);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
				return false;
			}
			// Only 200, 201 and 206 are accepted; any other status goes to reportError, which may
			// retry.
			if (sts != HttpStatus.SC_OK && sts != HttpStatus.SC_CREATED && sts != HttpStatus.SC_PARTIAL_CONTENT){
				reportError(sts, null);
				return false;
			}
			// For a range response, this is the chunk's length, not the whole resource's.
			Header clheader=httpResponse.getFirstHeader("Content-Length");
			if (clheader!=null){
				this.contentLength =clheader.getValue();
				if (reportLength){
					listItem.putValue(filePath, contentLength);
				}
			}
			entity = httpResponse.getEntity();
			inputStream = entity.getContent();
			BufferedInputStream bis;
			if (filePath != null) {
				bis = new BufferedInputStream(inputStream);
				byte[] data = new byte[1024];
				int current = 0;
				int totalCurrent = 0;
				FileOutputStream fileOutputStream = new FileOutputStream(filePath,appendMode && sts == HttpStatus.SC_PARTIAL_CONTENT);
				BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
				try {
				// bytesDownloaded counts only this response because totalCurrent starts at zero on
				// each call; the buffer is flushed after every block of up to 1024 bytes.
				do {
					current = bis.read(data);
					if (cancelled){
						return false;
					}
					if (current>0) {
						totalCurrent += current;
						bytesDownloaded = totalCurrent;
						bos.write(data, 0, current);
						bos.flush();
					}
					if (cancelled){
						return false;
					}

					if (waitMillis>0) {
						synchronized (FileDownloader.this) {
							try {
								FileDownloader.this.wait(waitMillis);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						if (cancelled){
							return false;
						}

					}
				} while (current > 0);
				} finally {
					bos.close();
				}
				if (cancelled){
					return false;
				}
				// In chunked mode the callback is not called per chunk; completion is reported
				// through the 416 path instead.
				if (successCallback != null && chunkSize<=0) {
					try {
						successCallback.invoke(target,filePath,tag);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
			} else {
				if (charset != null){
					bis = new BufferedInputStream(inputStream);
					InputStreamReader isr = new InputStreamReader(bis, charset);
					char[] buffer = new char[4096];
					int current = 0;
					StringBuffer stringBuffer = new StringBuffer();
					do {
						current = isr.read(buffer);
						if (cancelled){
							return false;
						}
						if (current>0) {
							stringBuffer.append(buffer, 0, current);
						}
						String.format("size..%d", stringBuffer
								.length());
						if (cancelled){
							return false;
						}
					} while (current > 0);
					content = stringBuffer.toString();
					if (cancelled){
						return false;
					}
					if (successCallback != null) {
						try {
							successCallback.invoke(target,content,tag);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
					}
				}else{
					// Raw mode buffers the whole body in memory before delivering it.
					bis = new BufferedInputStream(inputStream);
					byte[] buffer = new byte[1024];
					int current = 0;
					int totalCurrent = 0;
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					do {
						current = bis.read(buffer);
						if (cancelled){
							return false;
						}
						if (current>0) {
							totalCurrent += current;
							bytesDownloaded = totalCurrent;
							byteArrayOutputStream.write(buffer, 0, current);
						}
						if (cancelled){
							return false;
						}
					} while (current > 0);
					byte[] data = byteArrayOutputStream.toByteArray();
					byteArrayOutputStream.close();
					
					if (cancelled){
						return false;
					}
					if (successCallback != null) {
						try {
							successCallback.invoke(target,data,tag);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
					}
				}
			}
			String.format("sts=%d length=%d", sts, content.length());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			reportError(0, e);
			return false;
		} catch (IOException e) {
			String.format("%s %s", url, tag);
			e.printStackTrace();
			reportError(0, e);
			return false;
		} finally {
			// This cleanup runs on every return, including cancels; each call creates its own
			// client, and the client is shut down here.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ignored) {
				}
			}
			if (httpRequest != null) {
				httpRequest.abort();
			}
			if (entity != null){
				try {
					entity.consumeContent();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
			if (countFailures){
				synchronized (FileDownloader.class) {
					activeCount--;
				}
			}
		}
		
		return true;
	}

	private void reportError(int sts, Exception exception) {
		if (cancelled){
			return;
		}
		// A retry reruns the whole of run on this object, so in chunked mode it resumes from the
		// current file length.
		if (retriesLeft > 0){
			retriesLeft--;
			if (chunkSize<=0 || filePath==null) {
				synchronized (FileDownloader.class) {
					threadCount ++;
				}
			}
			Thread thread = new Thread(this);
			thread.start();
			return;
		}
		String error;
		// A non-zero status produces a fixed message containing the code; otherwise the
		// exception's localized message is used.
		if (sts!=0){
			error =String.format("レスポンスコードエラー %d", sts);
		}else {
			error = exception.getLocalizedMessage();
		}
		// Unlike success, the error callback also requires a non-null target.
		if (errorCallback != null && target != null) {
			try {
				errorCallback.invoke(target,error,tag);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Encodes "username:password" as UTF-8 Base64 without line breaks and adds the "BASIC "
	 * prefix; returns null if UTF-8 encoding throws.
	 */
	private String buildAuthHeader() {
		String usernpass = String.format("%s:%s", username, password);
		String authorization = null;
		try {
			authorization = "BASIC " + Base64.encodeToString(usernpass.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return authorization;
	}
}
