/*
 * Wraps a caller's callback while a session request runs ahead of an ordinary request. On success
 * it reissues the original request through NetHelper.request if the shared session cookie is now
 * set, and otherwise reports that no session could be obtained.
 */
package cn.zaldarix.app.net;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import lib.common.util.StringUtils;

final class SessionRetryCallback implements ResultCallback {
    final Context context;
    final String url;
    final ResultCallback callback;
    final Map params;

    SessionRetryCallback(Context context, String url, Map params, ResultCallback callback) {
        this.context = context;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        // The JSON passed in is ignored; only the shared cookie decides whether to retry.
        if (!StringUtils.isEmpty(JsonPostRequest.sessionCookie)) {
            NetHelper.request(context, url, params, callback);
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
