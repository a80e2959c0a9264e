/*
 * Sends form POST requests through one shared Volley queue, attaching a session cookie and a
 * comCode parameter, and turns the server's status/data envelope into callback calls. When no
 * cookie is held in memory, and no saved one is younger than seven days, a session URL is called
 * first and a retry callback repeats the original call. All callers share static state: the queue,
 * a one-shot timeout, and the redirectEnabled flag read for code ec00044.
 */
package cn.zaldarix.app.net;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.login.BeenLogoutActivity;
import cn.zaldarix.app.activity.login.LoginActivity;
import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.zhidao.R;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import lib.common.net.NetworkUtils;
import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

/**
 * 网络请求工具类
 */
public class NetHelper {

    /**
     * An Object holding the simple class name, used as the log tag by this class and the other net
     * classes.
     */
    static final Object TAG = NetHelper.class.getSimpleName();
    /**
     * Setting this false lets the next ec00044 failure skip the login redirect and reach the
     * caller as an ordinary failure. Any failure that reaches the common end of handleResponse, or
     * the redirect itself, sets it back to true.
     */
    public static boolean redirectEnabled = true;

	/**
	 * 向服务器发送http请求
	 */
	public static void request(Context context, String url, Map<String, String> params,
			final ResultCallback callback) {
		doRequest(context, url, params, callback);
	}

	private static RequestQueue requestQueue = null;

	private static void doRequest(Context context, String url, Map<String, String> params,
			final ResultCallback callback) {
		// An invalid context or URL is only logged, and the callback gets no call, unlike the
		// offline case below.
		if (context == null) {
			Logger.error(TAG, "参数错误：cxt == null,");
			return;
		}
		if (StringUtils.isEmpty(url)) {
			Logger.error(TAG, "参数错误：url ==" + url);
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(context)) {// 当前网络不可用，提示检查网络
			notifyFailure(context, callback, "当前网络不可用，请检查网络。", "-1");
			return;
		}

		/**
		 * 设置cookie
		 */
		if (StringUtils.isEmpty(JsonPostRequest.sessionCookie)) {
			// Memory is tried first; preferences are read only when no cookie is held in memory.
			loadCookie(context);
		}
		/**
		 * 放置参数到请求
		 */
		if (params == null || params.size() == 0) {
			// A null or empty map is replaced, so a caller's empty map stays unchanged, while a
			// non-empty caller map gets comCode written into it.
			params = new HashMap<>();
		}
		// set comCode
		params.put("comCode", getComCode(context));
		/**
		 * 先得到网络连接会话
		 */
		if (StringUtils.isEmpty(JsonPostRequest.sessionCookie)) {// 如果为空，才从网络中获取SessionCookie
			Logger.debug(TAG, "没有cookie信息, 获取jessionId");
			// The session call carries the same params, comCode included; SessionRetryCallback
			// then calls request again, which takes the else branch once a cookie exists.
			startRequest(context, ApiUrls.sessionUrl, params,
					new SessionRetryCallback(context, url, params, callback));
		} else {
			startRequest(context, url, params, callback);
		}
	}

	/**
	 * Restores the saved cookie into JsonPostRequest.sessionCookie when both it and its save time
	 * exist and the time parses. A save time older than seven days clears both keys instead, and
	 * an unparseable time leaves everything as it is.
	 */
	private static void loadCookie(Context context) {
		String cookie = SharedPrefs.getString(context, "cookie", "");
		String time = SharedPrefs.getString(context, "cookie_time", "");// 返回: ”1437106679994“
		if (StringUtils.isEmpty(cookie) == false
				&& StringUtils.isEmpty(time) == false) {
			Double lastSaveTime = StringUtils.toDouble(time);
			if (lastSaveTime != null) {
				long time_long = lastSaveTime.longValue();
				// 要与当前时间比较,判断一下时间是否已经超过一个星期,超过了就清空这个数据,重新获取cookie
				long interval = 1000 * 60 * 60 * 24 * 7;// 7天
				// flag is true when the age is at most the interval; a save time in the future
				// gives a negative age and counts as fresh.
				boolean flag = System.currentTimeMillis() - time_long > interval ? false
						: true;// 如果超过一个星期,就不用这个cookie

				if (flag) {
					Logger.debug(TAG, "从SharePreference中拿去cookie信息");
					Logger.debug(TAG, "拿去的cookie");
					JsonPostRequest.sessionCookie = cookie;
				} else {
					Logger.debug(TAG, "超过7天,清空保存的sessionId");

					SharedPrefs.putString(context, "cookie", "");
					SharedPrefs.putString(context, "cookie_time", "");
				}
			}
		}
	}

