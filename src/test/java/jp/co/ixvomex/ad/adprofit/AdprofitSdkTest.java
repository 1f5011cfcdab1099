/*
 * Tests each embedded ad network as Adprofit drives it. adprofit() saves a priority list that
 * places the network under test before nend (id 4), and showBanner or showInterstitial shows the
 * first usable entry. A failure sets that network's adTypeDisabled flag so that nend follows. A
 * loopback HttpServer answers the network requests, and a hierarchy listener records each view
 * class added to the layout, so the order in which networks were tried can be asserted.
 */
package jp.co.ixvomex.ad.adprofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ads.core.AdService;
import com.nordelin.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.syrodex.sdk.AdState;
import com.syrodex.sdk.RFMAdView;
import com.syrodex.sdk.RFMAdViewListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import jp.co.dorlero.android.fluct.jar.FluctView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The embedded ad SDKs as Adprofit joins them: each network is chosen by the saved priority list, then shown. */
@RunWith(RobolectricTestRunner.class)
public class AdprofitSdkTest {

	/**
	 * Reply to /ad_request; finishCreative expects its creativeCode to be loaded into the creative
	 * WebView.
	 */
	static final String RFM_AD = "{\"status\":\"ok\",\"creativeApi\":\"rfm\",\"creativeCode\":\"<p>ad</p>\"}";
	/**
	 * Reply to /v2/vast.xml.php: one 20-second linear creative whose media file path starts with
	 * /m/, which the server answers with 1024 zero bytes.
	 */
	static final String VAST = "<VAST version=\"3.0\"><Ad id=\"a1\"><InLine><Creatives><Creative><Linear><Duration>00:00:20</Duration>"
			+ "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\">"
			+ "http://ads.example/m/ad.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
	/**
	 * Port 9 on loopback, treated as closed, so requests sent there fail.
	 */
	static final String CLOSED = "http://127.0.0.1:9/";

