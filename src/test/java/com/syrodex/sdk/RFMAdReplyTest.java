/*
 * Sends RFM ad requests from a real RFMAdView to a local server whose reply each test sets, and
 * checks failures and cookies. The default CookieHandler is cleared for each test and restored
 * afterwards, so the cookie seen on the second request comes from the ad code's own handling.
 */
package com.syrodex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Ad server replies as the RFM ad request job takes them, through RFMAdView against a local ad server. */
@RunWith(RobolectricTestRunner.class)
public class RFMAdReplyTest {

	HttpServer server;
	String reply;
	final List<String> cookies = new ArrayList<>();
	final List<String> events = new ArrayList<>();
	CookieHandler savedCookieHandler;
	RFMAdView adView;

	@Before
	public void setUp() throws Exception {
		savedCookieHandler = CookieHandler.getDefault();
		CookieHandler.setDefault(null);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ad_request", exchange -> {
			exchange.getRequestBody().readAllBytes();
			// String.valueOf turns a missing Cookie header into "null", so cookies holds one entry
			// per request.
			cookies.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
			// Every reply sets uid=u1, which the next request should send back.
			exchange.getResponseHeaders().add("Set-Cookie", "uid=u1; Path=/");
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		adView = new RFMAdView(activity);
		adView.setRFMAdViewListener(new RFMAdViewListener() {
			public void onAdRequested(RFMAdView view, String url, boolean success) {
			}

			public void onAdReceived(RFMAdView view) {
				events.add("onAdReceived");
			}

			public void onAdFailed(RFMAdView view) {
				events.add("onAdFailed");
			}

			public void didDisplayAd(RFMAdView view) {
			}

			public void didFailedToDisplayAd(RFMAdView view, String message) {
			}

			public void onAdResized(RFMAdView view, int width, int height) {
			}

			public void onAdStateChangeEvent(RFMAdView view, RFMAdViewEvent event) {
			}
		});
		activity.setContentView(adView);
	}

	@After
	public void tearDown() {
		adView.rfmAdViewDestroy();
		server.stop(0);
		CookieHandler.setDefault(savedCookieHandler);
	}

	/**
	 * Sends one 320x50 request for pub1 and app1, then runs the main looper for up to 10 seconds
	 * until onAdFailed arrives. It also asserts that the view is back in INIT, which lets the next
	 * call's request go through.
	 */
	void requestUntilFailed() throws InterruptedException {
		events.clear();
		RFMAdRequest request = new RFMAdRequest();
		request.setRFMParams("http://127.0.0.1:" + server.getAddress().getPort() + "/", "pub1", "app1");
		request.setAdDimensionParams(320, 50);
		adView.requestRFMAd(request);
		long end = System.currentTimeMillis() + 10000;
		while (!events.contains("onAdFailed") && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
			Thread.sleep(10);
		}
		assertTrue("onAdFailed in " + events, events.contains("onAdFailed"));
		assertTrue(adView.getAdStateRO().isAdInInit());
	}

	@Test
	public void smartTagWithoutCreativeCodeFailsAndTheViewTakesTheNextRequest() throws Exception {
		// A smarttag reply without creativeCode must fail. The second call shows the view takes a
		// new request after that failure.
		reply = "{\"status\":\"ok\",\"creativeApi\":\"smarttag\"}";
		requestUntilFailed();
		requestUntilFailed();
	}

	@Test
	public void theServersCookieGoesWithTheNextRequest() throws Exception {
		reply = "{\"status\":\"nofill\"}";
		requestUntilFailed();
		requestUntilFailed();
		// Index 1 is the second request, the first one after the server set the cookie.
		assertEquals("uid=u1", cookies.get(1));
	}
}
