/*
 * Shows utou ads. The five public entry points differ only in the fixed type string they pass. All
 * of them go through one helper, which calls UtouAd.show and turns its end listener into an
 * MlyADCallback code and, on completion, an order report. Nothing is kept between calls: each call
 * registers its own listener, which holds that call's activity, order number and token.
 */
package com.weltavel.sdk.adinit;

import android.app.Activity;

import com.utou.ad.UtouAd;
import com.weltavel.sdk.listener.MlyADCallback;

/**
 * utou广告接入
 */
public class UtouSDK
{
	/** 悬浮广告 */
	public static void UTXuanFuAd(Activity activity, String appid, String orderSn, String token,
			MlyADCallback callback)
	{
		showAd(activity, appid, orderSn, token, callback, "floating");
	}

	/** 插屏广告 */
	public static void UTChaPinAd(Activity activity, String appid, String orderSn, String token,
			MlyADCallback callback)
	{
		showAd(activity, appid, orderSn, token, callback, "interstitial");
	}

	/** 开屏广告 */
	public static void UTKaiPinAd(Activity activity, String appid, String orderSn, String token,
			MlyADCallback callback)
	{
		showAd(activity, appid, orderSn, token, callback, "splash");
	}

	/** 视频广告 */
	public static void UTVideoAd(Activity activity, String appid, String orderSn, String token,
			MlyADCallback callback)
	{
		showAd(activity, appid, orderSn, token, callback, "video");
	}

	/** 网页广告 */
	public static void UTWVAd(Activity activity, String appid, String orderSn, String token,
			MlyADCallback callback)
	{
		showAd(activity, appid, orderSn, token, callback, "webview");
	}

	/**
	 * 展示utou广告
	 * 
	 * @param orderSn
	 *            广告订单号，展示完成时上报
	 * @param callback
	 *            展示完成回调"201"，未完成回调"401"
	 * @param type
	 *            广告类型
	 */
	private static void showAd(final Activity activity, String appid, final String orderSn, final String token,
			final MlyADCallback callback, String type)
	{
		UtouAd.show(activity, appid, type, new UtouAd.Listener()
		{
			@Override
			public void onAdEnd(boolean completed)
			{
				if (completed)
				{
					// The callback hears "201" before the report is made, so the app already knows
					// the ad completed if reportOrderStat throws afterwards.
					callback.onSuccess("201");
					MlyAd.reportOrderStat(activity, orderSn, token);
				}
				else
				{
					callback.onFail("401");
				}
			}
		});
	}
}
