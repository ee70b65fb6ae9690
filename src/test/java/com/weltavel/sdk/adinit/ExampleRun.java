/*
 * Runs the SDK once on Robolectric for a person to read, not to check, since nothing is asserted.
 * It starts MlySDK with a token from system properties, waits for the place list, prints whether
 * MlyAd shows the chosen place, and starts it with a printing callback. After letting the main
 * looper run, it prints the latest dialog (its web view's URL, else its title) and the next
 * started activity's intent. runLoopers and webViewUrl are shared with MlyAdTest.
 */
package com.weltavel.sdk.adinit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.weltavel.sdk.listener.MlyADCallback;
import com.weltavel.sdk.sdkinit.MlySDK;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's part, on Robolectric against the stand-in ad server (see README):
 * mvn -q test -Dtest=ExampleRun -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT -Dtoken=... -Dplace=...
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun
{
	@Test
	public void run() throws InterruptedException
	{
		// Falls back to place 0 when the property is missing or not an integer.
		int place = Integer.getInteger("place", 0);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MlySDK.init(activity, System.getProperty("token", "demo-token"));
		// If the list never arrives within 10 s, the run carries on anyway.
		runLoopers(10000, () -> MlySDK.listDataBeans != null);
		System.out.println("isShow(" + place + "): " + MlyAd.isShow(activity, place));
		MlyAd.init(activity, place, new MlyADCallback()
		{
			public void onSuccess(String code)
			{
				System.out.println("onSuccess " + code);
			}

			public void onFail(String code)
			{
				System.out.println("onFail " + code);
			}
		});
		// The condition is never true, so this always runs the full 5 s and gives delayed
		// main-looper work time to run.
		runLoopers(5000, () -> false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null)
		{
			String url = webViewUrl(dialog);
			System.out.println("dialog: " + (url != null ? "web view loaded " + url : shadowOf(dialog).getTitle()));
		}
		Intent intent = shadowOf(activity).getNextStartedActivity();
		System.out.println("intent started: " + (intent == null ? "none" : intent.getAction() + " " + intent.getData()));
	}

	/** Runs the main looper, 100 ms of its clock at a time, until done or millis have passed. */
	static void runLoopers(long millis, BooleanSupplier done) throws InterruptedException
	{
		// The deadline is in wall-clock time and each pass sleeps 10 ms, so millis 1000 allows at
		// most about 100 passes, that is, up to about 10 s of looper clock.
		long deadline = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline)
		{
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			// The real sleep lets background HTTP threads deliver before the next pass.
			Thread.sleep(10);
		}
	}

	/** The URL that the web view of MlyAd's web dialog loaded, or null for another dialog. */
	static String webViewUrl(AlertDialog dialog)
	{
		WebView webView = findWebView(dialog.getWindow().getDecorView());
		return webView == null ? null : shadowOf(webView).getLastLoadedUrl();
	}

	private static WebView findWebView(View view)
	{
		if (view instanceof WebView)
		{
			return (WebView) view;
		}
		// The loop condition also rules out views that are not ViewGroups, which then give null;
		// the search goes depth-first in child order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			WebView webView = findWebView(((ViewGroup) view).getChildAt(i));
			if (webView != null)
			{
				return webView;
			}
		}
		return null;
	}
}
