/*
 * Runs the report upload in the background and shows a progress dialog unless the event is an auto
 * redirect. It passes the outcome to the owner's listener.
 */
package com.syrodex.sdk.adissue;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

class ReportTask extends AsyncTask<String, Void, JSONObject> {

	
		private boolean autoRedirect;
		
		private AdIssueReportProgressDialog progressDialog;
		
		/*
		 * Owning reporter; supplies the status listener and the context
		 * used for displaying the progress dialog.
		 */
		
		final AdIssueReporter owner;
		
		public ReportTask(AdIssueReporter owner, boolean autoRedirect){
			this.owner = owner;
			// The start callback fires when the task is built, before execute is called.
			this.owner.listener.uploadDataStarted();
			this.autoRedirect = autoRedirect;
			if(!this.autoRedirect)
				progressDialog= new AdIssueReportProgressDialog(owner.context,5);
		}
		
		
		@Override
		protected void onPreExecute() {
			
			if(!autoRedirect){
				if(progressDialog != null){
					progressDialog.setTitleText("Reporting Creative");
					progressDialog.show();
				}
			}
		}

		@Override
		/*
		* Job is run asynchronously
		*/
		protected JSONObject doInBackground(String... params) {
		JSONObject obj = new JSONObject();
			
		try{
			  // submitReport catches its own errors and can return null, which getJsonString later
			  // treats as empty.
			  obj = owner.submitReport();
		}catch(Exception e){
			e.printStackTrace();
			try{
				obj.put("msg", e.toString());
			}catch(JSONException je){
				je.printStackTrace();
			}
		}
		return obj;
		}

		@Override
		protected void onPostExecute(JSONObject o) {
			

			// Success needs a status equal to success, ignoring case; otherwise the listener gets
			// the server's msg, or an empty string when there is none.
			boolean isSuccess = owner.getJsonString(o, "status").equalsIgnoreCase("success")?true:false;
			
			if(!autoRedirect){
				// The dialog is updated only while it is still showing, and it is made cancelable
				// so the user can dismiss the final state.
				if(progressDialog != null && progressDialog.isShowing()){
					progressDialog.setCancelable(true);
					progressDialog.setCanceledOnTouchOutside(true);
					
					if(isSuccess)
						progressDialog.setTitleText("Report Sent").changeAlertType(2);
					else
						progressDialog.setTitleText("Report Failed").changeAlertType(1);
				}
			}
				
				if(isSuccess)
					owner.listener.uploadDataEnded(true,"no errors");
				else{
								String msg =owner.getJsonString(o, "msg");
								owner.listener.uploadDataEnded(false,msg);
				}
					
		}
				 
}
