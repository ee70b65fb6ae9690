package com.weltavel.sdk.adinit;

import android.app.Activity;

import com.weltavel.sdk.listener.MlyADCallback;
import com.xhxm.media.MediaEventListener;
import com.xhxm.media.XMedia;

/**
 * 视频SDK接入
 */
public class DaoSDK {

	private static XMedia mXMedia;

	/** 初始化MV
	 * @param appId
	 */
	public static void MVinit(Activity activity, String appId) {
		if (appId != null) {
			mXMedia = XMedia.getInstance();
			mXMedia.init(activity.getApplicationContext(), appId);
		}
	}


	
	/**MV视频广告
	 * @param activity
	 * @param placeId 广告位ID
	 * @param adId 广告ID，播放完成时随广告位一起上报
	 * @param callback 播放完成回调"201"，未完成回调"401"
	 */
	public static void XMediaVideo(final Activity activity, final String placeId, final String adId,
			final MlyADCallback callback) {
		// mXMedia stays null until MVinit got a non-null appId: MlyAd.XMediaVideo calls it first.
		if (mXMedia != null) {
			if (mXMedia.isAdPlayable()) {
				mXMedia.play();
			} else {
				callback.onFail("401");
			}
			// This replaces any earlier listener, even when no ad was playable.
			mXMedia.setEventListener(new MediaEventListener() {
				@Override
				public void onAdEnd(boolean completed, boolean onSkip) {
					// Only a completed view is reported with adId.
					if (completed) {
						callback.onSuccess("201");
						MlyAd.reportOrderStat(activity, adId, placeId);
					} else {
						callback.onFail("401");
					}
				}

				@Override
				public void onAdsReady(boolean adReady) {

				}

				@Override
				public void onAdStart() {

				}

				@Override
				public void onAdUnavailable(String reason) {

				}
			});
		}
	
	}

}
