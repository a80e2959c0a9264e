/*
 * Response handler for cancelling a renewal order from DelayOrder4DayActivity. Each of the result,
 * success, HTTP failure and error-code overrides dismisses the activity's loadingDialog. Only
 * success shows a toast and finishes the activity, and only onError shows the server's message.
 * Progress and start events do nothing.
 */
package cn.zaldarix.app.activity.order;

import com.lidroid.xutils.exception.HttpException;

import cn.zaldarix.app.tools.ResponseCallback;
import lib.common.util.ToastUtils;

class Delay4DayCancelCallback extends ResponseCallback {
    final DelayOrder4DayActivity activity;

    Delay4DayCancelCallback(DelayOrder4DayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoading(long total, long current, boolean loading) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(String result) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String result, String json) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity, "续租订单已取消");
        // The screen closes right after the toast, so nothing further on it uses the dialog.
        activity.finish();

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
    }

    /**
     * A refusal, or a network error as NetHelper words it, is shown.
     */
    @Override
    public void onError(String code, String msg) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity, msg);
    }


}
