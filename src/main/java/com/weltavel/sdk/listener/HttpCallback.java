/*
 * HttpUtil hands it the decoded response body, or the IOException that stopped the request.
 */
package com.weltavel.sdk.listener;

/**
 * 网络请求回调，在后台线程中调用
 */
public interface HttpCallback
{
	void onResponse(String data);

	void onFailure(Exception e);
}
