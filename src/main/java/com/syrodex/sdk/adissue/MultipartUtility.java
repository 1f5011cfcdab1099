package com.syrodex.sdk.adissue;

import android.graphics.Bitmap;

import com.syrodex.core.RfmLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * This utility class provides an abstraction layer for sending ad report issues as multipart
 * HTTP POST requests to a web server.
 */
public class MultipartUtility {
	
	private final String boundary;
	private static final String LINE_FEED = "\r\n";
	private HttpURLConnection httpConn;
	private String charset;
	private OutputStream outputStream;
	private PrintWriter writer;
	private final String tag = "MultipartUtility";

	/**
	 * This constructor initializes a new HTTP POST request with content type
	 * is set to multipart/form-data
	 * @param requestURL
	 * @param charset
	 * @throws IOException
	 */
	public MultipartUtility(String requestURL, String charset, String useragent)
			throws IOException {
		this.charset = charset;

		// creates a unique boundary based on time stamp
		boundary = "---" + System.currentTimeMillis() + "---";

		URL url = new URL(requestURL);
		httpConn = (HttpURLConnection) url.openConnection();
		httpConn.setUseCaches(false);
		httpConn.setDoOutput(true);		// indicates POST method
		httpConn.setDoInput(true);
		httpConn.setRequestMethod("POST"); // Note : By-Default its GET method
		httpConn.setRequestProperty("Content-Type",
				"multipart/form-data; boundary=" + boundary);
		if(useragent != null){
		
			// setting user agent
		httpConn.setRequestProperty("User-Agent", useragent);
		}
		
		outputStream = httpConn.getOutputStream();
		writer = new PrintWriter(new OutputStreamWriter(outputStream, charset),
				true);
	}
	
	/**
	 * Adds a form field to the request
	 * @param name field name
	 * @param value field value
	 */
	public void addFormField(String name, String value) {
		writer.append("--" + boundary).append(LINE_FEED);
		writer.append("Content-Disposition: form-data; name=\"" + name + "\"")
				.append(LINE_FEED);
		writer.append("Content-Type: application/json; charset=" + charset).append(
				LINE_FEED);
		writer.append(LINE_FEED);
		writer.append(value).append(LINE_FEED);
		writer.flush();
	}
	
	/**
	 * Adds a upload file section to the request
	 * @param fieldName name attribute in <input type="file" name="..." />
	 * @param filename 
	 * @param bitmapImage
	 * @throws IOException
	 */
	public void addFilePart(String fieldName, Bitmap bitmapImage, String filename, float density)
			throws IOException {
	
		writer.append("--" + boundary).append(LINE_FEED);
		writer.append("Content-Disposition: form-data; name=\"" + fieldName
				+ "\"; filename=\"" + filename + "\"")
				.append(LINE_FEED);
		writer.append("Content-Type: "
				+ URLConnection.guessContentTypeFromName(filename))
				.append(LINE_FEED);
		writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
		writer.append(LINE_FEED);
		writer.flush();
		
		
		int quality = 100;
		
		if(density >= 3.0){
			quality = 60;
		}else if(density >= 2.0){
			quality = 80;
		}
			
		
  	     bitmapImage.compress(Bitmap.CompressFormat.JPEG,quality,outputStream);
		     
		outputStream.flush();
		writer.append(LINE_FEED);
		writer.flush();
}
	
	/**
	 * Adds a header field to the request.
	 * @param name - name of the header field
	 * @param value - value of the header field
	 */
	public void addHeaderField(String name, String value) {
		writer.append(name + ": " + value).append(LINE_FEED);
		writer.flush();
	}
	
	/**
	 * Completes the request and receives response from the server.
	 * @return a list of Strings as response in case the server returned
	 * status OK, otherwise an empty list.
	 * @throws IOException
	 */
	public List finish() throws IOException {
		List response = new ArrayList();

		writer.append(LINE_FEED).flush();
		writer.append("--" + boundary + "--").append(LINE_FEED);
		writer.close();

		// checks server's status code first
		int status = httpConn.getResponseCode();
		if (status == HttpURLConnection.HTTP_OK) {
			if(RfmLogger.isVerboseEnabled())
				RfmLogger.logVerbose(tag, "serverresponse", "Success");
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpConn.getInputStream()));
			String line = null;
			while ((line = reader.readLine()) != null) {
				response.add(line);
			}
			reader.close();
			httpConn.disconnect();
		} else {
			if(RfmLogger.isVerboseEnabled())
				RfmLogger.logVerbose(tag, "serverresponse", "Server returned non-OK status: " + status);			
			httpConn.disconnect();
		}
		
		return response;
	}
	
	/**
	 * This method is used for creating a single string out of the server reponse
	 * 
	 *
	 */
	
	public static String concatStringsWSep(Iterable strings, String separator) {
		
		StringBuilder sb;
		boolean needSep;
		sb = new StringBuilder();
		needSep = false;
		for (Object string: strings) {
			sb.append(needSep ? separator : "");
			needSep = true;
			sb.append(string);
		}
		return sb.toString();
	}
}