	/**
	 * 将comCode从R.values.strings中取出来
	 */
	public static String getComCode(Context context) {
		String temp = "";
		Resources res = context.getResources();
		if (res != null) {
			String strComCode = res.getString(R.string.comCode);
			if (strComCode != null) {
				temp = strComCode;
			}
		}
		return temp;
	}

	/**
	 * 取消网络连接
	 *
	 * @param tags
	 *            一个或多个参数来取消指定的网络连接的tag值
	 */
	public static void cancelRequests(String... tags) {

		if (requestQueue != null) {
			// With no tags or a null array, the whole queue is stopped and no single request is
			// cancelled; empty tags in a list are skipped.
			if (tags != null && tags.length > 0) {
				for (String t : tags) {
					if (!StringUtils.isEmpty(t)) {
						requestQueue.cancelAll(t);
						Logger.debug(TAG, "requestQueue.cancelAll(t) ===tag =  "
								+ t);
					}
				}
			} else {
				// stop does not set queueNeedsStart, so startRequest restarts this queue only when
				// that public flag has been set true.
				requestQueue.stop();
			}
		}

	}

	public static boolean queueNeedsStart = false;
	/**
	 * Zero or below means the 15-second default; setTimeout changes it, and each delivered success
	 * or failure notice puts it back to -1.
	 */
	private static int timeoutMillis = -1;

	// 以post方式发起一个网络连接
	private static void startRequest(Context context, String url, Map params,
			final ResultCallback listener) {

		Logger.debug(TAG, "启动网络连接");
		Logger.debug(TAG, url);
		Logger.debug(TAG, params);

		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		} else if (queueNeedsStart) {
			queueNeedsStart = false;
			requestQueue.start();
			Logger.debug(TAG, "请求队列.start方法");
		}
		Response.Listener resultLister = new JsonResponseListener(context, url, params,
				listener);
		Response.ErrorListener errorListener = new ErrorResponseListener(
				listener, context);
		JsonPostRequest request = new JsonPostRequest(url, resultLister,
				errorListener, params);
		// Tagging by URL lets cancelRequests(url) cancel every pending request to that address.
		request.setTag(url);// 用url进行标记
		if (!StringUtils.isEmpty(JsonPostRequest.sessionCookie)) {
			request.setCookieHeader(JsonPostRequest.sessionCookie);
		}
		/**
		 * 设置超时时间,未设置时使用15秒
		 */
		if (timeoutMillis <= 0) {
			Logger.debug(TAG, "设置超时时间 15秒,不运行连接重试");
			// This allows one retry with backoff multiplier 1, so under Volley's retry policy a
			// 15000 ms first attempt is followed by a 30000 ms retry.
			request.setRetryPolicy(new DefaultRetryPolicy(
					15000, 1, 1f));
		} else {
			Logger.debug(TAG, "设置超时时间 " + (timeoutMillis / 1000) + "秒");
			request.setRetryPolicy(new DefaultRetryPolicy(timeoutMillis, 1, 1f));
		}

