/*
 * Stand-in for the XMedia video ad SDK, which no registry serves: only the members DaoSDK calls.
 * An ad is playable once init got an app id; play() ends the video later on the main looper,
 * watched to its end, so that the listener DaoSDK sets after play() hears it.
 */
package com.xhxm.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XMedia
{
	private static XMedia instance;
	private String appId;
	private MediaEventListener listener;

	public static synchronized XMedia getInstance()
	{
		if (instance == null)
		{
			instance = new XMedia();
		}
		return instance;
	}

	public void init(Context context, String appId)
	{
		this.appId = appId;
	}

	public boolean isAdPlayable()
	{
		return appId != null;
	}

	public void setEventListener(MediaEventListener listener)
	{
		this.listener = listener;
	}

	public void play()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (listener != null)
				{
					listener.onAdStart();
					listener.onAdEnd(true, false);
				}
			}
		});
	}
}
