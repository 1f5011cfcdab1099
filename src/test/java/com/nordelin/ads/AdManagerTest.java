package com.nordelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nordelin.ads.vast.VastAd;
import com.nordelin.ads.vast.VastEventState;
import com.nordelin.common.HttpGetImageViewBitmapTask;
import com.nordelin.common.util.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The NordeLin ad jobs as the ad layer drives them. The ad server's host is reached through the
 * JVM's HTTP proxy setting, which points at a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

	/**
	 * The reply offers the same ad as webm and as mp4, and the load test expects the mp4 file to
	 * be picked. The 20-second Duration matches the media length given to ShadowMediaPlayer in
	 * setUp.
	 */
	static final String VAST = "<VAST version=\"3.0\"><Ad id=\"a1\"><InLine><AdSystem>s</AdSystem><AdTitle>Title</AdTitle>"
			+ "<Impression><![CDATA[http://ads.example/t/impression]]></Impression><Creatives><Creative id=\"c1\">"
			+ "<Linear skipoffset=\"00:00:05\"><Duration>00:00:20</Duration><TrackingEvents>"
			+ "<Tracking event=\"start\">http://ads.example/t/start</Tracking></TrackingEvents>"
			+ "<VideoClicks><ClickThrough>http://ads.example/lp</ClickThrough></VideoClicks><MediaFiles>"
			+ "<MediaFile delivery=\"progressive\" type=\"video/webm\" width=\"640\" height=\"360\">http://ads.example/m/ad.webm</MediaFile>"
			+ "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\">http://ads.example/m/ad.mp4</MediaFile>"
			+ "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";

	HttpServer server;
	final List<String> requests = new ArrayList<String>();
	final List<String> events = new ArrayList<String>();
	Activity activity;
	AdManager manager;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which setUp then writes into http.proxyPort.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			synchronized (requests) {
				requests.add(exchange.getRequestURI().toString());
			}
			// Only the VAST path and media paths under /m/ get a body, 1024 zero bytes for media.
			// Anything else gets 404, and length -1 tells the server to send no body.
			byte[] body = path.equals("/v2/vast.xml.php") ? VAST.getBytes(StandardCharsets.UTF_8)
					: path.startsWith("/m/") ? new byte[1024] : new byte[0];
			// Every reply carries the sound header, which the load test reads back as
			// isSoundEnabled.
			exchange.getResponseHeaders().add("X-AdVideo-Soundenabled", "1");
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// Every media source reports 20000 ms, so playback lengths agree with the VAST Duration.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		manager = new AdManager(activity, "pub1");
		manager.setPreloadType(AdManager.PreloadType.ALL);
		manager.setAdListener(new Events());
	}

	@After
	public void tearDown() {
		manager.destroy();
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Idles the main looper and sleeps 10 ms per round for up to 1000 rounds, about 10 seconds,
	 * then fails naming the events seen so far.
	 */
	void await(String event) throws InterruptedException {
		for (int i = 0; i < 1000 && !events.contains(event); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(event + " in " + events, events.contains(event));
	}

	@Test
	public void vastReplyIsLoadedCachedAndShownAsInterstitial() throws Exception {
		manager.load();
		await("onReadyToPlayAd");
		String request = requests.get(0);
		// The first request must be the VAST query for publisher pub1 and must carry dnt=1.
		assertTrue(request, request.startsWith("http://ads.example/v2/vast.xml.php?s=pub1&ty=") && request.contains("&dnt=1&"));
		assertTrue(requests.toString(), requests.contains("http://ads.example/m/ad.mp4"));
		VastAd ad = manager.getAdConfiguration().getVastAd();
		assertEquals("http://ads.example/m/ad.mp4", ad.getBestMediaFileNetworkUrl());
		// The chosen media plays from a copy in the app cache directory, while its network URL is
		// kept as well.
		assertTrue(ad.getBestMediaFileUrl().startsWith(activity.getCacheDir().getPath()));
		assertTrue(manager.getAdConfiguration().getPlacementInfo().isSoundEnabled());

		manager.showInterstitial(activity);
		// showInterstitial only starts FullscreenActivity, and Robolectric does not launch it, so
		// the test builds it from the captured intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<FullscreenActivity> fullscreen = Robolectric.buildActivity(FullscreenActivity.class, intent).setup();
		FrameLayout content = fullscreen.get().findViewById(android.R.id.content);
		assertTrue(((FrameLayout) content.getChildAt(0)).getChildAt(0) instanceof AdView);
		// finishInterstitial finishes the full-screen activity once the main looper runs. Its
		// pause, stop and destroy then lead to onCloseAd.
		manager.finishInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fullscreen.get().isFinishing());
		fullscreen.pause().stop().destroy();
		await("onCloseAd");
	}

	@Test
	public void trackingFollowsThePlaybackStates() throws Exception {
		VastAd ad = new VastAd();
		ad.getTrackingEvents().put("start", new ArrayList<URL>(Arrays.asList(new URL("http://ads.example/t/start"))));
		ad.setDurationString("00:00:20");
		// 25% of the 20-second duration is 5000 ms, and a time string with fractions,
		// 00:00:02.500, gives 2500 ms.
		ad.setSkipOffsetString("25%");
		assertEquals(5000, ad.getSkipOffset());
		ad.setSkipOffsetString("00:00:02.500");
		assertEquals(2500, ad.getSkipOffset());
		// compareStateNext is true for the state that follows the current one: IMPRESSION before
		// impressions(), START after it, and not COMPLETE after complete().
		assertTrue(ad.compareStateNext(VastEventState.IMPRESSION));
		ad.impressions();
		assertFalse(ad.compareStateNext(VastEventState.IMPRESSION));
		assertTrue(ad.compareStateNext(VastEventState.START));
		ad.start();
		ad.firstQuartile();
		ad.midpoint();
		assertTrue(ad.compareStateNext(VastEventState.THIRD_QUARTILE));
		ad.thirdQuartile();
		ad.complete();
		assertFalse(ad.compareStateNext(VastEventState.COMPLETE));
		ad.setVastEventState(VastEventState.IMPRESSION);
		assertTrue(ad.compareStateNext(VastEventState.START));
		// The server records on its own thread, so this polls for up to about 10 seconds. Only the
		// start event has a tracking URL here, so it must be the one request.
		for (int i = 0; i < 1000 && requests.isEmpty(); i++) {
			Thread.sleep(10);
		}
		assertEquals(Arrays.asList("http://ads.example/t/start"), requests);
	}

	@Test
	public void endCreditImageWithoutExtensionIsCached() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		// The /i/ context is the longer matching prefix, so it serves the PNG in this test while /
		// keeps the rest.
		server.createContext("/i/", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			try (OutputStream out = exchange.getResponseBody()) {
				png.writeTo(out);
			}
		});
		String url = "http://ads.example/i/end";
		// Runnable::run runs the background step inline on this thread, and idling the main looper
		// then runs the rest of the task.
		new HttpGetImageViewBitmapTask(activity, new ImageView(activity)).executeOnExecutor(Runnable::run, url);
		shadowOf(Looper.getMainLooper()).idle();
		// The cache file is named by the SHA-1 of the whole URL.
		assertTrue(new File(activity.getCacheDir(), Utils.sha1(url)).length() > 0);
	}

	/**
	 * Records each listener callback by name, with the error code for failures.
	 */
	class Events implements AdListener {
		public void onClickAd() { events.add("onClickAd"); }
		public void onCloseAd() { events.add("onCloseAd"); }
		public void onCompletionAd() { events.add("onCompletionAd"); }
		public void onFailedToPlayAd(ErrorCode errorCode) { events.add("onFailedToPlayAd " + errorCode); }
		public void onMuteAd() { events.add("onMuteAd"); }
		public void onPlayingAd() { events.add("onPlayingAd"); }
		public void onReadyToPlayAd() { events.add("onReadyToPlayAd"); }
		public void onReplayAd() { events.add("onReplayAd"); }
		public void onUnmuteAd() { events.add("onUnmuteAd"); }
	}
}
