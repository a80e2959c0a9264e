/*
 * Handles a request made from ViolationDetailActivity. A raw result always closes the screen,
 * while a parsed success closes it only when the result is "true", ignoring case. The failure,
 * loading and start hooks do nothing.
 */
package cn.zaldarix.app.activity.order;

import com.lidroid.xutils.exception.HttpException;

import cn.zaldarix.app.tools.ResponseCallback;

class ViolationDetailCallback extends ResponseCallback {
    final ViolationDetailActivity activity;

    ViolationDetailCallback(ViolationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.finish();

    }

    @Override
    public void onFailure(HttpException e, String msg) {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String code, String result) {
        // Any other result, including null, leaves the screen open.
        if ("true".equalsIgnoreCase(result)) {
            activity.finish();
        }

    }
}
