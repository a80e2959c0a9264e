/*
 * Handles the cancel-fee query response for VehicleControlActivity2. On success it reads the fee
 * from "money" and asks the user to confirm cancelling at that fee, wiring CancelConfirmListener
 * and CancelDismissListener into the shared commonDialog. For error code ec00095 the server
 * message goes into a new one-button TipDialog. Other errors only close the loading dialog.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.app.tools.TipDialog;

import org.json.JSONException;
import org.json.JSONObject;

import lib.common.util.Logger;
import lib.common.util.StringUtils;

class CancelOrderCallback3 extends ApiCallback {
    final VehicleControlActivity2 activity;

    CancelOrderCallback3(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        this.activity.loadingDialog.dismiss();
        Logger.debug("VehicleControlActivity", result);
        try {
            JSONObject json = new JSONObject(result);
            String str = json.optString("money");
            Logger.debug("VehicleControlActivity", str);
            // optString returns "" for a missing key, so a response without "money" shows no
            // dialog at all.
            if (!StringUtils.isEmpty(str)) {
                this.activity.commonDialog.setContent("取消订单", "取消订单需缴纳" + str + "元，您是否确定当前订单取消？", "继续", "放弃", new CancelConfirmListener(this), new CancelDismissListener(this));
                this.activity.commonDialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String code, String message) {
        this.activity.loadingDialog.dismiss();
        if (code.equals("ec00095")) {
            TipDialog dialog = new TipDialog(this.activity, false);
            dialog.setContent("温馨提示", message, "确定", null, new DialogCloseListener(this, dialog), null);
            dialog.show();
        }
    }
}
