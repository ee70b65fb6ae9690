/*
 * Checks MlyAd, and DaoSDK called directly, the way an app calls them, against an AdServer started
 * once for the class on a free loopback port. The SDK's HTTPS connections reach that server
 * because https.proxyHost and https.proxyPort point at it. Each test resets the reports, the place
 * list and the activity, then drives the main looper with runLoopers until enough callback codes
 * and server reports have come in. It then asserts the codes, dialogs, started intents and
 * reports.
 */
package com.weltavel.sdk.adinit;

import static com.weltavel.sdk.adinit.ExampleRun.runLoopers;
import static com.weltavel.sdk.adinit.ExampleRun.webViewUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.weltavel.sdk.listener.MlyADCallback;
import com.weltavel.sdk.sdkinit.MlySDK;
import com.xhxm.media.XMedia;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The SDK's jobs as an app calls them, against the stand-in ad server (stubs/adserver). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, for the client and for the stand-in server in this JVM
public class MlyAdTest
{
	/**
	 * These are the place numbers sent to MlyAd. Each is an index into the server's places, so
	 * their order must match the rows of its place file.
	 */
	private static final int DOUMOB = 0, DURIANCLICKS = 1, DXT = 2, UTOU_VIDEO = 3, UTOU_INTERSTITIAL = 4, CLOSED = 5;
	private static AdServer server;
	/**
	 * Holds every code from either callback method, in arrival order. It is a concurrent list
	 * because the test thread reads it while callbacks may add to it from other threads.
	 */
	private final List<String> codes = new CopyOnWriteArrayList<String>();
	private final MlyADCallback callback = new MlyADCallback()
	{
		public void onSuccess(String code)
		{
			codes.add(code);
		}

		public void onFail(String code)
		{
			codes.add(code);
		}
	};
	private Activity activity;

	@BeforeClass
	public static void startServer() throws Exception
	{
		// Port 0 lets the system pick a free port; the server reads its places relative to the
		// working directory.
		server = new AdServer(0);
		// Only the host is fixed here; setUp sets the port for each test, because serverDown
		// redirects it.
		System.setProperty("https.proxyHost", "127.0.0.1");
	}

	@AfterClass
	public static void stopServer()
	{
		server.stop();
	}

