/*
 * Mutable beans for the ad place responses. The outer class keeps a message and a numeric status
 * code. Data keeps one place's status, Param one order's extra, type, last API and order number,
 * and ReData each ad platform's app id, key, function, package name and URLs. The nested classes
 * are static, so each can be built on its own, as MlySDK does with Data for every element of the
 * place list. No setter checks its input, and fields stay null, or 0 for statusCode, until they
 * are set.
 */
package com.weltavel.sdk.models;

/**
 * 广告位接口返回的数据
 */
public class PlaceBean
{
	private String message;
	private int statusCode;

	public void setMessage(String message)
	{
		this.message = message;
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	public void setStatusCode(int statusCode)
	{
		this.statusCode = statusCode;
	}

	/**
	 * 广告位，status为"1"时开放
	 */
	public static class Data
	{
		/**
		 * MlySDK stores the response's "status" string here unchanged; any comparison against "1"
		 * is left to whoever reads the list.
		 */
		private String status;

		public String getStatus()
		{
			return status;
		}

		public void setStatus(String status)
		{
			this.status = status;
		}

		/**
		 * 广告订单参数
		 */
		public static class Param
		{
			private String extra;
			private String type;
			private String lastApi;
			private String orderSn;

			public String getExtra()
			{
				return extra;
			}

			public void setExtra(String extra)
			{
				this.extra = extra;
			}

			public void setType(String type)
			{
				this.type = type;
			}

			public String getLastApi()
			{
				return lastApi;
			}

			public void setLastApi(String lastApi)
			{
				this.lastApi = lastApi;
			}

			public String getOrderSn()
			{
				return orderSn;
			}

			public void setOrderSn(String orderSn)
			{
				this.orderSn = orderSn;
			}
		}

		/**
		 * 各广告平台的数据
		 */
		public static class ReData
		{
			private String appId;
			private String func;
			private String packageName;
			private String dxtUrl;
			private String appKey;
			private String doumobUrl;
			private String doujinUrl;

			public String getAppId()
			{
				return appId;
			}

			public void setAppId(String appId)
			{
				this.appId = appId;
			}

			public String getFunc()
			{
				return func;
			}

			public void setFunc(String func)
			{
				this.func = func;
			}

			public String getPackageName()
			{
				return packageName;
			}

			public void setPackageName(String packageName)
			{
				this.packageName = packageName;
			}

			public String getDxtUrl()
			{
				return dxtUrl;
			}

			public void setDxtUrl(String dxtUrl)
			{
				this.dxtUrl = dxtUrl;
			}

			public String getAppKey()
			{
				return appKey;
			}

			public void setAppKey(String appKey)
			{
				this.appKey = appKey;
			}

			public String getDoumobUrl()
			{
				return doumobUrl;
			}

			public void setDoumobUrl(String doumobUrl)
			{
				this.doumobUrl = doumobUrl;
			}

			public void setDoujinUrl(String doujinUrl)
			{
				this.doujinUrl = doujinUrl;
			}
		}
	}
}
