/*
 * Opens a URL's stream with default connection settings; the caller must close it.
 */
package com.weltavel.sdk.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class StreamUtil
{
	/**
	 * 打开网络地址的输入流
	 */
	public static InputStream openStream(String url) throws IOException
	{
		return new URL(url).openStream();
	}
}
