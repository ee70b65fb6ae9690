package com.weltavel.sdk.adinit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.weltavel.sdk.exception.SdkException;
import com.weltavel.sdk.listener.HttpCallback;
import com.weltavel.sdk.listener.MlyADCallback;
import com.weltavel.sdk.models.PlaceBean;
import com.weltavel.sdk.response.PackageChecker;
import com.weltavel.sdk.sdkinit.MlySDK;
import com.weltavel.sdk.utils.HttpUtil;
import com.weltavel.sdk.utils.PreferenceUtil;
import com.weltavel.sdk.utils.ResourceUtil;
import com.weltavel.sdk.utils.StreamUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MlyAd
{
	/*******
	 * 单例模式 begin-------------
	 ***/
	private static MlyAd sInstance = null;

	protected MlyAd()
	{
	}

	private static synchronized MlyAd getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new MlyAd();
		}
		return sInstance;
	}

	/*******
	 * 单例模式 end-------------
	 ***/

	/**
	 * 广告位bean
	 */
	static PlaceBean placeBean;
	static PlaceBean.Data placeBeanData;
	static PlaceBean.Data.Param placeBeanParam;
	static PlaceBean.Data.ReData placeBeanReData;

	private static String gameUrls = null;
	/**
	 * 判断是否第一次调用广告位
	 */
	private static boolean isFirst = false;

	/**
	 * 第一次请求广告位
	 * 
	 * @param activity
	 *            上下文对象
	 * @param place
	 *            广告位位置
	 */
	public static void fristAd(final Activity activity, final int place)
	{
		String token = (String) PreferenceUtil.get(activity, "token", "");
		if (token.trim().length() > 0)
		{
			isFirst = true;
			try
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("place", place);
				final String placeUrl = "https://stat.adsdk.example/api/V3/place";
				HttpUtil.post(activity, placeUrl, token, new HttpCallback()
				{

					@Override
					public void onResponse(String data)
					{
						parsePlaceResponse(data);
					}

					@Override
					public void onFailure(Exception e)
					{
					}
				}, map);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 请求广告位并展示广告
	 * 
	 * @param activity
	 *            上下文对象
	 * @param place
	 *            广告位位置
	 * @param callback
	 *            回调函数
	 */
	public static void init(final Activity activity, final int place, final MlyADCallback callback)
	{
		if (callback == null)
		{
			try
			{
				throw new SdkException(
						"You should define callback listener first");
			}
			catch (SdkException e1)
			{
				e1.printStackTrace();
			}
		}
		if (activity == null)
		{
			try
			{
				throw new SdkException("activity is null");
			}
			catch (SdkException e1)
			{
				e1.printStackTrace();
			}
		}
		final String token = (String) PreferenceUtil.get(activity, "token", "");
		if (token.trim().length() > 0)
		{
			try
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("place", place);
				final String placeUrl = "https://stat.adsdk.example/api/V3/place";
				HttpUtil.post(activity, placeUrl, token, new HttpCallback()
				{

					@Override
					public void onResponse(String data)
					{
						parsePlaceResponseAlt(data);
						if (placeBean.getStatusCode() == 201)
						{
							callback.onSuccess("201");
							new Handler(Looper.getMainLooper()).post(new Runnable()
							{
								public void run()
								{
									if (placeBeanParam.getExtra().equals("doumob"))
									{
										if (placeBeanParam.getLastApi().equals("display"))
										{
											if (placeBeanReData.getDoumobUrl() != null)
											{
												showWebDialog(activity, placeBeanReData.getDoumobUrl(), null, false, 0,
														placeBeanParam.getOrderSn(), token);
											}
										}
										else
										{
											String lastApi = placeBeanParam.getLastApi();
										}
									}
									else if (placeBeanParam.getExtra().equals("durianclicks"))
									{
										if (placeBeanReData.getAppKey() != null)
										{
											String orderSn = placeBeanParam.getOrderSn();
											String appKey = placeBeanReData.getAppKey();
											XMediaVideo(activity, token, orderSn, appKey, callback);
										}
									}
									else if (placeBeanParam.getExtra().equals("dxt"))
									{
										String orderSn = placeBeanParam.getOrderSn();
										String pack = placeBeanReData.getPackageName();
										String url = placeBeanReData.getDxtUrl();
										openLinkIfInstalled(activity, orderSn, token, pack, url);
									}
									else if (placeBeanParam.getExtra().equals("utou"))
									{
										String orderSn = placeBeanParam.getOrderSn();
										String appId = placeBeanReData.getAppId();
										String type = placeBeanReData.getFunc();
										uTouSDK(activity, token, orderSn, appId, type, callback);
									}
								}
							});
						}
						else
						{
							callback.onSuccess("401");
						}
					}

					@Override
					public void onFailure(Exception e)
					{
						callback.onSuccess("404");
					}
				}, map);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

	}

	/**
	 * 请求广告位，成功后展示广告 错误码404：请求失败 错误码401：广告位未开放
	 * 
	 * @param activity
	 *            上下文对象
	 * @param place
	 *            广告位位置
	 * @param token
	 *            用户token
	 * @param callback
	 *            回调函数
	 */
	private static void requestPlace(final Activity activity, final int place, final String token,
			final MlyADCallback callback)
	{
		try
		{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("place", place);
			HttpUtil.post(activity, "https://stat.adsdk.example/api/V3/place", token, new HttpCallback()
			{

				@Override
				public void onResponse(String data)
				{
					parsePlaceResponseAlt(data);
					if (placeBean.getStatusCode() == 201)
					{
						callback.onSuccess("201");
						new Handler(Looper.getMainLooper()).post(new Runnable()
						{
							public void run()
							{
								if (placeBeanParam.getExtra().equals("doumob"))
								{
									if (placeBeanParam.getLastApi().equals("display"))
									{
										if (placeBeanReData.getDoumobUrl() != null)
										{
											showWebDialog(activity, placeBeanReData.getDoumobUrl(), null, false, 0,
													placeBeanParam.getOrderSn(), token);
										}
									}
									else
									{
										String lastApi = placeBeanParam.getLastApi();
									}
								}
								else if (placeBeanParam.getExtra().equals("durianclicks"))
								{
									if (placeBeanReData.getAppKey() != null)
									{
										String orderSn = placeBeanParam.getOrderSn();
										String appKey = placeBeanReData.getAppKey();
										XMediaVideo(activity, token, orderSn, appKey, callback);
									}
								}
								else if (placeBeanParam.getExtra().equals("dxt"))
								{
									String orderSn = placeBeanParam.getOrderSn();
									String pack = placeBeanReData.getPackageName();
									String url = placeBeanReData.getDxtUrl();
									openLinkIfInstalled(activity, orderSn, token, pack, url);
								}
								else if (placeBeanParam.getExtra().equals("utou"))
								{
									String orderSn = placeBeanParam.getOrderSn();
									String appId = placeBeanReData.getAppId();
									String type = placeBeanReData.getFunc();
									uTouSDK(activity, token, orderSn, appId, type, callback);
								}
							}
						});
					}
					else
					{
						callback.onSuccess("401");
					}
				}

				@Override
				public void onFailure(Exception e)
				{
					callback.onSuccess("404");
				}
			}, map);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 使用第一次请求到的广告位数据展示广告
	 * 
	 * @param activity
	 *            上下文对象
	 * @param callback
	 *            回调函数
	 */
	public static void secondAd(final Activity activity, final MlyADCallback callback)
	{
		if (isFirst)
		{
			final String token = (String) PreferenceUtil.get(activity, "token", "");
			if (token.trim().length() > 0)
			{
				if (placeBean != null && placeBean.getStatusCode() == 201)
				{
					if (placeBeanParam.getExtra().equals("doumob"))
					{
						if (placeBeanParam.getLastApi().equals("display"))
						{
							if (placeBeanReData.getDoumobUrl() != null)
							{
								showWebDialog(activity, placeBeanReData.getDoumobUrl(), null, false, 0,
										placeBeanParam.getOrderSn(), token);
							}
						}
						else
						{
							String lastApi = placeBeanParam.getLastApi();
						}
					}
					else if (placeBeanParam.getExtra().equals("durianclicks"))
					{
						if (placeBeanReData.getAppKey() != null)
						{
							String orderSn = placeBeanParam.getOrderSn();
							String appKey = placeBeanReData.getAppKey();
							XMediaVideo(activity, token, orderSn, appKey, callback);
						}
					}
					else if (placeBeanParam.getExtra().equals("dxt"))
					{
						String orderSn = placeBeanParam.getOrderSn();
						String pack = placeBeanReData.getPackageName();
						String url = placeBeanReData.getDxtUrl();
						openLinkIfInstalled(activity, orderSn, token, pack, url);
					}
					else if (placeBeanParam.getExtra().equals("utou"))
					{
						String orderSn = placeBeanParam.getOrderSn();
						String appId = placeBeanReData.getAppId();
						String type = placeBeanReData.getFunc();
						uTouSDK(activity, token, orderSn, appId, type, callback);
					}
				}
			}
		}
	}

	/**
	 * 广告位接口
	 * 
	 * @param activity
	 *            上下文对象
	 * @param place
	 *            广告位位置
	 * @return true表示有这个广告，false表示没有
	 */
	public static boolean isShow(Activity activity, int place)
	{
		if (MlySDK.listDataBeans != null)
		{
			if (MlySDK.listDataBeans.size() > place)
			{
				return MlySDK.listDataBeans.get(place).getStatus().equals("1");
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * 解析广告位接口返回的数据
	 */
	private static void parsePlaceResponse(String dataJson)
	{
		try
		{
			placeBean = new PlaceBean();
			placeBeanData = new PlaceBean.Data();
			placeBeanParam = new PlaceBean.Data.Param();
			placeBeanReData = new PlaceBean.Data.ReData();
			JSONObject jsonObject = new JSONObject(dataJson);
			placeBean.setMessage(jsonObject.getString("message"));
			placeBean.setStatusCode(jsonObject.getInt("status_code"));
			JSONObject dataObject = jsonObject.getJSONObject("data");
			JSONObject paramObject = dataObject.getJSONObject("param");
			placeBeanParam.setExtra(paramObject.getString("extra"));
			placeBeanParam.setType(paramObject.getString("type"));
			placeBeanParam.setLastApi(paramObject.getString("lastApi"));
			placeBeanParam.setOrderSn(paramObject.getString("orderSn"));

			JSONObject reDataObject = dataObject.getJSONObject("reData");
			if (placeBeanParam.getExtra().equals("utou"))
			{
				placeBeanReData.setAppId(reDataObject.getString("APPID"));
				placeBeanReData.setFunc(reDataObject.getString("func"));
			}
			else if (placeBeanParam.getExtra().equals("dxt"))
			{
				placeBeanReData.setPackageName(reDataObject.getString("package"));
				placeBeanReData.setDxtUrl(reDataObject.getString("url"));
			}
			else if (placeBeanParam.getExtra().equals("durianclicks"))
			{
				placeBeanReData.setAppKey(reDataObject.getString("appKey"));
			}
			else if (placeBeanParam.getExtra().equals("doumob"))
			{
				placeBeanReData.setDoumobUrl(reDataObject.getString("url"));
			}
			else if (placeBeanParam.getExtra().equals("91doujin"))
			{
				placeBeanReData.setDoujinUrl(reDataObject.getString("url"));
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 解析广告位接口返回的数据
	 */
	private static void parsePlaceResponseAlt(String dataJson)
	{
		try
		{
			placeBean = new PlaceBean();
			placeBeanData = new PlaceBean.Data();
			placeBeanParam = new PlaceBean.Data.Param();
			placeBeanReData = new PlaceBean.Data.ReData();
			JSONObject jsonObject = new JSONObject(dataJson);
			placeBean.setMessage(jsonObject.getString("message"));
			placeBean.setStatusCode(jsonObject.getInt("status_code"));
			JSONObject dataObject = jsonObject.getJSONObject("data");
			JSONObject paramObject = dataObject.getJSONObject("param");
			placeBeanParam.setExtra(paramObject.getString("extra"));
			placeBeanParam.setType(paramObject.getString("type"));
			placeBeanParam.setLastApi(paramObject.getString("lastApi"));
			placeBeanParam.setOrderSn(paramObject.getString("orderSn"));

			JSONObject reDataObject = dataObject.getJSONObject("reData");
			if (placeBeanParam.getExtra().equals("utou"))
			{
				placeBeanReData.setAppId(reDataObject.getString("APPID"));
				placeBeanReData.setFunc(reDataObject.getString("func"));
			}
			else if (placeBeanParam.getExtra().equals("dxt"))
			{
				placeBeanReData.setPackageName(reDataObject.getString("package"));
				placeBeanReData.setDxtUrl(reDataObject.getString("url"));
			}
			else if (placeBeanParam.getExtra().equals("durianclicks"))
			{
				placeBeanReData.setAppKey(reDataObject.getString("appKey"));
			}
			else if (placeBeanParam.getExtra().equals("doumob"))
			{
				placeBeanReData.setDoumobUrl(reDataObject.getString("url"));
			}
			else if (placeBeanParam.getExtra().equals("91doujin"))
			{
				placeBeanReData.setDoujinUrl(reDataObject.getString("url"));
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static String fetchDeviceId()
	{
		String result = "";
		String deviceId = HttpUtil
				.getString("https://interaction.bayimob.com/ads/getDeviceId");
		JSONObject jsonObject;
		try
		{
			jsonObject = new JSONObject(deviceId);
			result = (String) jsonObject.get("result");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 向服务器发送广告订单的统计数据
	 * 
	 * @param activity
	 * @param orderSn
	 * @param token
	 */
	protected static void reportOrderStat(final Activity activity, final String orderSn, String token)
	{
		try
		{
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("OrderSn", orderSn);

			HttpUtil.post(activity, "https://stat.adsdk.example/api/V3/statsRe", token, new HttpCallback()
			{
				@Override
				public void onResponse(String result)
				{
				}

				@Override
				public void onFailure(Exception e)
				{
				}
			}, paramsMap);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 请求 interaction 广告接口
	 * 
	 * @param activity
	 * @param appkey
	 * @param adSpaceKey
	 * @param uid
	 */
	private static void requestInteractionAd(final Activity activity, final String appkey,
			String adSpaceKey, final String uid)
	{
		String url = "https://interaction.bayimob.com/ads?appkey=" + appkey + "&adSpaceKey=" + adSpaceKey + "&uid="
				+ uid;
		HttpUtil.get(activity, url, new HttpCallback()
		{
			@Override
			public void onResponse(String result)
			{
			}

			@Override
			public void onFailure(Exception e)
			{
				e.printStackTrace();
			}
		});
	}

	/**
	 * doumob广告加载方式,此处加载和显示都在一起
	 * 
	 * @param activity
	 * @param url
	 * @param commonJsPath
	 * @param isBanner
	 *            广告是否为全屏显示
	 * @param exitTime
	 *            广告倒计时退出间隔值 (全屏广告有效)
	 * @param orderSn
	 *            广告id编号
	 * @param token
	 *            用户登录成功时的token
	 */
	static void showWebDialog(final Activity activity, final String url, final String commonJsPath,
			final boolean isBanner, final int exitTime, String orderSn, String token)
	{
		try
		{
			AlertDialog.Builder webDialogBuilder = new AlertDialog.Builder(activity);
			ImageButton closeButton = new ImageButton(activity); // 创建关闭按钮
			closeButton.setBackgroundResource(ResourceUtil.getResourceId(activity, "sdk_dialog_web_close.png"));// 设置背景
			EditText editText = new EditText(activity);
			WebView webView = new WebView(activity); // 创建一个WebView组件
			webView.setBackgroundColor(Color.parseColor("#fffefe"));
			RelativeLayout relativeLayout = new RelativeLayout(activity);
			relativeLayout.setBackgroundColor(Color.TRANSPARENT);
			RelativeLayout.LayoutParams relativeParamsIB = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relativeParamsIB.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			relativeParamsIB.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
			RelativeLayout.LayoutParams editTextLayout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, 0);
			editTextLayout.addRule(RelativeLayout.ABOVE);
			editTextLayout.addRule(RelativeLayout.ABOVE);
			editTextLayout.setMargins(0, 0, 0, 0);
			editText.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
					activity.getResources().getDisplayMetrics()));
			relativeLayout.addView(webView, relativeParams);
			relativeLayout.addView(closeButton, relativeParamsIB);
			relativeLayout.addView(editText, editTextLayout);
			if (commonJsPath != null)
			{
				webView.setWebViewClient(new WebViewClient()
				{
					@Override
					public WebResourceResponse shouldInterceptRequest(WebView view, String url)
					{
						InputStream in = null;
						if (url.contains("common.js"))
						{// 如果是common.js就从服务器获取
							try
							{
								final String commonJsUrl = "https://stat.adsdk.example" + commonJsPath;
								in = StreamUtil.openStream(commonJsUrl);
								return new WebResourceResponse("application/javascript", "UTF-8", in);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
						return null;
					}
				});
			}
			else
			{
				webView.setWebViewClient(new WebViewClient());
			}

			webView.setInitialScale(25);
			webView.setBackgroundColor(Color.TRANSPARENT);
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			final int width = metrics.widthPixels;
			final int height = metrics.heightPixels;
			RelativeLayout.LayoutParams webViewParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();

			if (isBanner)
			{
				webViewParams.height = height;
				webViewParams.width = width;
			}
			else
			{
				webViewParams.height = height / 8 * 6;
				webViewParams.width = width / 8 * 7;
			}
			webView.setLayoutParams(webViewParams);
			webDialogBuilder.setCancelable(false);

			// 启用支持javascript
			WebSettings settings = webView.getSettings();
			settings.setUseWideViewPort(true);
			settings.setDomStorageEnabled(true);
			settings.setAppCacheMaxSize(1024 * 1024 * 8);
			settings.setLoadWithOverviewMode(true);
			settings.setJavaScriptEnabled(true); // 设置支持javascript脚本
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setAppCachePath(activity.getApplicationContext().getCacheDir().getAbsolutePath());
			settings.setAllowFileAccess(true);

			webView.loadUrl(url);

			webView.setDownloadListener(new DownloadListener()
			{
				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
						long contentLength)
				{
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(intent);
				}
			});

			final AlertDialog dialog = webDialogBuilder.create();
			dialog.setView(relativeLayout, 0, 0, 0, 0);
			dialog.show();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int width1 = metrics.widthPixels;
			int height1 = metrics.heightPixels;
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			if (isBanner)
			{
				lp.width = width1;
				lp.height = height1;
			}
			else
			{
				lp.height = height1 / 8 * 6;
				lp.width = width1 / 8 * 7;
			}
			if (isBanner)
			{
				Window wdl = dialog.getWindow();
				WindowManager.LayoutParams vl = wdl.getAttributes();
				vl.alpha = 0.0f;// 窗口透明
				wdl.setAttributes(vl);
				webView.setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						switch (event.getAction())
						{
							case MotionEvent.ACTION_UP:
								// 抬起后延迟关闭对话框
								new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
								{
									public void run()
									{
										dialog.dismiss();
									}
								}, exitTime);
								break;
							default:
								break;
						}
						return false;
					}
				});
			}
			else
			{
				reportOrderStat(activity, orderSn, token);
			}

			dialog.getWindow().setAttributes(lp);
			// 为结束按钮设置事件监听器
			closeButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	private static String resolveRedirectUrl(String linkUrl)
	{
		String location = "";

		try
		{
			URL url = new URL(linkUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setInstanceFollowRedirects(false);
			conn.addRequestProperty("Accept-Charset", "UTF-8;");
			conn.addRequestProperty("User-Agent",
					"Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2.8) Firefox/3.6.8");
			conn.addRequestProperty("Referer", linkUrl);
			conn.connect();
			// 重定向地址
			location = conn.getHeaderField("Location");
			conn.disconnect();

		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
		return location;
	}

	/**
	 * 检查用户是否安装了该软件，已安装则发送统计并打开链接
	 * 
	 * @param activity
	 * @param orderSn
	 *            广告订单号
	 * @param token
	 *            用户token
	 * @param pack
	 *            包名
	 * @param loadUrl
	 *            要跳转的地址
	 */
	static void openLinkIfInstalled(final Activity activity, String orderSn, String token, String pack,
			final String loadUrl)
	{
		if (PackageChecker.isInstalled(activity, pack))
		{
			// 已经安装成功
			reportOrderStat(activity, orderSn, token);
			Uri uri = Uri.parse(loadUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);

		}
	}

	/**
	 * utou 广告跳转类型
	 * 
	 * @param activity
	 * @param token
	 *            用户token
	 * @param orderSn
	 *            广告订单号
	 * @param appid
	 *            应用id
	 * @param type
	 *            广告类型
	 */
	static void uTouSDK(Activity activity, String token, String orderSn, String appid, String type, MlyADCallback callback)
	{
		if (type != null)
		{
			switch (Integer.parseInt(type.trim()))
			{
				case 2: // 悬浮广告
					UtouSDK.UTXuanFuAd(activity, appid, orderSn, token, callback);
					break;
				case 3: // 插屏广告
					UtouSDK.UTChaPinAd(activity, appid, orderSn, token, callback);
					break;
				case 4: // 开屏广告
					UtouSDK.UTKaiPinAd(activity, appid, orderSn, token, callback);
					break;
				case 5: // 视频广告
					UtouSDK.UTVideoAd(activity, appid, orderSn, token, callback);
					break;
				case 6:
					UtouSDK.UTWVAd(activity, appid, orderSn, token, callback);
					break;
				default:
					break;
			}
		}
	}

	static void XMediaVideo(Activity activity, String token, String orderSn, String appKey, MlyADCallback callback)
	{
		if (appKey != null)
		{
			DaoSDK.MVinit(activity, appKey);
			DaoSDK.XMediaVideo(activity, token, orderSn, callback);
		}
	}

	private static View buildDialogLayout(final Activity activity)
	{
		WebView webView;
		ImageButton closeButton = new ImageButton(activity); // 创建关闭按钮
		closeButton.setBackgroundResource(ResourceUtil.getResourceId(activity, "sdk_dialog_web_close.png"));// 设置背景
		EditText editText = new EditText(activity);
		webView = new WebView(activity); // 创建一个WebView组件
		webView.setBackgroundColor(Color.parseColor("#fffefe"));
		RelativeLayout relativeLayout = new RelativeLayout(activity);
		relativeLayout.setBackgroundColor(Color.TRANSPARENT);
		RelativeLayout.LayoutParams relativeParamsIB = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeParamsIB.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		relativeParamsIB.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
		RelativeLayout.LayoutParams editTextLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 0);
		editTextLayout.addRule(RelativeLayout.ABOVE);
		editTextLayout.addRule(RelativeLayout.ABOVE);
		editTextLayout.setMargins(0, 0, 0, 0);
		editText.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
				activity.getResources().getDisplayMetrics()));
		relativeLayout.addView(webView, relativeParams);
		relativeLayout.addView(closeButton, relativeParamsIB);
		relativeLayout.addView(editText, editTextLayout);
		return relativeLayout;
	}

}
