/*
 * Wraps a ResultCallback so that onSuccess, ignoring its text, repeats the upload through
 * NetHelper.uploadFile with the stored url, params, encoding and callback. The repeat happens only
 * once JsonPostRequest.sessionCookie is non-empty. Messages and errors pass straight through to
 * the wrapped callback when it is not null.
 */
package cn.zaldarix.app.net;

import android.content.Context;

import com.android.volley.VolleyError;

import java.util.Map;

import lib.common.util.StringUtils;

/**
 * 取得会话后重新执行请求
 *
 */
final class RetryCallback implements ResultCallback{
    final Context context;
    final String url;
    final Map params;
    final String encoding;
    final ResultCallback callback;

    RetryCallback(Context context,String url, Map params,String encoding, ResultCallback callback){
        this.context = context;
        this.url = url;
        this.params = params;
        this.encoding = encoding;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String text) {
        // 再次发出请求
        if(!StringUtils.isEmpty(JsonPostRequest.sessionCookie)){
            NetHelper.uploadFile(context,url,params,encoding,callback);
        }else if(callback!=null){
            callback.onMessage("不能获取网络连接会话，请稍后重试！");
        }
    }

    @Override
    public void onMessage(String message) {
        if(callback!=null){
            callback.onMessage(message);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if(callback!=null){
            callback.onError(error);
        }
    }
}
