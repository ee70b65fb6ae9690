package com.weltavel.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的本地存储，一个SharedPreferences文件，值为字符串
 */
public class PreferenceUtil
{
	private static final String FILE_NAME = "weltavel_sdk";

	private static SharedPreferences preferences(Context context)
	{
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, String value)
	{
		// Uses apply, so a get that follows already sees the value before it reaches disk.
		preferences(context).edit().putString(key, value).apply();
	}

	public static Object get(Context context, String key, Object defaultValue)
	{
		// defaultValue must be a String or null, because it is cast before the lookup.
		return preferences(context).getString(key, (String) defaultValue);
	}
}
