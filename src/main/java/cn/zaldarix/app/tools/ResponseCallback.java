package cn.zaldarix.app.tools;

import com.android.volley.VolleyError;
import com.lidroid.xutils.exception.HttpException;

import cn.zaldarix.app.net.ApiCallback;

/**
 * 服务端响应回调
 */
public class ResponseCallback extends ApiCallback {
    /**
     * 开始访问
     */
    protected void onStart() {

    }

    /**
     * 加载进度
     */
    protected void onLoading(long totalSize, long currentSize, boolean isUploading) {

    }

    protected void onResult(String response) {

    }

    protected void onFailure(HttpException error, String msg) {

    }

    /**
     * Adapts ApiCallback results to the hooks above, so success is delivered through onResult and
     * then onSuccess(code, result) (the code is not known here).
     */
    @Override
    public void onSuccess(String result) {
        onResult(result);
        onSuccess("", result);
    }

    @Override
    public void onMessage(String s) {

    }
    /**
     * Volley errors reach onFailure with no HttpException, only the error message.
     */
    @Override
    public void onError(VolleyError error) {
        onFailure((HttpException) null, error.getMessage());
    }

    // 服务端返回失败: handed on to onError(code, msg)
    @Override
    public void onFailure(String s, String s2) {
        onError(s, s2);
    }
}