	@Before
	public void setUp()
	{
		// Undoes any redirect that serverDown left from an earlier test.
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		server.reported.clear();
		// Cleared so that start() waits for this test's own list, not one loaded earlier.
		MlySDK.listDataBeans = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The app starts the SDK with its user's token. */
	private void start() throws InterruptedException
	{
		MlySDK.init(activity, "user-token");
		runLoopers(10000, () -> MlySDK.listDataBeans != null);
	}

	private void showAd(int place, int codeCount, int reportCount) throws InterruptedException
	{
		start();
		MlyAd.init(activity, place, callback);
		// Stops as soon as both counts are reached, or after 10 s. The tests then assert exact
		// lists, so any extra code or report that arrived by then fails them.
		runLoopers(10000, () -> codes.size() >= codeCount && server.reported.size() >= reportCount);
	}

	private void assertReported(int place)
	{
		assertEquals(1, server.reported.size());
		// Expects an order number such as "ORD0-7" for place 0, followed by the token given to
		// MlySDK.init.
		assertTrue(server.reported.get(0), server.reported.get(0).matches("ORD" + place + "-\\d+ user-token"));
	}

	@Test
	public void isShowFollowsThePlaceList() throws Exception
	{
		// With no list loaded yet, isShow must be false.
		assertFalse(MlyAd.isShow(activity, DOUMOB));
		start();
		assertTrue(MlyAd.isShow(activity, DOUMOB));
		assertFalse(MlyAd.isShow(activity, CLOSED));
		assertFalse(MlyAd.isShow(activity, CLOSED + 1));
	}

	@Test
	public void doumobPlaceShowsWebDialog() throws Exception
	{
		showAd(DOUMOB, 1, 1);
		assertEquals(Arrays.asList("201"), codes);
		assertEquals("http://ads.example/doumob/banner.html", webViewUrl(ShadowAlertDialog.getLatestAlertDialog()));
		assertReported(DOUMOB);
	}

	@Test
	public void dxtPlaceOpensLinkWhenPackageInstalled() throws Exception
	{
		// Registers the game's package with the shadow PackageManager, so the installed-package
		// check finds it.
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.dxtgame";
		shadowOf(activity.getPackageManager()).installPackage(game);
		showAd(DXT, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://ads.example/dxt/landing.html", intent.getDataString());
		assertReported(DXT);
	}

	@Test
	public void dxtPlaceDoesNothingWhenPackageMissing() throws Exception
	{
		showAd(DXT, 1, 0);
		// Runs one more second so that a late intent or report would still be caught by the
		// assertions below.
		runLoopers(1000, () -> false);
		assertEquals(Arrays.asList("201"), codes);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(server.reported.isEmpty());
	}

	@Test
	public void closedPlaceFailsWith401() throws Exception
	{
		showAd(CLOSED, 1, 0);
		assertEquals(Arrays.asList("401"), codes);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private static void serverDown() throws Exception
	{
		// Binds a free port and closes it at once, so connections to that port are refused for as
		// long as it stays unused.
		try (ServerSocket closed = new ServerSocket(0))
		{
			System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		}
	}

	@Test
	public void serverDownFailsWith404() throws Exception
	{
		// The list is loaded while the server is up, so only the place request meets the refused
		// port.
		start();
		serverDown();
		MlyAd.init(activity, DOUMOB, callback);
		runLoopers(10000, () -> !codes.isEmpty());
		assertEquals(Arrays.asList("404"), codes);
	}

	@Test
	public void noTokenSendsNoRequest() throws Exception
	{
		// Without start() no token has been saved, and the test expects no callback within a
		// second.
		MlyAd.init(activity, DOUMOB, callback);
		runLoopers(1000, () -> !codes.isEmpty());
		assertTrue(codes.isEmpty());
	}

	@Test
	public void fristAdPrefetchesWhatSecondAdShows() throws Exception
	{
		start();
		MlyAd.placeBean = null; // as in a new process
		serverDown();
		MlyAd.fristAd(activity, DOUMOB);
		runLoopers(1000, () -> false);
		MlyAd.secondAd(activity, callback); // the prefetch failed: nothing to show
		// The server is back, so this second prefetch succeeds.
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		MlyAd.fristAd(activity, DOUMOB);
		runLoopers(1000, () -> false);
		// Prefetching alone shows nothing; the dialog comes from secondAd.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		MlyAd.secondAd(activity, callback);
		runLoopers(10000, () -> !server.reported.isEmpty());
		assertEquals("http://ads.example/doumob/banner.html", webViewUrl(ShadowAlertDialog.getLatestAlertDialog()));
		assertReported(DOUMOB);
	}

	@Test
	public void durianclicksPlacePlaysVideo() throws Exception
	{
		Field xMedia = DaoSDK.class.getDeclaredField("mXMedia"); // as before any video: MlyAd must initialise it
		// setAccessible lets the test write the field whatever its declared access.
		xMedia.setAccessible(true);
		xMedia.set(null, null);
		// Waits for two codes and one report, and expects "201" twice for a played video.
		showAd(DURIANCLICKS, 2, 1);
		assertEquals(Arrays.asList("201", "201"), codes);
		assertReported(DURIANCLICKS);
	}

	@Test
	public void utouPlaceShowsAdOfItsFunc() throws Exception
	{
		showAd(UTOU_VIDEO, 2, 1);
		assertEquals("utou video ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(Arrays.asList("201", "201"), codes);
		assertReported(UTOU_VIDEO);
	}

	@Test
	public void utouAdClosedEarlyFailsWith401() throws Exception
	{
		// Waits for the first "201" only; the ad dialog is then closed by hand before it ends.
		showAd(UTOU_INTERSTITIAL, 1, 0);
		runLoopers(10000, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("utou interstitial ad", shadowOf(ad).getTitle().toString());
		// The test expects this early close to bring "401" from UtouSDK and no order report.
		ad.dismiss();
		runLoopers(10000, () -> codes.size() >= 2);
		assertEquals(Arrays.asList("201", "401"), codes);
		runLoopers(1000, () -> false);
		assertTrue(server.reported.isEmpty());
	}

	@Test
	public void daoSdkCalledDirectlyReportsCompletedVideo() throws Exception
	{
		DaoSDK.MVinit(activity, "durian-demo-key");
		XMedia.getInstance().init(activity, null); // no ad ready to play
		// With no playable ad, this call must fail with "401" and report nothing.
		DaoSDK.XMediaVideo(activity, "user-token", "ORD9-0", callback);
		runLoopers(1000, () -> !codes.isEmpty());
		assertEquals(Arrays.asList("401"), codes);
		// A second MVinit is expected to make the next video play, giving "201" and one report for
		// place 9.
		DaoSDK.MVinit(activity, "durian-demo-key");
		DaoSDK.XMediaVideo(activity, "user-token", "ORD9-1", callback);
		runLoopers(10000, () -> !server.reported.isEmpty());
		assertEquals(Arrays.asList("401", "201"), codes);
		assertReported(9);
	}
}
