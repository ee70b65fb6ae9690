/*
 * Results arrive as string codes, such as "201", "401" or "404" in the tests.
 */
package com.weltavel.sdk.listener;

/**
 * 广告回调，由调用SDK的应用实现
 */
public interface MlyADCallback
{
	void onSuccess(String code);

	void onFail(String code);
}
