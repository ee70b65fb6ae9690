/*
 * Answers whether a package is installed by asking PackageManager for its info with no flags and
 * treating NameNotFoundException as not installed.
 */
package com.weltavel.sdk.response;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageChecker
{
	/**
	 * 检查应用是否已安装
	 * 
	 * @param context
	 * @param packageName
	 *            包名
	 * @return true表示已安装
	 */
	public static boolean isInstalled(Context context, String packageName)
	{
		try
		{
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}
}
