/*
 * Loads the invoice progress for InvoiceActivity. The body is parsed with JsonUtils into
 * progressBean, and when that yields a bean the activity redraws from it. Errors toast their
 * message when it is not empty.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.bean.InvoiceProgressBean;
import cn.zaldarix.app.net.ApiCallback;

import lib.common.util.JsonUtils;
import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class InvoiceProgressCallback extends ApiCallback {
    final InvoiceActivity activity;

    InvoiceProgressCallback(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.loadingDialog.dismiss();
        // The field is overwritten even when parsing returns null, so a failed parse replaces any
        // earlier progress and leaves the display as it was.
        activity.progressBean = JsonUtils.fromJson(result, InvoiceProgressBean.class);
        if (activity.progressBean != null) {
            activity.refreshProgress();
        } else {
            Logger.w(InvoiceActivity.TAG, "解析获取发票接口的数据时,解析失败");
        }
    }

    @Override
    public void onError(String code, String message) {
        activity.loadingDialog.dismiss();
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showToast(activity, message);
        }
    }
}
