/*
 * Handles the renewal check for VehicleControlActivity2 and picks the user's next screen. A normal
 * result is copied with order fields into a Bundle that opens DelayOrderActivity. A conflict with
 * code ec00058 offers RenewalRetryListener or RenewalUnpaidListener, while other conflicts reuse
 * the success path with the attached data. Renewal errors replace reminderDialog with a new
 * TipDialog whose buttons depend on the code.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;

import cn.zaldarix.app.net.JsonCallback;
import cn.zaldarix.app.tools.TipDialog;

import org.json.JSONException;
import org.json.JSONObject;

class RenewalCheckCallback extends JsonCallback {
    final VehicleControlActivity2 activity;

    RenewalCheckCallback(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        this.activity.loadingDialog.dismiss();
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(result);
            // A missing renewalExist defaults to the string "false", and the other JSON keys
            // default to "" through optString. Every value is stored as a string.
            bundle.putString("renewalExist", json.optString("renewalExist", "false"));
            bundle.putString("rentHour", json.optString("rentHour"));
            bundle.putString("orderNumber", this.activity.orderDetail.orderNumber);
            bundle.putString("returnCarDate", this.activity.orderDetail.returnCarDate);
            bundle.putString("orderId", this.activity.orderDetail.orderId);
            bundle.putString("type", json.optString("type"));
            this.activity.openActivity(DelayOrderActivity.class, bundle);
        } catch (JSONException e) {
            // Malformed JSON leaves the user on this screen with only a logged stack trace.
            e.printStackTrace();
        }
    }

    @Override
    public void onRenewalConflict(String code, String message, String data) {
        this.activity.loadingDialog.dismiss();
        // For ec00058 the left button runs RenewalRetryListener. The right button hands
        // data to RenewalUnpaidListener. Any other conflict code treats data as a
        // success body.
        if ("ec00058".equalsIgnoreCase(code)) {
            // tipDialog is created once and reused, and its content is reset on each conflict.
            if (this.activity.tipDialog == null)
                this.activity.tipDialog = new TipDialog(this.activity, false);
            this.activity.tipDialog.setContent("温馨提示", message, "取消订单", "支付订单", new RenewalRetryListener(this), new RenewalUnpaidListener(this, data));
            this.activity.tipDialog.show();
        } else {
            onSuccess(data);
        }
    }

    @Override
    public void onRenewalError(String code, String message) {
        this.activity.loadingDialog.dismiss();
        this.activity.reminderDialog = null;
        this.activity.reminderDialog = new TipDialog(this.activity, false);
        // i starts at -1, so any unlisted code falls to the default one-button dialog. Example:
        // ec00051 sets i to 3, which shares the contact branch with 0, 1 and 2.
        int i = -1;
        // These error codes offer to contact the company
        switch (code) {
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
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.activity.reminderDialog.setContent("温馨提示", message, "稍后联系", "现在联系", new ContactDialogDismissListener(this), new ContactCallListener(this));
                this.activity.reminderDialog.show();
                break;
            default:
                this.activity.reminderDialog.setContent("温馨提示", message, "确定", null, new ErrorDialogDismissListener(this), null);
                this.activity.reminderDialog.show();
        }
    }
}
