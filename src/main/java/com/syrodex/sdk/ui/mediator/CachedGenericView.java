/*
 * Shows a cached image ad. processResponse stores the tracking and click URLs from an AdResponse
 * and treats its creative code as an image URL, which loadImage fetches through CacheLock unless
 * storage permission is denied. The bitmap arrives in sendResponse, which lifts this view out of
 * its parent into a touch-blocking overlay with a close button, leaves a placeholder at the old
 * index, and reports onAdLoaded. closeOverlay reverses that swap using view ids 1001, 1002 and
 * 1004 and the parent held in parentRef. Taps open the click URL in HTMLBrowserView; a broadcast
 * receiver registered in the constructor and unregistered in release reports the browser closing.
 */
package com.syrodex.sdk.ui.mediator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrodex.core.AsyncFetchTask;
import com.syrodex.core.BridgeResponder;
import com.syrodex.core.DeviceUtils2;
import com.syrodex.core.RfmLogger;
import com.syrodex.icons.CacheLock;
import com.syrodex.icons.Icon;
import com.syrodex.sdk.AdResponse;
import com.syrodex.sdk.AdState;
import com.syrodex.sdk.HTMLBrowserView;

import java.lang.reflect.Method;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A minimal {@link LinearLayout} based implementation to display cached ads
 */
public class CachedGenericView extends LinearLayout implements BridgeResponder {
  /**
   * Holds the original parent only while the overlay is shown; closeOverlay reads it to put this
   * view back and then clears it.
   */
  private SoftReference parentRef;
  /**
   * Position this view had among the parent's children before showOverlay; if the view was not
   * found there, it equals the child count.
   */
  private int originalIndex=0;
	CachedGenericViewListener listener;
	private String trackingUrl;
	private String customTrackingUrl;
	String clickUrl;
  private DismissReceiver dismissReceiver;

  private View creativeView;
	/**
	 * Layout params this view had in the original parent, restored by closeOverlay together with
	 * originalIndex.
	 */
	ViewGroup.LayoutParams savedLayoutParams=null;
	AdState.AdStateRO adState;
	static final FrameLayout.LayoutParams centeredParams=new FrameLayout.LayoutParams(DeviceUtils2.defaultLayoutDimension(), DeviceUtils2.defaultLayoutDimension(), Gravity.CENTER);
	
	public CachedGenericView(Context context, AttributeSet attrs, CachedGenericViewListener listener,AdState.AdStateRO adState) {
		super(context, attrs);
		this.adState = adState;
		setCacheCreativeViewListener(listener);
		// Returning true on ACTION_DOWN claims the gesture so the matching ACTION_UP reaches this
		// listener; the click-through runs only on an ACTION_UP while the view lacks focus, and
		// only in banner or interstitial states.
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
						// A NullPointerException here, such as from a null adState, is logged as a
						// missing click-through rather than thrown.
						try{
							if (CachedGenericView.this.adState.isAdInBannerView() || CachedGenericView.this.adState.isAdInterstitial()) {
								if (RfmLogger.isVerboseEnabled()) {
									RfmLogger.logVerbose(TAG, "cachedad","Click through URL"+ clickUrl);
								}
								if(clickUrl!=null){
									launchBrowser(clickUrl);
								}
							}

						}catch(NullPointerException ne){
							if (RfmLogger.isDebugEnabled()) {
								RfmLogger.logDebug(TAG, "error","Click through missing for Cached Ad.");

							}
						}
					}
					break;

