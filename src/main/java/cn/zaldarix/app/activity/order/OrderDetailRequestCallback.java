/*
 * Reply handler for an OrderDetailActivity request. Each shown outcome dismisses the loading
 * dialog, and failures and warnings also show their message as a toast. The success body is not
 * read, and Volley errors close the dialog without any message.
 */
package cn.zaldarix.app.activity.order;

import com.android.volley.VolleyError;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.ToastUtils;

class OrderDetailRequestCallback extends ApiCallback {
    final OrderDetailActivity activity;

    OrderDetailRequestCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.loadingHelper.dismiss();
    }

    @Override
    public void onFailure(String code, String message) {
        ToastUtils.show(activity, message);
        activity.loadingHelper.dismiss();
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingHelper.dismiss();
    }

    @Override
    public void onWarning(String msg) {
        ToastUtils.show(activity, msg);
        activity.loadingHelper.dismiss();
    }
}