		try {
			// Headers are read only for logging; an AuthFailureError here is printed and the
			// request is still queued.
			Map<String, String> headers = request.getHeaders();
			Logger.debug(TAG, "send headers :--------------------------------");
			for (Map.Entry<String, String> entrys : headers.entrySet()) {
				Logger.debug(TAG, entrys.getKey() + ", " + entrys.getValue());
			}
			Logger.debug(TAG, "send headers :--------------------------------");
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
		requestQueue.add(request);
	}

	public static void setTimeout(int timeout) {
		timeoutMillis = timeout;
	}

	static void handleResponse(Context context, String url,
			Map<String, Object> params, JSONObject response,
			ResultCallback callback, boolean isUploadResponse) {

		Logger.debug(TAG, "onResponse_listener ======" + response.toString());
		// A reply without a status object produces no callback call at all.
		JSONObject status = response.optJSONObject("status");
		if (status != null) {
			boolean isSuccess = status.optBoolean("success");
			String msg = status.optString("msg");
			String code = status.optString("code");

			if (isSuccess) {// 正确的获取
				String data = response.optString("data");
				Logger.debug(TAG, "正确的获取到了data部分的数据.");
				if (callback != null) {
					timeoutMillis = -1;

					// Results for an activity whose state is 3 or more are dropped; notifyFailure
					// makes the same check.
					if (context instanceof BaseActivity) {
						BaseActivity activity = ((BaseActivity) context);
						if (activity == null
								|| activity.state >= 3) {
							return;
						}
					}

					if (callback != null) {
						// A JsonCallback receives code and msg as well as data, which optString
						// gives as an empty string when absent; any other callback receives data
						// alone.
						if (callback instanceof JsonCallback) {
							JsonCallback jsonCallback = (JsonCallback) (callback);
							jsonCallback.onJsonResult(code, msg, data);
						} else {
							callback.onSuccess(data);
						}
					}
				}
			} else {// 失败
				// ic0002 clears the stored user, tells the callback, opens LoginActivity asking it
				// to return home, and returns before the common failure notice.
				if ("ic0002".equals(code)) {// 请先登录再操作！

					Logger.warn(TAG, "请先登录再操作!");
					MyApplication.clearUserInfo(MyApplication.getInstance());

					notifyFailure(context, callback, msg, code);

					Logger.debug(TAG, "跳转到登录界面");

					/*
					 * 跳转到登录界面
					 */

					Bundle bundle = new Bundle();

					// 上次是否需要跳到登陆页
					bundle.putBoolean("back2homePage", true);
					startActivity(context, LoginActivity.class, bundle);
					return;

				} else if ("ic0003".equals(code)) {// 代表说没有正确的sessionId，需要重新获取
					Logger.warn(TAG, "响应的code：" + code
							+ ", sessioinId超时，需要重新获取sessionId~");
				} else if ("ec0000".equals(code)) {// 参数错误，请重试
					Logger.warn(TAG, "响应的code：" + code + ", 参数错误，请重试");
				} else if ("ec0001".equals(code)) {// 缺少参数，或参数为空
					Logger.warn(TAG, "响应的code：" + code + ", 缺少参数，或参数为空");
				} else if ("ec0002".equals(code)) {// 用户不存在
					Logger.warn(TAG, "响应的code：" + code
							+ ", 用户不存在,需要删除掉保存的用户信息,提示用户");
					// ec0002 clears user data for this context and then goes on to the common
					// notice below.
					MyApplication.clearUserInfo(context);
				} else if ("ec0003".equals(code)) {// 系统错误，请稍后重试！
					Logger.warn(TAG, "响应的code：" + code + ", 系统错误，请稍后重试！");
				} else if ("ec00045".equals(code)) {// 已被登出，显示提示对话框
					// The callback gets an empty message; the server's msg goes to
					// BeenLogoutActivity instead.
					notifyFailure(context, callback, "", code);
					Logger.debug(TAG, "ec00045:msg:"+ msg + "启动一个透明的activity,在这个透明的activity中显示一个对话框,");

					Bundle bundle = new Bundle();
					bundle.putString("msg", msg);
					startActivity(context, BeenLogoutActivity.class, bundle);
					return;
				} else if ("ec00044".equals(code)) {// 需要重新登陆
					// 是否需要跳转到登录界面
					if (redirectEnabled) {
						notifyFailure(context, callback, "", code);
						Logger.debug(TAG, "ec00044:msg:" + msg);
						MyApplication.clearUserInfo(context);

						Bundle bundle = new Bundle();// 跳转到登录界面
						bundle.putBoolean("back2homePage", true);// 上次是否需要跳到登陆页
						startActivity(context, LoginActivity.class, bundle);
						redirectEnabled = true;
						return;
					}
				}
				// ic0003, ec0000, ec0001, ec0003 and unlisted codes arrive here after at most a
				// log line and pass the server's msg and code on.
				redirectEnabled = true;
				notifyFailure(context, callback, msg, code);
			}
		}
	}

