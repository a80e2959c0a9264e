package cn.zaldarix.app.net;

import com.android.volley.VolleyError;

/**
 * 网络请求回调的基类。NetHelper reports through onSuccess, onPairResult, onError(VolleyError)
 * and onMessage; each hands on to the other names the subclasses override, so whichever one a
 * subclass overrides is the one called.
 */
public abstract class ApiCallback implements PairResultCallback {

    @Override
    public void onSuccess(String result) {
    }

    // 带 code 的成功回调 (ResponseCallback 的子类覆盖它)
    public void onSuccess(String code, String result) {
    }

    // 服务端返回失败: onPairResult -> onErrorMessage -> onFailure -> onError
    @Override
    public void onPairResult(String code, String msg) {
        onErrorMessage(code, msg);
    }

    public void onErrorMessage(String code, String msg) {
        onFailure(code, msg);
    }

    public void onFailure(String code, String msg) {
        onError(code, msg);
    }

    public void onError(String code, String msg) {
    }

    // 网络错误: onError -> onVolleyError -> onNetworkError -> onRequestError -> onFailure
    @Override
    public void onError(VolleyError error) {
        onVolleyError(error);
    }

    public void onVolleyError(VolleyError error) {
        onNetworkError(error);
    }

    public void onNetworkError(VolleyError error) {
        onRequestError(error);
    }

    public void onRequestError(VolleyError error) {
        onFailure(error);
    }

    public void onFailure(VolleyError error) {
    }

    // 提示信息: onMessage -> onWarning -> onFailure -> onComplete
    @Override
    public void onMessage(String msg) {
        onWarning(msg);
    }

    public void onWarning(String msg) {
        onFailure(msg);
    }

    public void onFailure(String msg) {
        onComplete(msg);
    }

    public void onComplete(String msg) {
    }
}
