package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.app.tools.TipDialog;

import org.json.JSONException;
import org.json.JSONObject;

import lib.common.util.Logger;
import lib.common.util.StringUtils;

class CancelOrderCallback3 extends ApiCallback {
    final VehicleControlActivity2 activity;

    CancelOrderCallback3(VehicleControlActivity2 paramVehicleControlActivity2) {
        this.activity = paramVehicleControlActivity2;
    }

    @Override
    public void onSuccess(String paramString) {
        this.activity.loadingDialog.dismiss();
        Logger.debug("VehicleControlActivity", paramString);
        try {
            JSONObject localJSONObject = new JSONObject(paramString);
            // money is the charge shown in the confirm dialog. If it is absent or empty, no dialog
            // appears and the flow stops here.
            String str = localJSONObject.optString("money");
            Logger.debug("VehicleControlActivity", str);
            if (!StringUtils.isEmpty(str)) {
                // Left button proceeds via CancelConfirmListener; right button just closes.
                this.activity.commonDialog.setContent("取消订单", "取消订单需缴纳" + str + "元，您是否确定当前订单取消？", "继续", "放弃", new CancelConfirmListener(this), new CancelDismissListener(this));
                this.activity.commonDialog.show();
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }

    @Override
    public void onError(String paramString1, String paramString2) {
        this.activity.loadingDialog.dismiss();
        // Only ec00095 is surfaced, in a one-off dialog. Other codes just close the loading
        // dialog.
        if (paramString1.equals("ec00095")) {
            TipDialog localTipDialog = new TipDialog(this.activity, false);
            localTipDialog.setContent("温馨提示", paramString2, "确定", null, new DialogCloseListener(this, localTipDialog), null);
            localTipDialog.show();
        }
    }
}
