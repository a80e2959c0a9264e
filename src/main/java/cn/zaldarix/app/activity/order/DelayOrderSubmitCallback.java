/*
 * Handles the reply to submitting a renewal order for DelayOrderActivity. On success it parses the
 * body as DelayOrderBean and copies the order id, amount due and the two sub-order ids into a
 * DividOrderBean. It then hands that bean to DividTimePayActivity as JSON before closing this
 * screen. Message and pair replies toast their text when present, and every path dismisses the
 * loading dialog.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;

import cn.zaldarix.app.activity.divid.DividTimePayActivity;
import cn.zaldarix.app.bean.DelayOrderBean;
import cn.zaldarix.app.bean.DividOrderBean;
import cn.zaldarix.app.net.PairResultCallback;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class DelayOrderSubmitCallback implements PairResultCallback {
    final DelayOrderActivity activity;

    DelayOrderSubmitCallback(DelayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.loadingDialog.dismiss();
        // An empty body leaves the user on this screen, with the dialog already gone.
        if (!StringUtils.isEmpty(result)) {
            Gson gson = new Gson();
            DelayOrderBean delayOrderBean = gson.fromJson(result, DelayOrderBean.class);
            DividOrderBean dividOrderBean = new DividOrderBean();
            dividOrderBean.orderId = delayOrderBean.orderId;
            dividOrderBean.needPay = delayOrderBean.needPay;
            dividOrderBean.sonRenewalId = delayOrderBean.sonRenewalId;
            dividOrderBean.sonTimeOutId = delayOrderBean.sonTimeOutId;
            String orderString = gson.toJson(dividOrderBean);
            Bundle bundle = new Bundle();
            // The bean travels as a JSON string under the "order" key.
            bundle.putString("order", orderString);
            activity.openActivity(DividTimePayActivity.class, bundle);
            // Finishing right after opening the payment screen means back navigation does not
            // return here.
            activity.finish();
        }
    }

    @Override
    public void onMessage(String message) {
        activity.loadingDialog.dismiss();
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showToast(activity, message);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onPairResult(String first, String second) {
        // Only the message in second is shown; the code in first is not checked.
        if (!StringUtils.isEmpty(second)) {
            ToastUtils.showToast(activity, second);
        }
        activity.loadingDialog.dismiss();
    }

}
