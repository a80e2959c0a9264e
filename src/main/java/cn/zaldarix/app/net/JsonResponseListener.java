/*
 * Receives each successful Volley JSON response and records the current time in preferences as the
 * cookie save time. It then passes the JSON to NetHelper.handleResponse as a non-upload reply.
 */
package cn.zaldarix.app.net;

import android.content.Context;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

import lib.common.util.Logger;
import lib.common.util.SharedPrefs;

final class JsonResponseListener implements Response.Listener {

    final Context context;
    final String url;
    final Map params;
    final ResultCallback callback;

    JsonResponseListener(Context context, String url, Map params, ResultCallback callback) {
        this.context = context;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        handleCookieResponse((JSONObject) response);
    }

    public void handleCookieResponse(JSONObject response) {
        Logger.debug(NetHelper.TAG, "正确的获取到网络连接数据");
        /**
         * 保存时间值到sharePreference中。
         */
        SharedPrefs.putString(context,
                "cookie_time",
                "" + System.currentTimeMillis());

        /**
         * 解析json数据
         */
        NetHelper.handleResponse(context, url, params, response, callback, false);
    }
}
