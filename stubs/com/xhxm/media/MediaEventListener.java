/*
 * Stand-in for the XMedia video ad SDK's listener, which no registry serves: the members DaoSDK
 * overrides.
 */
package com.xhxm.media;

public interface MediaEventListener
{
	void onAdEnd(boolean completed, boolean onSkip);

	void onAdsReady(boolean adReady);

	void onAdStart();

	void onAdUnavailable(String reason);
}
