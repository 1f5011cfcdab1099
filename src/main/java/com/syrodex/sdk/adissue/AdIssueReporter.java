/*
 * Reports an ad issue to a configured server in two steps. sendReport starts a ReportTask that
 * calls submitReport off the main thread. submitReport posts the issue JSON to the event path and,
 * only when the server answers success, uploads the stored AdIssueUtil snapshots as one multipart
 * request tagged with the tracking id. setForensicServer must be called first, or the result is a
 * server-missing failure.
 */
package com.syrodex.sdk.adissue;

import android.content.Context;
import android.graphics.Bitmap;

import com.syrodex.network.HttpClient;
import com.syrodex.core.DeviceUtils2;
import com.syrodex.core.RfmLogger;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * Job Class for ad issue reporting functionality.
 * The task is started asynchronously using AsyncTask.
 * 
 *
 */


public class AdIssueReporter { 
	
	
	private String tag = "AdIssueReporter";
	
	Context context = null;
	
	private final String saveEventPath = "/eventserver/save/event";
	private final String saveSnapshotPath = "/eventserver/save/snapshot";
	
	private AdIssueData adIssueData;
	
	private boolean autoRedirect;
	
	private float density;
	
	// Forensic server that will be used for reporting the ad issues.
	private String forensicServer;
	
	
	AdIssueReportListener listener;
	
	public AdIssueReporter(Context context, AdIssueReportListener listener)
	{
		this.context = context;
		this.listener = listener;
		// Density later picks the JPEG quality in MultipartUtility.addFilePart: 3.0 or above gives
		// 60, 2.0 up to 3.0 gives 80, and anything lower gives 100.
		this.density = context.getResources().getDisplayMetrics().density;
	
	}
	
	
	public void sendReport(AdIssueData adIssueData)
	{
		
		this.adIssueData = adIssueData;
		// Computed before the task is built, because ReportTask's constructor uses it to decide
		// whether to create a progress dialog.
		autoRedirect = isAutoRedirect(); 
		new ReportTask(this,autoRedirect).execute();
	
	}
	
	public void setForensicServer(String forensicServer){
		this.forensicServer = forensicServer;
		
	}
	


	// Reporting the issue. 
	// Posting the json data to server and submitting the snapshots 
	final JSONObject submitReport()
	{
		JSONObject responseObj =null;
		String imgrsp = "";	
		Bitmap bannerImage = AdIssueUtil.getBannerSnapshot();
		Bitmap interstitialImage = AdIssueUtil.getInterstitialSnapshot();	
		Bitmap fullscreenImage = AdIssueUtil.getFullscreenSnapshot();

		try {

			//check for the network availability
			HttpClient client=new HttpClient(HttpClient.getUserAgent());
			// Network is checked before the server, so with neither available the message is no
			// network detected.
			if(!(DeviceUtils2.isNetworkAvailable(context))){

				responseObj= new JSONObject("{"+
						"    \"status\": \"failure\","+
						"    \"msg\": \"no network detected\""+
						" }");

			}else if(forensicServer == null){
				responseObj=new JSONObject("{"+
						"    \"status\": \"failure\","+
						"    \"msg\": \"Server Name missing\""+
						" }");

			}else{

				if(RfmLogger.isVerboseEnabled())
					RfmLogger.logVerbose(tag, "adReporting", "Attempt to report issue, report object = " + adIssueData.getAdIssue().toString());				    	

		    	//post the Ad issue json data to server
					String httpPost = HttpClient.postJson(forensicServer+saveEventPath, adIssueData.getAdIssue());

				// Construct the response object using the response string from server
				responseObj=new JSONObject(httpPost);	    	

				// Trimmed and compared ignoring case; a missing status yields an empty string, so
				// the image upload is skipped and the event response is returned.
				if(getJsonString(responseObj, "status").trim().equalsIgnoreCase("success")){
					
					if(RfmLogger.isVerboseEnabled())
						RfmLogger.logVerbose(tag, "adReporting", "Successfully posted ad issues to server, response object = " + httpPost);

					//post the Ad issue image to server
			    	
					String imageSaveURL = forensicServer+saveSnapshotPath+"?trackingId="+adIssueData.getTrackerId();  		    		    	    	

			    	MultipartUtility imageUploadRequest = new MultipartUtility(imageSaveURL, "UTF-8",HttpClient.getUserAgent());


					if(bannerImage != null)
						imageUploadRequest.addFilePart("file", bannerImage, AdIssueUtil.BANNER_IMG,density);
					if(interstitialImage != null)
						imageUploadRequest.addFilePart("file", interstitialImage,AdIssueUtil.INTERSTITIAL_IMG,density);
					if(fullscreenImage != null)
						imageUploadRequest.addFilePart("file", fullscreenImage,AdIssueUtil.FULLSCREEN_IMG,density);


					// finish returns the response lines only for HTTP 200 and an empty list
					// otherwise; the joined text is only logged and never changes responseObj.
					List imgResponse = imageUploadRequest.finish();  

					imgrsp = MultipartUtility.concatStringsWSep(imgResponse, "");

					if(RfmLogger.isVerboseEnabled())
						RfmLogger.logVerbose(tag, "imageupload", "Response for image upload " + imgrsp);
					
				}

			}



		} catch (IOException e) {
			// If the image upload throws after a successful event post, responseObj still holds
			// that success response; if the event post throws, the result stays null.
			if(RfmLogger.isVerboseEnabled())
				e.printStackTrace();
			if(RfmLogger.isEnabled()) 
				RfmLogger.logError(tag, "error", "Error during image upload " + imgrsp);
			
		}catch(Exception e)
		{
			if(RfmLogger.isVerboseEnabled())	
				e.printStackTrace();
			if(RfmLogger.isEnabled())
				RfmLogger.logError(tag, "error", "Error during image upload " + imgrsp);
			
		}

		return responseObj;

	}


	/**
	 * Returns the value for the key, or an empty string when json is null or the key is missing,
	 * so callers never see null.
	 */
	final String getJsonString(JSONObject json , String message){
		String msg ="";
		try{
			if(json != null){
				msg = json.getString(message);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return msg;
	}

	/**
	 * True only when the event has eventSubTyp exactly equal to "Auto Redirect"; a non-string
	 * value throws inside the try and leaves false.
	 */
	private boolean isAutoRedirect(){
		
		boolean isEventSubTypPresent = false;
		
		if (adIssueData.getEvent().has("eventSubTyp")) {
			try {
				isEventSubTypPresent = ((String) adIssueData.getEvent().get("eventSubTyp")).equals("Auto Redirect");
			} catch (Exception e) {}	
		}
		
		return isEventSubTypPresent;
	}
	
	
}
