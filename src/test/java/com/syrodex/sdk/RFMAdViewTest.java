/*
 * Drives RFMAdView against a local /ad_request server whose JSON reply each test sets in reply,
 * under Robolectric with the main looper run by hand. Robolectric's WebView loads nothing, so
 * tests reach the creative's WebViewClient and WebChromeClient through shadows and call the page,
 * error and URL callbacks themselves. Events records every listener call as a string, so tests
 * check exact sequences along with the AdStateRO state. The tests cover browser clicks, expanded
 * banners, failed replies, refused requests, cached ads, late replies and an empty interstitial
 * screen.
 */
package com.syrodex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import jp.co.ixvomex.ad.adprofit.AdprofitRFMInterstitialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The RFM ad jobs, driven as the ad layer drives them: through RFMAdView against a local ad server. */
@RunWith(RobolectricTestRunner.class)
public class RFMAdViewTest {

	/**
	 * An rfm creative whose code is a small HTML fragment, and load() checks that this exact
	 * fragment reached the WebView.
	 */
	static final String RFM_AD = "{\"status\":\"ok\",\"creativeApi\":\"rfm\",\"creativeCode\":\"<p>ad</p>\"}";
	HttpServer server;
	String reply = RFM_AD;
	String requestBody;
	Activity activity;
	RFMAdView adView;
	final Events events = new Events();

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ad_request", exchange -> {
			// Keeps the request method and body so a test can see that the request reached the
			// server.
			requestBody = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adView = new RFMAdView(activity);
		adView.setRFMAdViewListener(events);
		activity.setContentView(adView);
	}

	@After
	public void tearDown() {
		adView.rfmAdViewDestroy();
		server.stop(0);
	}

	/**
	 * Builds a 320x50 request for pub1 and app1 aimed at the local server, and the flag asks for
	 * an interstitial instead of a banner.
	 */
	RFMAdRequest request(boolean interstitial) {
		RFMAdRequest request = new RFMAdRequest();
		request.setRFMParams("http://127.0.0.1:" + server.getAddress().getPort() + "/", "pub1", "app1");
		request.setAdDimensionParams(320, 50);
		request.setRFMAdAsInterstitial(interstitial);
		return request;
	}

	/** Runs the main looper until the listener has heard of the event. */
	void await(String event) throws InterruptedException {
		// Waits up to 10 seconds, running queued main-looper tasks and sleeping 10 ms between
		// rounds so the server thread can answer.
		long end = System.currentTimeMillis() + 10000;
		while (!events.list.contains(event) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
			Thread.sleep(10);
		}
		assertTrue(event + " in " + events.list, events.list.contains(event));
	}

	/** Loads an ad and plays the WebView's part: its creative page finishes loading. */
	WebView load(boolean interstitial) throws InterruptedException {
		adView.requestRFMAd(request(interstitial));
		long end = System.currentTimeMillis() + 10000;
		// The creative appears as the view's first child once the reply is handled, so this polls
		// for it for up to 10 seconds.
		while (findCreative() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
			Thread.sleep(10);
		}
		WebView creative = findCreative();
		assertEquals("<p>ad</p>", shadowOf(creative).getLastLoadDataWithBaseURL().data);
		shadowOf(creative).getWebViewClient().onPageFinished(creative, "about:blank");
		return creative;
	}

	/**
	 * Null while the view is empty or holds something other than a WebView first.
	 */
	WebView findCreative() {
		return adView.getChildCount() > 0 && adView.getChildAt(0) instanceof WebView ? (WebView) adView.getChildAt(0) : null;
	}

	@Test
	public void clickOpensBrowserAndItsCloseReachesTheAdView() throws Exception {
		WebView creative = load(false);
		await("didDisplayAd");
		long now = SystemClock.uptimeMillis();
		// A tap comes before the landing URL load, as a user's click would.
		creative.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		String landing = "http://127.0.0.1:" + server.getAddress().getPort() + "/landing";
		// Returning true means the view takes the URL itself. It starts HTMLBrowserView with the
		// URL in the cust_url extra and moves to the landing state.
		assertTrue(shadowOf(creative).getWebViewClient().shouldOverrideUrlLoading(creative, landing));
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(HTMLBrowserView.class.getName(), browser.getComponent().getClassName());
		assertEquals(landing, browser.getStringExtra("cust_url"));
		assertTrue(adView.getAdStateRO().isAdInLandingView());

		// Finishing the browser activity must reach the ad view as a FULL_SCREEN_AD_DISMISSED
		// state event and return it to the banner view.
		Robolectric.buildActivity(HTMLBrowserView.class, browser).setup().get().finish();
		await("FULL_SCREEN_AD_DISMISSED");
		assertTrue(adView.getAdStateRO().isAdInBannerView());
	}

	@Test
	public void twoExpandedBannersCloseBackIntoTheirOwnPlaces() throws Exception {
		// Both views share one Events, and the page holds them side by side, so each banner has
		// its own place to return to.
		RFMAdView second = new RFMAdView(activity);
		second.setRFMAdViewListener(events);
		((android.view.ViewGroup) adView.getParent()).removeView(adView);
		android.widget.LinearLayout page = new android.widget.LinearLayout(activity);
		page.addView(adView);
		page.addView(second);
		activity.setContentView(page);
		WebView first = load(false);
		await("didDisplayAd");
		RFMAdView firstView = adView;
		// load() works on adView, so it now points at the second view. Clearing the list makes
		// await wait for the second didDisplayAd.
		adView = second;
		events.list.clear();
		WebView other = load(false);
		await("didDisplayAd");
		long now = SystemClock.uptimeMillis();
		// Both banners are clicked before either closes, so both are expanded at once.
		for (WebView creative : new WebView[] {first, other}) {
			creative.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
			assertTrue(shadowOf(creative).getWebViewClient().shouldOverrideUrlLoading(creative, "rfmjs::event::bannerclick"));
		}
		for (WebView creative : new WebView[] {first, other}) {
			assertTrue(shadowOf(creative).getWebViewClient().shouldOverrideUrlLoading(creative, "rfmjs::event::closelanding"));
		}
		// Each creative must end as the only child of the view it came from.
		assertEquals(1, firstView.getChildCount());
		assertEquals(first, firstView.getChildAt(0));
		assertEquals(1, second.getChildCount());
		assertEquals(other, second.getChildAt(0));
		// tearDown destroys only adView, which is now the second view.
		firstView.rfmAdViewDestroy();
	}

	@Test
	public void htmlCreativeClickOpensBrowser() throws Exception {
		// The word rfm appears once in RFM_AD, so this changes just the creative API to html.
		reply = RFM_AD.replace("rfm", "html");
		WebView creative = load(false);
		await("onAdReceived");
		String landing = "http://127.0.0.1:" + server.getAddress().getPort() + "/landing";
		assertTrue(shadowOf(creative).getWebViewClient().shouldOverrideUrlLoading(creative, landing));
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(landing, browser.getStringExtra("cust_url"));
		Robolectric.buildActivity(HTMLBrowserView.class, browser).setup().get().finish();
		// Runs the tasks left after the browser closes.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
	}

	@Test
	public void htmlCreativeGetsNoLocationAndIsNotReportedAsReceivedWhenItFailsToLoad() throws Exception {
		reply = RFM_AD.replace("rfm", "html");
		adView.requestRFMAd(request(false));
		long end = System.currentTimeMillis() + 10000;
		// Same polling as load(), but without calling onPageFinished, so the test can drive the
		// page callbacks itself.
		while (findCreative() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
			Thread.sleep(10);
		}
		WebView creative = findCreative();
		final List<Boolean> allowed = new ArrayList<Boolean>();
		shadowOf(creative).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://ads.example", new GeolocationPermissions.Callback() {
			public void invoke(String origin, boolean allow, boolean retain) { allowed.add(allow); }
		});
		// The creative's geolocation prompt is answered with allow set to false.
		assertEquals("[false]", allowed.toString());
		// A page start, a load error for a script, then the page end, after which the list must
		// show onAdFailed and no onAdReceived.
		shadowOf(creative).getWebViewClient().onPageStarted(creative, "about:blank", null);
		shadowOf(creative).getWebViewClient().onReceivedError(creative, -2, "net::ERR_NAME_NOT_RESOLVED", "http://ads.example/x.js");
		shadowOf(creative).getWebViewClient().onPageFinished(creative, "about:blank");
		await("onAdFailed");
		assertEquals("[onAdRequested true, onAdFailed]", events.list.toString());
	}

	@Test
	public void replyWithoutUsableAdFails() throws Exception {
		// A nofill status and a vast creative API each end in onAdFailed right after the request.
		// The view then returns to INIT for the next round of the loop.
		for (String noAd : new String[] {"{\"status\":\"nofill\"}", "{\"status\":\"ok\",\"creativeApi\":\"vast\",\"creativeCode\":\"x\"}"}) {
			reply = noAd;
			events.list.clear();
			adView.requestRFMAd(request(false));
			await("onAdFailed");
			assertEquals(noAd, "[onAdRequested true, onAdFailed]", events.list.toString());
			assertTrue(adView.getAdStateRO().isAdInInit());
		}
	}

	@Test
	public void requestIsRefusedWhileBusyOrWithoutIds() throws Exception {
		adView.requestRFMAd(request(false));
		// The second call comes while the first is still in flight, and the null publisher id on
		// other is rejected too. Both report onAdRequested false, and the looper is not run, so
		// nothing else reaches the list.
		adView.requestRFMAd(request(false));
		RFMAdRequest noIds = new RFMAdRequest();
		noIds.setRFMParams(request(false).getRFMServerName(), null, "app1");
		RFMAdView other = new RFMAdView(activity);
		other.setRFMAdViewListener(events);
		other.requestRFMAd(noIds);
		assertEquals("[onAdRequested true, onAdRequested false, onAdRequested false]", events.list.toString());
		assertTrue(other.getAdStateRO().isAdInInit());
	}

	@Test
	public void onlyALoadedCacheableAdCanBeShownFromCache() throws Exception {
		// An interstitial request is made, but showCachedAd before any reply must throw
		// RFMException.
		adView.requestRFMAd(request(true));
		try {
			adView.showCachedAd();
			fail("nothing loaded yet");
		} catch (RFMException expected) {
		}
		// Destroying the view lets load() start a fresh banner request, and a loaded banner still
		// cannot be shown from cache.
		adView.rfmAdViewDestroy();
		load(false);
		try {
			adView.showCachedAd();
			fail("a banner is not cached");
		} catch (RFMException expected) {
		}
	}

	@Test
	public void destroyedViewIgnoresTheLateReply() throws Exception {
		adView.requestRFMAd(request(false));
		adView.rfmAdViewDestroy();
		// Runs the looper for about 1.5 seconds so the late reply has time to arrive and be
		// handled.
		for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		}
		// The server got the request, yet the destroyed view neither reported the reply nor added
		// a creative.
		assertTrue(requestBody != null);
		assertEquals("[onAdRequested true]", events.list.toString());
		assertEquals(0, adView.getChildCount());
	}

	@Test
	public void cachedImageAdOpensItsClickUrlOnATapButNotOnAScroll() throws Exception {
		server.createContext("/ad.png", exchange -> {
			java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
			exchange.sendResponseHeaders(200, png.size());
			try (OutputStream out = exchange.getResponseBody()) {
				png.writeTo(out);
			}
		});
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// The creative API names a mediator class. creativeCode is the image URL and clickURL is
		// the landing page, both on the local server.
		reply = "{\"status\":\"ok\",\"creativeApi\":\"com.syrodex.sdk.ui.mediator.CachedViewMediator\",\"creativeCode\":\"" + base + "ad.png\",\"clickURL\":\"" + base + "landing\"}";
		shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// the banner sits in a scrolling page
		((android.view.ViewGroup) adView.getParent()).removeView(adView);
		android.widget.LinearLayout page = new android.widget.LinearLayout(activity);
		page.setOrientation(android.widget.LinearLayout.VERTICAL);
		// The 320x200 banner sits above a 2000-pixel filler so the ScrollView has room to scroll.
		page.addView(adView, new android.widget.LinearLayout.LayoutParams(320, 200));
		page.addView(new android.view.View(activity), new android.widget.LinearLayout.LayoutParams(320, 2000));
		android.widget.ScrollView scroll = new android.widget.ScrollView(activity);
		scroll.addView(page);
		activity.setContentView(scroll);
		adView.requestRFMAd(request(false));
		await("didDisplayAd");
		shadowOf(Looper.getMainLooper()).idle();
		android.view.View root = activity.getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		// A 100-pixel upward drag starting on the banner is a scroll, not a tap, so no activity
		// may start.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 100, 50, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 100, 50, 0));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // the scroll settles
		// Back at the top, the banner again covers y=100, where a short tap lands.
		scroll.scrollTo(0, 0);
		now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(base + "landing", browser.getStringExtra("cust_url"));
		// The tap must start exactly one activity.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void rfmInterstitialScreenWithoutItsAdOpensAndClosesEmptyAndIsLetGo() throws Exception {
		// Clears the static current field by reflection, so the interstitial screen starts with no
		// ad to show.
		java.lang.reflect.Field current = Class.forName("jp.co.ixvomex.ad.adprofit.Adprofit$AdprofitRFMInterstitial").getDeclaredField("current");
		current.setAccessible(true);
		current.set(null, null); // as after the app's process was restarted under the screen
		org.robolectric.android.controller.ActivityController<AdprofitRFMInterstitialActivity> screen = Robolectric.buildActivity(AdprofitRFMInterstitialActivity.class).setup();
		// The screen must open and close without an ad and leave its static instance null
		// afterwards.
		screen.pause().stop().destroy();
		assertEquals(null, AdprofitRFMInterstitialActivity.instance);
	}

	/** Records what the ad view tells its listener. */
	static class Events implements RFMAdViewListener {
		/**
		 * Holds each callback in order, and onAdStateChangeEvent adds the event's name, such as
		 * FULL_SCREEN_AD_DISMISSED.
		 */
		final List<String> list = new ArrayList<>();

		public void onAdRequested(RFMAdView view, String url, boolean success) {
			list.add("onAdRequested " + success);
		}

		public void onAdReceived(RFMAdView view) {
			list.add("onAdReceived");
		}

		public void onAdFailed(RFMAdView view) {
			list.add("onAdFailed");
		}

		public void didDisplayAd(RFMAdView view) {
			list.add("didDisplayAd");
		}

		public void didFailedToDisplayAd(RFMAdView view, String message) {
			list.add("didFailedToDisplayAd");
		}

		public void onAdResized(RFMAdView view, int width, int height) {
			list.add("onAdResized");
		}

		public void onAdStateChangeEvent(RFMAdView view, RFMAdViewEvent event) {
			list.add(event.name());
		}
	}
}
