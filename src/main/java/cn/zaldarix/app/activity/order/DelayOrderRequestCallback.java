/*
 * Handles the reply to a renewal check for the order in OrderDetailActivity and picks the next
 * screen or dialog. A success reply, together with the order's number, return time and id, fills a
 * Bundle that opens DelayOrderActivity. Code ec00058 shows the shared rentDialog with cancel and
 * pay actions. Any other code error is passed on to onSuccess, and result errors that carry a
 * message open a new payDialog.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zaldarix.app.net.JsonCallback;
import cn.zaldarix.app.tools.TipDialog;
import lib.common.util.StringUtils;

class DelayOrderRequestCallback extends JsonCallback {
    final OrderDetailActivity activity;

    DelayOrderRequestCallback(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.loadingHelper.dismiss();

        Bundle bundle = new Bundle();
        try {
            // If the body does not parse, the exception is only printed; no screen opens, and the
            // loading dialog is already gone.
            JSONObject json = new JSONObject(result);

            // A missing renewalExist becomes the string "false". rentHour and type fall back to
            // empty strings through optString.
            bundle.putString("renewalExist", json.optString("renewalExist", "false"));
            bundle.putString("orderNumber", activity.orderDetail.orderNumber);
            bundle.putString("returnCarDate", activity.orderDetail.returnCarDate);
            bundle.putString("orderId", activity.orderDetail.orderId);
            bundle.putString("rentHour",json.optString("rentHour"));
            bundle.putString("type",json.optString("type"));
            activity.openActivity(DelayOrderActivity.class, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCodeError(String code, String msg, String json) {
        activity.loadingHelper.dismiss();
        if ("ec00058".equalsIgnoreCase(code)) {

            // The dialog is built once and then reused, so later calls only replace its content
            // and listeners.
            if (activity.rentDialog == null)
                activity.rentDialog = new TipDialog(activity, false);
            activity.rentDialog.setContent("温馨提示", msg, "取消订单", "支付订单",
                    new CancelOrderDialogListener(this),
                    new PayOrderDialogListener(this, json));
            activity.rentDialog.show();
        } else {
            // Any other code follows the normal success path, so json must hold the fields that
            // onSuccess reads.
            onSuccess(json);
        }
    }

    @Override
    public void onResultError(String code, String message) {
        activity.loadingHelper.dismiss();
        if (!StringUtils.isEmpty(message)) {
            activity.payDialog = null;
            activity.payDialog = new TipDialog(activity, false);
            // The four known codes map to 0 to 3, and each of them gets the same two-button
            // contact dialog. Every other code maps to -1 and gets a single confirm button. For
            // example, ec00051 gives 3 and the contact dialog.
            int dialogType;
            switch (code) {
                case "ec00047":
                    dialogType = 1;
                    break;
                case "ec00051":
                    dialogType = 3;
                    break;
                case "ec00053":
                    dialogType = 0;
                    break;
                case "ec00060":
                    dialogType = 2;
                    break;
                default:
                    dialogType = -1;
                    break;
            }
            switch (dialogType) {
                case 0:
                case 1:
                case 2:
                case 3:
                    activity.payDialog.setContent("温馨提示", message, "稍后联系", "现在联系", new DismissDialogListener(this), new CompanyContactCallback(this));
                    activity.payDialog.show();
                    break;
                default:
                    activity.payDialog.setContent("温馨提示", message, "确定", null, new DialogCancelListener(this), null);
                    activity.payDialog.show();
                    break;
            }
        }
    }
}
