/*
 * Starts the SDK. init first saves the user's token in preferences, then posts for the place list
 * on HttpUtil's background thread and publishes each returned place's status into the static
 * listDataBeans. Until that response is parsed, listDataBeans stays null, so readers must wait for
 * it, as the tests do by polling. Failures are only printed and leave the list as it was.
 */
package com.weltavel.sdk.sdkinit;

import android.app.Activity;

import com.weltavel.sdk.listener.HttpCallback;
import com.weltavel.sdk.models.PlaceBean;
import com.weltavel.sdk.utils.HttpUtil;
import com.weltavel.sdk.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MlySDK
{
	/**
	 * 广告位列表，按广告位位置排列
	 */
	public static List<PlaceBean.Data> listDataBeans;

	/**
	 * 初始化SDK：保存用户token并请求广告位列表
	 * 
	 * @param activity
	 *            上下文对象
	 * @param token
	 *            用户token
	 */
	public static void init(final Activity activity, String token)
	{
		PreferenceUtil.put(activity, "token", token);
		HttpUtil.post(activity, "https://stat.adsdk.example/api/V3/placeList", token, new HttpCallback()
		{
			@Override
			public void onResponse(String data)
			{
				try
				{
					JSONArray places = new JSONObject(data).getJSONArray("data");
					List<PlaceBean.Data> list = new ArrayList<PlaceBean.Data>();
					for (int i = 0; i < places.length(); i++)
					{
						PlaceBean.Data place = new PlaceBean.Data();
						place.setStatus(places.getJSONObject(i).getString("status"));
						list.add(place);
					}
					// The list is assigned only after the loop, so readers never see a half-filled
					// list. For example, data [{"status":"1"},{"status":"0"}] gives two entries,
					// with index 0 holding "1". An element without "status" throws and keeps the
					// old value.
					listDataBeans = list;
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Exception e)
			{
				e.printStackTrace();
			}
		}, new HashMap<String, Object>());
	}
}
