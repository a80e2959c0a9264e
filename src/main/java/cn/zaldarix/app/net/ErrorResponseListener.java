/*
 * Turns a Volley request failure into a Chinese message and a numeric string code, and hands both
 * to NetHelper.notifyFailure. It then passes the raw error to the callback's onError, so a
 * callback can hear of one failure twice.
 */
package cn.zaldarix.app.net;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import lib.common.util.Logger;

final class ErrorResponseListener implements Response.ErrorListener {

    final ResultCallback callback;
    final Context context;

    ErrorResponseListener(ResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.debug(NetHelper.TAG, "ErrorListener ==========" + error.toString());

        if (error.networkResponse != null
                && error.networkResponse.data != null) {

            // Any HTTP error body is logged as text, decoded with the platform default charset.
            byte htmlBodyBytes[] = error.networkResponse.data;
            Logger.warn("LOGIN - ERROR", new String(htmlBodyBytes));
        }
        if (callback != null) {
            Logger.debug(NetHelper.TAG, "message == " + error.getMessage());

            String msg;
            String code;// -1代表null。
            if (error == null) {
                msg = "网络不能访问";
                code = "-1";
            } else if (error.getClass() == ServerError.class) {
                msg = "服务器无法连接";
                code = "-2";
            } else if (error.getClass() == TimeoutError.class) {
                msg = "网络连接超时";
                code = "-3";
            } else if (error.getClass() == NoConnectionError.class) {
                msg = "网络连接不可用请稍候再试";
                code = "-4";
            } else if (error.getClass() == NetworkError.class) {
                msg = null;
                code = "-6";
            } else {// 网络连接异常
                msg = "网络连接异常";
                code = "-5";
            }
            // Inside notifyFailure this is skipped when the context is a BaseActivity whose state
            // is 3 or more; onError below is still called in that case.
            NetHelper.notifyFailure(context, callback, msg, code);

            callback.onError(error);

        }
    }
}
