/*
 * Sends HTTP requests with HttpURLConnection. post form-encodes its params and, like get, hands
 * the work to request, which runs read on a new thread and passes the result to the callback;
 * getString runs read on the calling thread instead. A non-null body is what makes read send a
 * POST, so post always posts, even with no params.
 */
package com.weltavel.sdk.utils;

import android.content.Context;

import com.weltavel.sdk.listener.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求：post和get在后台线程中执行，结果交给回调
 */
public class HttpUtil
{
	/**
	 * 以表单方式POST参数，token放在Authorization头中
	 */
	public static void post(Context context, String url, String token, HttpCallback callback,
			Map<String, Object> params)
	{
		StringBuilder body = new StringBuilder();
		try
		{
			// Pairs are joined in the map's iteration order. For example, {a=1, b="x y"} gives
			// "a=1&b=x+y", a null value becomes "null", and an empty map gives an empty but
			// non-null body.
			for (Map.Entry<String, Object> entry : params.entrySet())
			{
				if (body.length() > 0)
				{
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		catch (IOException e)
		{
			// Only URLEncoder's unsupported-encoding error lands here, and this failure reaches
			// the callback on the caller's thread, not a background one.
			callback.onFailure(e);
			return;
		}
		request(url, token, body.toString(), callback);
	}

	public static void get(Context context, String url, HttpCallback callback)
	{
		request(url, null, null, callback);
	}

	/**
	 * 在当前线程中GET，失败时返回空字符串
	 */
	public static String getString(String url)
	{
		try
		{
			return read(url, null, null);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// An HTTP status of 400 or more also throws from getInputStream, so it too yields the
			// empty string.
			return "";
		}
	}

	private static void request(final String url, final String token, final String body,
			final HttpCallback callback)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				String data;
				try
				{
					data = read(url, token, body);
				}
				catch (IOException e)
				{
					callback.onFailure(e);
					return;
				}
				// This call sits outside the try, so an exception thrown by onResponse is not
				// turned into an onFailure call.
				callback.onResponse(data);
			}
		}).start();
	}

	private static String read(String url, String token, String body) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try
		{
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (token != null)
			{
				conn.setRequestProperty("Authorization", "Bearer " + token);
			}
			if (body != null)
			{
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
			{
				result.write(buffer, 0, n);
			}
			in.close();
			return result.toString("UTF-8");
		}
		finally
		{
			conn.disconnect();
		}
	}
}
