/*
 * Stand-in for the utou ad SDK, which no registry serves: the smallest API UtouSDK needs. show()
 * puts the ad of a type for an app id up as a dialog and ends it after three seconds on the main
 * looper; an ad that the user closed before then did not complete.
 */
package com.utou.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class UtouAd
{
	public interface Listener
	{
		void onAdEnd(boolean completed);
	}

	public static void show(Activity activity, String appId, String type, final Listener listener)
	{
		final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("utou " + type + " ad")
				.setMessage(appId).show();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			public void run()
			{
				boolean completed = dialog.isShowing();
				dialog.dismiss();
				listener.onAdEnd(completed);
			}
		}, 3000);
	}
}