	/**
	 * PairResultCallback and ApiCallback instances get the code and the message; others get only
	 * the message, so the code is lost for them. Nothing is delivered, and the timeout is not
	 * reset, when callback is null or the activity's state is 3 or more.
	 */
	static void notifyFailure(Context ctx, ResultCallback callback, String msg,
			String errCode) {
		if (callback != null) {
			if (ctx instanceof BaseActivity) {
				BaseActivity activity = ((BaseActivity) ctx);
				if (activity == null
						|| activity.state >= 3) {
					return;
				}
			}

			if (callback instanceof PairResultCallback
					|| callback instanceof ApiCallback) {
				((PairResultCallback) callback).onPairResult(errCode, msg);
				timeoutMillis = -1;
			} else {
				callback.onMessage(msg);
				timeoutMillis = -1;
			}
		}
	}

	/**
	 * 发送文件请求
	 */
	public static void requestWithFiles(Context context, String url,
			Map<String, Object> params, ResultCallback callback) {

		// set comCode
		params.put("comCode", getComCode(context));

		// set cookie
		if (StringUtils.isEmpty(JsonPostRequest.sessionCookie)) {
			loadCookie(context);
		}

		if (!StringUtils.isEmpty(JsonPostRequest.sessionCookie)) {// 如果不为空，则不需要获取
			// With a cookie the upload starts at once on an AsyncTask, sending params, which now
			// include comCode.
			FileUploadTask task = new FileUploadTask(url, params, context,
					callback);
			task.execute();
		} else {// 如果为空，才从网络中获取SessionCookie
			Logger.debug(TAG, "没有cookie信息,重新拿去cookie信息");
			// The session call sends an empty map without comCode; CookieRetryCallback later calls
			// requestWithFiles again, which adds comCode to params once more.
			HashMap cookieParams = new HashMap();
			// 失败，需要重新获取cookie并继续上传文件
			CookieRetryCallback retryCallback = new CookieRetryCallback(context, url, params, callback);
			startRequest(context, ApiUrls.sessionUrl, cookieParams, retryCallback);
		}
	}


	/**
	 * 发起一个请求，将文件上传到指定的网络位置。
	 */
	public static void uploadFile(Context context, String url,
			Map<String, String> params, String filePath,
			ResultCallback callback) {

		// Unlike requestWithFiles, this checks only the in-memory cookie; the cookie saved in
		// preferences is not loaded.
		if (!StringUtils.isEmpty(JsonPostRequest.sessionCookie)) {// 如果不为空，则不需要获取
			FetchTask task = new FetchTask(url, params, filePath, callback, context);
			task.execute();
		} else {// 如果为空，才从网络中获取SessionCookie
			Logger.debug(TAG, "没有cookie信息,重新拿取cookie信息");

			Map cookieParams = new HashMap();
			cookieParams.put("comCode", getComCode(context));

			RetryCallback retryCallback = new RetryCallback(context, url, params, filePath, callback);

			startRequest(context, ApiUrls.sessionUrl, cookieParams,
					retryCallback);
		}
	}

