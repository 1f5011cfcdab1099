/*
 * Holds one process-wide bitmap slot per ad type. captureSnapshot renders a view's drawing cache
 * into a bitmap, scales large ones down and stores the result in the slot chosen by image id.
 * AdIssueReporter reads the slots through the getters when submitting, and cleanSnapshotMemory
 * empties all three.
 */
package com.syrodex.sdk.adissue;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.syrodex.core.RfmLogger;

public class AdIssueUtil {

	
	public static final String BANNER_IMG = "banner.png";
	public static final String FULLSCREEN_IMG = "fullscreen.png";
	public static final String INTERSTITIAL_IMG = "interstitial.png";
	private static String tag = "AdIssueUtil";
	
	
	private static Bitmap bannerSnapshot;
	private static Bitmap interstitialSnapshot;
	private static Bitmap fullscreenSnapshot;
	
	public static Bitmap getBannerSnapshot(){
		
		return bannerSnapshot;
	}
	
	public static Bitmap getInterstitialSnapshot(){
		
		return interstitialSnapshot;
	}
	
	public static Bitmap getFullscreenSnapshot(){
		
		return fullscreenSnapshot;
	}
	
	/*
	 * Captures a snapshot of the given view, scaled down when larger than 800x600,
	 * and stores it under the given image id
	 */
   public static synchronized boolean captureSnapshot(ViewGroup view, String imageId) {
	   
		boolean status = false;;
		if(RfmLogger.isVerboseEnabled())
			RfmLogger.logVerbose(tag, "adQuality", "Into captureSnapshot for image Id  = " + imageId);
	   
		if (view == null) {
			if(RfmLogger.isVerboseEnabled())
				RfmLogger.logVerbose(tag, "adQuality", "No view available for a snapshot");
			return false;
		} else {	   
		view.setDrawingCacheEnabled(true);
		Bitmap bm = null;
		try{
			if(view.getDrawingCache(true)!= null)
				bm = Bitmap.createBitmap(view.getDrawingCache(true));
			
		}catch(Exception e){
			if(RfmLogger.isVerboseEnabled()) 
				e.printStackTrace();
		}
		
		// A null bitmap is still stored below, replacing any earlier snapshot in that slot, and
		// the method then returns true.
		if(bm == null)
			if(RfmLogger.isVerboseEnabled()) 
				RfmLogger.logVerbose(tag, "adQuality", "Bitmap is null, running low in memory");
			
		view.setDrawingCacheEnabled(false);
		try{	
		
		if (bm != null)
		if(bm.getWidth() > 800 && bm.getHeight() > 600 ){
			
			 // Both sides must exceed the limits, and the new height keeps the aspect ratio:
			 // 1600x1200 gives ratio 0.5 and 800x600, while 1000x700 gives ratio 0.2 and 800x560.
			 float ratio  = (float)( bm.getWidth() - 800 ) / bm.getWidth(); 
			 int width = 800;
			 int height = (int) ( bm.getHeight()  -  (ratio * bm.getHeight()) );
			 
			 // A height truncated to zero falls back to the unscaled size.
			 if(height <= 0){
				 width = bm.getWidth();	 
				 height = bm.getHeight();
			 }
			 Bitmap scaledBM = Bitmap.createScaledBitmap(bm, width, height, false);
			 bm = scaledBM;
		}	
	}catch(Exception e){
		if(RfmLogger.isDebugEnabled())
			e.printStackTrace();
	}
	
		try{
		// Any id other than the fullscreen and interstitial names lands in the banner slot.
		if(imageId.equals(FULLSCREEN_IMG))
			fullscreenSnapshot = bm;
		else if(imageId.equals(INTERSTITIAL_IMG))
			interstitialSnapshot = bm;
		else
			bannerSnapshot = bm;
		
		status = true;
		
		}catch(Exception e){
			e.printStackTrace();
			status = false;
		}
		return status;
		}
		
   }

// Releases the stored snapshots
	public static void cleanSnapshotMemory(){
		
		fullscreenSnapshot = null;
		interstitialSnapshot = null;
		bannerSnapshot = null;
		
	}

   
   
}
