/*
 * Looks up a drawable's resource id in the app's own package from a file name.
 */
package com.weltavel.sdk.utils;

import android.content.Context;

public class ResourceUtil
{
	/**
	 * 按文件名取应用的drawable资源id
	 * 
	 * @param context
	 * @param fileName
	 *            文件名，如 "sdk_dialog_web_close.png"
	 * @return 资源id，没有时为0
	 */
	public static int getResourceId(Context context, String fileName)
	{
		int dot = fileName.lastIndexOf('.');
		// Only a dot after the first character counts: "a.b.png" gives "a.b", while ".png" stays
		// whole.
		String name = dot > 0 ? fileName.substring(0, dot) : fileName;
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
