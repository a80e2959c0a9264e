/*
 * Wraps a caller's callback while a session request runs ahead of a file upload. Once that request
 * succeeds, it retries the upload through NetHelper.requestWithFiles if the shared session cookie
 * is now set, and otherwise reports a message. Messages and errors from the session call go
 * straight to the wrapped callback.
 */
package cn.zaldarix.app.net;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import lib.common.util.StringUtils;

final class CookieRetryCallback implements ResultCallback {

    final Context context;
    final ResultCallback callback;
    final String url;
    final Map params;

    CookieRetryCallback(Context context, String url, Map params,
                      ResultCallback callback) {
        this.context = context;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        /**
         * 放置参数到请求
         */
        if (!StringUtils.isEmpty(JsonPostRequest.sessionCookie)) {// 如果不为空，表示说，获取到了
            // The retry now sees a non-empty cookie, so it starts the upload task instead of
            // fetching a session again.
            NetHelper.requestWithFiles(context, url, params, callback);
        } else {
            if (callback != null) {
                callback.onMessage("不能获取网络连接会话，请稍后重试！");
            }
        }
    }

    @Override
    public void onMessage(String message) {
        if (callback != null) {
            callback.onMessage(message);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