				case MotionEvent.ACTION_DOWN:
					return true;
				case MotionEvent.ACTION_MOVE:
					break;
				default:
					break;
				}
				return false;
			}
		});
		// These start empty and are replaced by processResponse; the receiver registered next must
		// later be unregistered through release.
		clickUrl = "";
		trackingUrl = "";
		customTrackingUrl = "";
		registerDismissReceiver();
	}

	
	public CachedGenericView(Context context,AdState.AdStateRO adState) {
		this(context, null, null,adState);
	}

	public CachedGenericView(Context context, AttributeSet attrs,AdState.AdStateRO adState) {
		this(context, attrs, null,adState);
	}

	public CachedGenericView(Context context, CachedGenericViewListener listener,AdState.AdStateRO adState) {
		this(context, null, listener,adState);
	}
	

	
	@SuppressLint("NewApi")
	private void fireTrackingUrl(final String url) {
		AsyncFetchTask task = new AsyncFetchTask(null);
		if (Build.VERSION.SDK_INT < 11) {
			if(RfmLogger.isVerboseEnabled()){
				RfmLogger.logVerbose(TAG, "firetrackingurl",url);
			}
			task.execute(url);
		} else {
			try {
				task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, url);
			} catch (Exception e) {
				if (RfmLogger.isEnabled()) {
					Map map = new WeakHashMap();

					map.put("url", url);
					map.put("error", e.getMessage());
					RfmLogger.logEvent(TAG, "trackingerror", map,
							1);
				}
			}
		}
	}
	

	@SuppressLint("NewApi")
  protected void processResponse(AdResponse response) {
		// The creative code is used as the image URL passed to loadImage.
		String middleCreative = response.getCreativeCode().toString();
		String contentType = response.getContentType();
		// Stored for fireTrackingUrls and the touch handler; nothing is fired or opened here.
		customTrackingUrl = response.getCustomTrackingURL();
		trackingUrl= response.getTrackingURL();
		clickUrl = response.getClickURL();
		
		if (RfmLogger.isVerboseEnabled()) {
			RfmLogger.logVerbose(TAG, "adRequestStatus","Creating Cached vAd "
					+ middleCreative + ", mCustomTrackingURL = "
					+ customTrackingUrl + ", mTrackingURL " + trackingUrl
					+ ",  ClickRURL = " + clickUrl
				+ ", contentType " + contentType);
		}
		loadImage(middleCreative);
		

	}
	
	/**
	 * Fires the custom tracking URL first, then the standard one, skipping each that is null or
	 * empty.
	 */
	protected void fireTrackingUrls() {
		if (customTrackingUrl != null && customTrackingUrl.length() > 0) {
			if(RfmLogger.isVerboseEnabled()){
				RfmLogger.logVerbose(TAG, "customtrackingurl",customTrackingUrl);
			}
			fireTrackingUrl(customTrackingUrl);
		}
		if (trackingUrl != null && trackingUrl.length() > 0) {
			if(RfmLogger.isVerboseEnabled()){
				RfmLogger.logVerbose(TAG, "trackingurl",trackingUrl);
			} 
			fireTrackingUrl(trackingUrl);
		}

	}
	
	
	
	protected void loadImage(String url) {
		if(url==null){
			if(listener!=null){
				listener.onAdLoadFailed("Invalid image URL");
			}
			return;
		}
		// The "image" tag marks the view that sendResponse swaps for an ImageView holding the
		// bitmap; a null URL returns before this and leaves creativeView unchanged.
		creativeView = new ImageView(getContext());
		creativeView.setTag("image");
		try{
			// Only a false permission result blocks the fetch; hasStoragePermission returns true
			// whenever the check itself cannot run.
			if(hasStoragePermission()) {
        if (RfmLogger.isVerboseEnabled())
          RfmLogger.logVerbose(TAG, "adRequestStatus", "App has permission to access storage");
        // This view is handed over as the BridgeResponder, whose sendResponse method is where a
        // fetch result is handled.
        CacheLock.getInstance(getContext()).fetchImage(url, this);
      }else{
        if(RfmLogger.isVerboseEnabled())
          RfmLogger.logVerbose(TAG, "adRequestStatus","App does not have permission to access storage");
          if(listener!=null){
            listener.onAdLoadFailed("Failed to download image, verify storage permissions");
          }
      }
		}catch(Exception e){
			// Any exception from the fetch is reported to the listener with the same
			// storage-permission message.
			if(RfmLogger.isVerboseEnabled())
				e.printStackTrace();
			if(listener!=null){
				listener.onAdLoadFailed("Failed to download image, verify storage permissions");
			}

		}

	}
	
	/**
	 * Drops the creative and unregisters the dismiss receiver; unregister errors, as when it is
	 * already unregistered, are only logged, so calling release twice does not throw.
	 */
	protected void release() {
		if(creativeView!=null) {
			creativeView =null;
		}
		
		if(dismissReceiver != null){
			try{
				getContext().unregisterReceiver(dismissReceiver);
				
			}catch(Exception e){
				if(RfmLogger.isVerboseEnabled()){
					RfmLogger.logVerbose(TAG, "error","Error on unregisterReceiver:"+e.getLocalizedMessage());
				}
			}
			
		}

		// With clickUrl null the touch handler no longer calls launchBrowser.
		clickUrl = null;
	}


	/**
	 * The overlay is built before the listener hears onAdLoaded.
	 */
	private void onContentReady(){
		showOverlay();
		if(listener !=null){
			listener.onAdLoaded();
		}
	}
	private void onPreloadFailed(){
		if (RfmLogger.isDebugEnabled())
			RfmLogger.logDebug(TAG, "adRequestStatus",
					"Could not preload content for Ad, "
							+ adState.getCurrentState());
		if(listener!=null){
			listener.onAdLoadFailed("FAILED");
		}
	}
	
	
	/**
	 * Lifts this view out of its parent into a full-size overlay that swallows all touches and
	 * carries a close button; with no parent nothing changes, and it returns true in every case.
	 */
	private boolean showOverlay() {
		FrameLayout overlayLayout=new FrameLayout(getContext());
		ViewGroup parent = (ViewGroup) getParent();
		if(parent!=null) {

			overlayLayout.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					 return true;
				}
			});

			overlayLayout.setBackgroundColor(Color.TRANSPARENT);	
			// Ids 1001, 1002 and 1004 are how closeOverlay finds the overlay, placeholder and
			// close button again from the root view.
			overlayLayout.setId(1001);
			
			// A placeholder takes this view's slot with its layout params so siblings keep their
			// positions, e.g. children A, this, B become A, placeholder, B, overlay.
			int count = parent.getChildCount();
			int index;
			for(index=0;index<count;index++) {
				View child  = parent.getChildAt(index);
				if(child==this) {
					break;
				}
			}
			originalIndex = index;
			FrameLayout phView = new FrameLayout(getContext());
			phView.setId(1002);

			ViewGroup.LayoutParams params = getLayoutParams();
			parent.addView(phView,index,params);
			savedLayoutParams = params;
			// This view must leave the parent before it can be added to the overlay, since a view
			// has only one parent.
			parent.removeView(CachedGenericView.this);
			parentRef = new SoftReference(parent);
			final float scale = getResources().getDisplayMetrics().density;

			RelativeLayout.LayoutParams tlvparams = new
					RelativeLayout.LayoutParams(DeviceUtils2.defaultLayoutDimension(),
					DeviceUtils2.defaultLayoutDimension());
			// The creative goes inside this view, and this view inside the overlay.
			addView(creativeView, tlvparams);
			overlayLayout.addView(CachedGenericView.this,tlvparams);
			FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(DeviceUtils2.defaultLayoutDimension(),
					DeviceUtils2.defaultLayoutDimension());
			// Add close button
			final ImageButton closeBtn = new ImageButton(getContext());
			try{
				Drawable drawable = Icon.CLOSE_INDICATOR.getDrawable(getContext());
				closeBtn.setImageDrawable(drawable);
			}catch(Exception e){
				e.printStackTrace();
			}

			closeBtn.setBackgroundColor(Color.TRANSPARENT);
			// Converts 34 by 32 dp to pixels with rounding; at density 2.0 that is 68 by 64 px.
			RelativeLayout.LayoutParams closeBtnLayout = new RelativeLayout.LayoutParams(
					(int)((34 * scale) + 0.5f),(int)((32*scale)+0.5f) );

				closeBtnLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			closeBtn.setId(1004);
			overlayLayout.addView(closeBtn, closeBtnLayout );
			closeBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					closeOverlay();
				}
			});

			if(parent != null) {
				parent.addView(overlayLayout,params1);
				parent.setBackgroundColor(Color.TRANSPARENT);

			}
		}
		return true;

	}
	
	/**
	 * Undoes showOverlay; with no view of id 1001 under the root it does nothing, and it always
	 * returns true.
	 */
	final boolean closeOverlay(){
		final FrameLayout overlay = (FrameLayout) getRootView().findViewById(1001);
		if(overlay!=null) {
			try{
				if(creativeView !=null){
					removeAllViews();
				}

				overlay.removeView(CachedGenericView.this);

				final ImageButton btn = (ImageButton)getRootView().findViewById(1004);

				if(btn !=null){
					overlay.removeView(btn);
				}

				ViewGroup parent = (ViewGroup) parentRef.get();
				FrameLayout phView = (FrameLayout) parent.findViewById(1002);
				parent.removeView(overlay);
				requestLayout();
				// Guard, since addView below throws if this view still has a parent.
				if(getParent()!=null) {
					((ViewGroup)getParent()).removeView(CachedGenericView.this);
				}
				// Inserting at originalIndex pushes the placeholder one slot later before it is
				// removed, e.g. A, placeholder, B becomes A, this, placeholder, B and then A,
				// this, B.
				parent.addView(CachedGenericView.this, originalIndex,savedLayoutParams);
				parent.removeView(phView);
				parent.invalidate();
        parentRef.clear();
			
			}catch(Exception ex){
				if (RfmLogger.isEnabled())
					RfmLogger.logError(TAG, "error","Errors while closing Interstitial Ad "+ex.toString());
			}
			// A failure in the steps above is only logged; both dismissal callbacks still run,
			// will-dismiss before dismissed.
			if(listener!=null) {
				listener.onAdWillDismiss();	
			}
			if(listener!=null) {
				listener.onAdDismissed();	
			}
		}
		return true;
	
	}

	public CachedGenericViewListener getCacheCreativeViewListener() {
		return listener;
	}

	public void setCacheCreativeViewListener(
			CachedGenericViewListener listener) {
		this.listener = listener;	
	}

	@Override
	public void sendResponse(String url,Bitmap b ,String errorString) {
		// Success needs both a bitmap and a creative view; otherwise, including after release
		// nulled creativeView, the load is reported as failed.
		if(b!=null && creativeView!=null) {
			if(creativeView.getTag().equals("image")) {
				// The tagged view is replaced by a fresh ImageView carrying the bitmap, which
				// showOverlay then adds.
				creativeView  = new ImageView(getContext());
				((ImageView)creativeView).setImageBitmap(b);
			}
			// Exceptions from building the overlay or from onAdLoaded are printed and not reported
			// as a load failure.
			try{
				onContentReady();
			}catch(Exception e){
				e.printStackTrace();
			}

		}else{
			onPreloadFailed();
		}

	}
	
	/**
	 * Opens the URL in HTMLBrowserView; interstitial ads announce onFullScreenAdWillDisplay before
	 * the start and banner ads onFullScreenAdDisplayed after it; start failures are logged and the
	 * result is true either way.
	 */
	final boolean launchBrowser(String url){
		try{
      if (adState.isAdInterstitial() && listener != null)
        listener.onFullScreenAdWillDisplay(true);

      Intent i = new Intent(getContext(), HTMLBrowserView.class);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.putExtra("cust_url", url);
      // The close_intent extra carries the same action the DismissReceiver is registered for.
      i.putExtra("close_intent", CACHED_BROWSER_INTENT);
			// NEW_TASK is required when starting an activity from a context that may not be an
			// Activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(i);
    if (adState.isAdInBannerView() && listener != null)
        listener.onFullScreenAdDisplayed(true);
		}catch(Exception e){
			if (RfmLogger.isEnabled()) {
				RfmLogger.logError(TAG, "error",
						"could not launch activity, exception:"
								+ e.getLocalizedMessage());
      }
		}
		return true;
	}

  /**
   * Creates the receiver once and registers it for the browser-dismissed action; release
   * unregisters it.
   */
  private void registerDismissReceiver() {
    if (dismissReceiver == null)
      dismissReceiver = new DismissReceiver(this);
    getContext().registerReceiver(dismissReceiver,
        new IntentFilter(CachedGenericView.CACHED_BROWSER_INTENT));
  }
  
  /**
   * Looks up ActivityCompat.checkSelfPermission reflectively so a missing support library surfaces
   * as NoClassDefFoundError or NoSuchMethodException; false comes only from a completed check
   * where WRITE_EXTERNAL_STORAGE is not granted, and every other path returns true.
   */
  protected boolean hasStoragePermission() {
    try {
      final Method checkSelfPermissionMethod = ActivityCompat.class.getMethod(
          "checkSelfPermission", Context.class, String.class);
      if (checkSelfPermissionMethod == null) {
        RfmLogger.logError(TAG, "error",
        "checkSelfPermission method missing!");
      } else {
        final Context context = getContext();
        if (ActivityCompat.checkSelfPermission(context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          return false;
        }
      }
    } catch (NoSuchMethodException e) {
      if (RfmLogger.isVerboseEnabled())
        e.printStackTrace();
      if (RfmLogger.isEnabled()) {
        RfmLogger.logError(TAG, "error",
          "checkSelfPermission method missing!");
      }
    } catch (NoClassDefFoundError e) {
      if (RfmLogger.isVerboseEnabled())
        e.printStackTrace();
      if (RfmLogger.isEnabled()) {
        RfmLogger.logError(TAG, "error",
          "add android v4 support library!");
      }
    } catch (Exception e) {
        if (RfmLogger.isVerboseEnabled()){
          e.printStackTrace();
      }
    }
    return true;
  }
  
  /**
   * Must equal the copy in DismissReceiver, which matches incoming broadcasts against it.
   */
  private static final String CACHED_BROWSER_INTENT = "com.syrodex.sdk.rfmad.cachedbrowser.dismissed";
  private static final String TAG = "CachedGenericView";

	/**
	 * Callbacks this view sends to its owner; DismissReceiver calls onBrowserIntentDismissed and
	 * the full-screen dismiss pair.
	 */
	public interface CachedGenericViewListener {
		public void onAdLoaded();
		/**
		 * Receives "Invalid image URL", the storage-permission message or "FAILED".
		 */
		public void onAdLoadFailed(String error);
		/**
		 * onAdWillDismiss and onAdDismissed both come from closeOverlay, in that order.
		 */
		public void onAdWillDismiss();
		public void onAdDismissed();
		/**
		 * Called when the browser opened for a click-through is dismissed.
		 */

	  public void onBrowserIntentDismissed();
		/**
		 * Called just before the Ad Screen is displayed.
		 * 
		 * @param fromUser
		 *            Whether the creative is displayed from user interaction or not
		 */
		void onFullScreenAdWillDisplay(boolean fromUser);

		/**
		 * Called after the Ad Screen is displayed.
		 * 
		 * @param fromUser
		 *            Whether the creative is displayed from user interaction or not
		 */
		void onFullScreenAdDisplayed(boolean fromUser);

		/**
		 * Called just before Ad Screen is dismissed.
		 * 
		 * @param fromUser
		 *            Whether the creative is dismissed from user interaction or not
		 */
		void onFullScreenAdWillDismiss(boolean fromUser);

		/**
		 * Called after Ad Screen is dismissed.
		 * 
		 * @param fromUser
		 *            Whether the creative is dismissed from user interaction or not
		 */
		void onFullScreenAdDismissed(boolean fromUser); 

	}
}
