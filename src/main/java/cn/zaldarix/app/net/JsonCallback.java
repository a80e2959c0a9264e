package cn.zaldarix.app.net;

import com.android.volley.VolleyError;

/**
 * Callback that also hears the code of a successful response (NetHelper calls onJsonResult).
 * Failures arrive with their code through onPairResult.
 */
public abstract class JsonCallback implements PairResultCallback {

    // ic0001 是正常的成功响应, 其它 code 交给 onCodeError
    public void onJsonResult(String code, String msg, String data) {
        if ("ic0001".equals(code)) {
            onSuccess(data);
        } else {
            onCodeError(code, msg, data);
        }
    }

    public void onCodeError(String code, String msg, String json) {
        onRenewalConflict(code, msg, json);
    }

    public void onRenewalConflict(String code, String msg, String json) {
        onSuccess(json);
    }

    // 失败: onPairResult -> onResultError -> onRenewalError
    @Override
    public void onPairResult(String code, String msg) {
        onResultError(code, msg);
    }

    public void onResultError(String code, String msg) {
        onRenewalError(code, msg);
    }

    public void onRenewalError(String code, String msg) {
    }

    @Override
    public void onMessage(String msg) {
    }

    @Override
    public void onError(VolleyError error) {
    }
}