	HttpServer server;
	String adRequest;
	Activity activity;
	FrameLayout layout;
	final List<String> added = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		// RFM の ad_request、NordeLin の VAST と動画を答えるこの機械のサーバ
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Port 0 above lets the system pick a free port, which serverUrl reads back. Only the
		// /ad_request body is kept, so a test can check the ids that were sent.
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/ad_request")) {
				adRequest = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			}
			byte[] body = path.equals("/ad_request") ? RFM_AD.getBytes(StandardCharsets.UTF_8)
					: path.equals("/v2/vast.xml.php") ? VAST.getBytes(StandardCharsets.UTF_8) : path.startsWith("/m/") ? new byte[1024] : new byte[0];
			// Other paths get a 404 with length -1, which tells HttpServer there is no body; a
			// length of 0 would mean a chunked body.
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Settings downloads fail at the closed port, which leaves in place the priority lists
		// that adprofit() saved.
		Adprofit.settingsUrl = CLOSED + "%s.tsv";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new FrameLayout(activity);
		activity.setContentView(layout);
		layout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewAdded(View parent, View child) {
				added.add(child.getClass().getSimpleName());
			}

			public void onChildViewRemoved(View parent, View child) {
			}
		});
	}

	@After
	public void tearDown() {
		server.stop(0);
		// These properties are set JVM-wide by the VAST test. Clearing them keeps later tests from
		// being routed to a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	String serverUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** An Adprofit whose saved settings (as the downloaded TSV leaves them) list these ids first; nend comes next. */
	Adprofit adprofit(String tag, String priority, int rotation) {
		// Saved under "adprofit" plus the tag, with "*" as the only locale and a priority list
		// ending in a comma, the form onFinishDownload stores.
		activity.getSharedPreferences("adprofit" + tag, 0).edit().putLong("prevDate", System.currentTimeMillis())
				.putString("deviceLocale", Locale.getDefault().toString()).putString("adPriorityLocales", "*,")
				.putString("adPriority_*", priority).putInt("adprofitRotation", rotation).commit();
		Adprofit ad = new Adprofit("app", tag);
		ad.loadNendBanner("nend");
		return ad;
	}

	/** Runs the main looper until the condition holds (the SDKs answer from background threads). */
	static <T> T await(Callable<T> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		T value;
		// Null and Boolean.FALSE both mean "not yet", so a condition may return a view, an intent
		// or a Boolean. The first other value is returned.
		while ((value = condition.call()) == null || Boolean.FALSE.equals(value)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// 30 ms of looper time runs any delayed tasks that fall due, and the 10 ms sleep gives
			// the SDK threads real time. After 10 s of wall time the assert fails the test.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
			Thread.sleep(10);
		}
		return value;
	}

	/** Plays the WebView's part: the RFM creative page finishes loading. */
	static void finishCreative(RFMAdView view) throws Exception {
		WebView creative = await(() -> view.getChildCount() > 0 && view.getChildAt(0) instanceof WebView ? (WebView) view.getChildAt(0) : null);
		assertEquals("<p>ad</p>", shadowOf(creative).getLastLoadDataWithBaseURL().data);
		shadowOf(creative).getWebViewClient().onPageFinished(creative, "about:blank");
	}

	/**
	 * Field.set takes a null target when it writes a static field.
	 */
	static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	@Test
	public void rfmBannerIsRequestedFromTheRegisteredServerAndShown() throws Exception {
		Adprofit ad = adprofit("", "69,4,", 0);
		ad.loadRubiconBanner(serverUrl(), "pub1", "app1");
		ad.showBanner(activity, layout);
		RFMAdView view = (RFMAdView) layout.getChildAt(0);
		final RFMAdViewListener adprofitListener = view.getRFMAdViewListener();
		final List<String> heard = new ArrayList<String>();
		// A proxy in front of Adprofit's own listener records each callback name and then forwards
		// the call. Adprofit still reacts as usual, and the test can wait for didDisplayAd.
		view.setRFMAdViewListener((RFMAdViewListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {RFMAdViewListener.class},
				(proxy, method, args) -> {
					heard.add(method.getName());
					return method.invoke(adprofitListener, args);
				}));
		finishCreative(view);
		await(() -> heard.contains("didDisplayAd"));
		assertTrue(adRequest, adRequest.contains("pubId=pub1") && adRequest.contains("appId=app1"));
		assertEquals(AdState.AdViewState.BANNER_DISP, view.getAdStateRO().getCurrentState());
		assertSame(view, layout.getChildAt(0));
		assertFalse(ad.adTypeDisabled69);
		// Only one view was ever added, so nothing fell back to nend.
		assertEquals("[RFMAdView]", added.toString());
	}

	@Test
	public void withNoRfmServerAdprofitMovesOn() throws Exception {
		Adprofit ad = adprofit("", "69,4,", 0);
		// With the RFM server on the closed port, the failed request sets adTypeDisabled69 and
		// nend is added next.
		ad.loadRubiconBanner(CLOSED, "pub1", "app1");
		ad.showBanner(activity, layout);
		await(() -> ad.adTypeDisabled69);
		assertEquals("[RFMAdView, NendAdView]", added.toString());
	}

	@Test
	public void rfmInterstitialIsCachedThenShownByItsActivityAndDismissedWithBack() throws Exception {
		Adprofit ad = adprofit("I", "69,", 0);
		ad.setAppId("INTERSTITIAL");
		ad.loadRubiconAd(serverUrl(), "pub1", "app1", 0, 0, "INTERSTITIAL");
		final List<String> events = new ArrayList<String>();
		ad.setCallbacks(() -> events.add("shown"), () -> events.add("dismissed"));
		// Returns false while no creative has loaded; the activity starts only after
		// finishCreative.
		assertFalse(ad.showInterstitial(activity, true));
		RFMAdView view = ad.interstitialAds.offerwallAd.adView;
		finishCreative(view);
		Intent intent = await(() -> shadowOf(activity).getNextStartedActivity());
		assertEquals(AdprofitRFMInterstitialActivity.class.getName(), intent.getComponent().getClassName());
		// Builds the started activity from its intent. The RFM view must then hang in that
		// activity's window.
		ActivityController<AdprofitRFMInterstitialActivity> screen = Robolectric.buildActivity(AdprofitRFMInterstitialActivity.class, intent).setup();
		assertEquals(AdState.AdViewState.INTERSTITIAL_DISP, view.getAdStateRO().getCurrentState());
		assertSame(screen.get().getWindow().getDecorView(), view.getRootView());
		screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.get().isFinishing());
		assertEquals("[shown, dismissed]", events.toString());
	}

	@Test
	public void nordeLinVastReplyIsPutOnScreenAndWithNoServerAdprofitMovesOn() throws Exception {
		// NordeLin の広告サーバのホストへは、JVM の HTTP プロキシ設定でこのサーバに届く
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// Every media source gets a length of 20000 ms, which matches the VAST Duration.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
		Adprofit ad = adprofit("", "44,4,", 0);
		ad.loadNordeLinBanner("pub1", 320, 50);
		ad.showBanner(activity, layout);
		// The view shown is a FrameLayout wrapper; the network's AdView appears inside it once the
		// VAST reply has been handled.
		FrameLayout wrapper = (FrameLayout) layout.getChildAt(0);
		assertTrue(await(() -> wrapper.getChildCount() > 0 ? wrapper.getChildAt(0) : null) instanceof AdView);
		assertFalse(ad.adTypeDisabled44);

		// With the server gone, the next request fails, so the second wrapper gives way to nend.
		server.stop(0);
		ad.showBanner(activity, layout);
		await(() -> ad.adTypeDisabled44);
		assertEquals("[FrameLayout, FrameLayout, NendAdView]", added.toString());
	}

	@Test
	public void fluctBannerWithNoScheduleShowsNothingUntilTheRotationReplacesIt() {
		// fluct (id 56) comes before nend, with rotation 1.
		Adprofit ad = adprofit("", "56,4,", 1);
		ad.loadZucksBanner("media1");
		ad.showBanner(activity, layout);
		FluctView fluct = (FluctView) layout.getChildAt(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, fluct.getChildCount());
		// One second of looper time is enough for rotation 1 to detach this FluctView, leave it
		// empty, and show a new FluctView rather than nend.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(fluct.getParent());
		assertEquals(0, fluct.getChildCount());
		assertEquals("[FluctView, FluctView]", added.toString());
	}

	@Test
	public void fiveIsSetUpOnceThenItsErrorsReachAdprofitWhichMovesOn() throws Exception {
		// アプリの起動時と同じく Five の SDK はまだ用意されていない
		setStatic(Adprofit.class, "fiveSdkInitialized", false);
		setStatic(Class.forName("com.ads.core.AdManager2"), "instance", null);
		Adprofit ad = adprofit("", "68,4,", 0);
		ad.loadFiveBanner("app1", "slot1", false, false);
		ad.showBanner(activity, layout);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(AdService.getInstance());
		assertEquals("[FiveBannerAd]", added.toString());
		// The second show takes the error path: adTypeDisabled68 is set and nend is added.
		ad.showBanner(activity, layout);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ad.adTypeDisabled68);
		assertEquals("[FiveBannerAd, FiveBannerAd, NendAdView]", added.toString());

		Adprofit interstitial = adprofit("I", "68,", 0);
		interstitial.setAppId("INTERSTITIAL");
		interstitial.loadFiveAd("app1", "slot1", false, false, 320, 50, "INTERSTITIAL");
		// Also loaded. Once the Five interstitial is disabled, AdprofitInterstitialActivity
		// starts, the same activity a direct-URL ad gets in AdprofitTest.
		interstitial.loadDirectUrlAd("market://search?q=pub:Sample", "INTERSTITIAL");
		interstitial.showInterstitial(activity, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(interstitial.adTypeDisabled68);
		assertEquals(AdprofitInterstitialActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
