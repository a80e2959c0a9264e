package cn.zaldarix.app.activity.order;

import android.os.Bundle;

import cn.zaldarix.app.net.JsonCallback;
import cn.zaldarix.app.tools.TipDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the renewal check. It either opens DelayOrderActivity or explains in a dialog why
 * renewal cannot start now.
 */
class RenewalCheckCallback extends JsonCallback {
    final VehicleControlActivity2 activity;

    RenewalCheckCallback(VehicleControlActivity2 paramVehicleControlActivity2) {
        this.activity = paramVehicleControlActivity2;
    }

    @Override
    public void onSuccess(String paramString) {
        this.activity.loadingDialog.dismiss();
        Bundle localBundle = new Bundle();
        try {
            JSONObject localJSONObject = new JSONObject(paramString);
            // renewalExist defaults to "false" when absent, and rentHour and type default to "".
            // The order fields come from the activity, not the response.
            localBundle.putString("renewalExist", localJSONObject.optString("renewalExist", "false"));
            localBundle.putString("rentHour", localJSONObject.optString("rentHour"));
            localBundle.putString("orderNumber", this.activity.orderDetail.orderNumber);
            localBundle.putString("returnCarDate", this.activity.orderDetail.returnCarDate);
            localBundle.putString("orderId", this.activity.orderDetail.orderId);
            localBundle.putString("type", localJSONObject.optString("type"));
            this.activity.openActivity(DelayOrderActivity.class, localBundle);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }

    @Override
    public void onRenewalConflict(String paramString1, String paramString2, String paramString3) {
        this.activity.loadingDialog.dismiss();
        // For ec00058 the left button runs RenewalRetryListener. The right button hands
        // paramString3 to RenewalUnpaidListener. Any other conflict code treats paramString3 as a
        // success body.
        if ("ec00058".equalsIgnoreCase(paramString1)) {
            // The tip dialog is created once and reused; its content is replaced on every show.
            if (this.activity.tipDialog == null)
                this.activity.tipDialog = new TipDialog(this.activity, false);
            this.activity.tipDialog.setContent("温馨提示", paramString2, "取消订单", "支付订单", new RenewalRetryListener(this), new RenewalUnpaidListener(this, paramString3));
            this.activity.tipDialog.show();
        } else {
            onSuccess(paramString3);
        }
    }

    @Override
    public void onRenewalError(String paramString1, String paramString2) {
        this.activity.loadingDialog.dismiss();
        // A new reminder dialog is built for every error, replacing any earlier one.
        this.activity.reminderDialog = null;
        this.activity.reminderDialog = new TipDialog(this.activity, false);
        int i = -1;
        // These error codes offer to contact the company
        switch (paramString1) {
            case "ec00047":
                i = 1;
                break;
            case "ec00051":
                i = 3;
                break;
            case "ec00053":
                i = 0;
                break;
            case "ec00060":
                i = 2;
                break;
        }
        // The values 0 to 3 only select the two-button contact dialog. Unknown codes get a single
        // confirm button.
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.activity.reminderDialog.setContent("温馨提示", paramString2, "稍后联系", "现在联系", new ContactDialogDismissListener(this), new ContactCallListener(this));
                this.activity.reminderDialog.show();
                break;
            default:
                this.activity.reminderDialog.setContent("温馨提示", paramString2, "确定", null, new ErrorDialogDismissListener(this), null);
                this.activity.reminderDialog.show();
        }
    }
}