	/**
	 * 处理下载请求
	 */
	static void handleDownloadResponse(Context context, String url,
			Map<String, String> params, String targetFilePath,
			JSONObject response, ResultCallback callback) {

		// Uses the same envelope as handleResponse, but a success makes no callback call, and
		// ec0002 here only logs.
		Logger.debug(TAG, "onResponse_listener ======" + response.toString());
		JSONObject status = response.optJSONObject("status");
		if (status != null) {
			boolean isSuccess = status.optBoolean("success");
			String msg = status.optString("msg");
			String code = status.optString("code");
			if (isSuccess) {// 正确的获取
				if ("ic0001".equals(code)) {// 下载文件居然返回json数据，而且code==ic00001
					Logger.debug(TAG, "下载文件居然返回json数据，而且code==ic00001");
					response.optString("data");
					Logger.debug(TAG, "正确的获取到了data部分的数据.");
				}
			} else {// 失败
				// ic0002 notifies here, opens login and returns before the shared onMessage
				// below.
				if ("ic0002".equals(code)) {// 请先登录再操作！

					Logger.warn(TAG, "请先登录再操作!");
					MyApplication.clearUserInfo(MyApplication.getInstance());

					if (callback != null) {
						// This mirrors notifyFailure but has no activity-state check, so the
						// callback is called even for an activity in state 3 or more.
						if (callback instanceof PairResultCallback
								|| callback instanceof ApiCallback) {
							((PairResultCallback) callback).onPairResult(code, msg);
							timeoutMillis = -1;
						} else {
							callback.onMessage(msg);
							timeoutMillis = -1;
						}
					}

					Logger.debug(TAG, "跳转到登录界面");

					/***
					 * 跳转到登录界面
					 */
					Bundle bundle = new Bundle();
					bundle.putBoolean("back2homePage", true);// 上次是否需要跳到登陆页
					startActivity(context, LoginActivity.class, bundle);
					return;

				} else if ("ic0003".equals(code)) {// 代表说没有正确的sessionId，需要重新获取
					Logger.warn(TAG, "响应的code：" + code
							+ ", sessioinId超时，需要重新获取sessionId~");
				} else if ("ec0000".equals(code)) {// 参数错误，请重试
					Logger.warn(TAG, "响应的code：" + code + ", 参数错误，请重试");
				} else if ("ec0001".equals(code)) {// 缺少参数，或参数为空
					Logger.warn(TAG, "响应的code：" + code + ", 缺少参数，或参数为空");
				} else if ("ec0002".equals(code)) {// 用户不存在
					Logger.warn(TAG, "响应的code：" + code
							+ ", 用户不存在,需要删除掉保存的用户信息,提示用户");
				} else if ("ec0003".equals(code)) {// 系统错误，请稍后重试！
					Logger.warn(TAG, "响应的code：" + code + ", 系统错误，请稍后重试！");
				}

				if (callback != null) {
					// Every other failure goes to onMessage only, whatever the callback type, and
					// the timeout is not reset on this path.
					callback.onMessage(msg);
				}
			}
		}
	}

	/**
	 * Opens the screen from the given activity when the context is one; otherwise it uses the
	 * activity AppManager reports as current, but only if that activity's state is 0. In any other
	 * case nothing opens and only a log line records it.
	 */
	private static void startActivity(Context ctx, Class clazz, Bundle bundle) {
		if (ctx instanceof BaseActivity) {
			((BaseActivity) ctx).openActivity(clazz, bundle);
			Logger.debug(TAG, "在NetHelper中启动跳转到" + clazz.getName() + "成功");
		} else {
			BaseActivity activity = AppManager.getInstance()
					.currentActivity();
			if (activity != null && activity.state == 0) {
				Logger.debug(TAG, "在NetHelper中启动跳转到" + clazz.getName() + "成功");
				activity.openActivity(clazz, bundle);
			} else {
				Logger.debug(TAG, "在NetHelper中启动跳转到" + clazz.getName() + "失败");
			}
		}
	}
}
