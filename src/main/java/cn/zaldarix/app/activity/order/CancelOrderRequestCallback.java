/*
 * Handles the reply to a cancel-fee check. On success it reads the charge and, if there is one,
 * asks the user in a TipDialog. That dialog's give-up button goes to CancelOrderDismissListener
 * and its continue button to CancelOrderConfirmListener. The dialog is kept in
 * activity.cancelDialog so those listeners can close it. A paired error with code ec00095 shows
 * the server message in a one-button dialog.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.app.tools.TipDialog;
import lib.common.util.Logger;
import lib.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderRequestCallback extends ApiCallback {

    CancelOrderRequestCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onSuccess(String response) {
        activity.loadingHelper.dismiss();
        Logger.log(OrderDetailActivity.TAG, response);
        try {
            JSONObject obj = new JSONObject(response);

            String money = obj.optString("money");
            // An absent or empty money field shows no dialog, so nothing further happens.
            if (!StringUtils.isEmpty(money)) {
                // The xxx placeholder takes the amount; for example, money "20" puts 20 into the
                // sentence.
                String msg = "取消订单需缴纳xxx元，您是否确定当前订单取消？".replace("xxx", money);
                activity.cancelDialog = new TipDialog(activity, false);
                activity.cancelDialog.setup("取消订单", msg, "放弃", "继续", new CancelOrderDismissListener(this), new CancelOrderConfirmListener(this));
                activity.cancelDialog.show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPairResult(String code, String msg) {
        activity.loadingHelper.dismiss();
        if (code.equals("ec00095")) {
            final TipDialog dialog = new TipDialog(activity, false);
            dialog.setup("温馨提示", msg, "确定", null, new MessageDismissListener(this, dialog), null);
            dialog.show();
        }
    }
}
