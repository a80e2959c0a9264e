/*
 * Right button of the ec00058 conflict dialog. It passes the conflict data, re-serialised through
 * JSONObject, and the order number to DelayOrderUnPaidActivity.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;

import cn.zaldarix.app.tools.CancelCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RenewalUnpaidListener implements CancelCallback {
    final RenewalCheckCallback parent;
    final String data;

    RenewalUnpaidListener(RenewalCheckCallback parent, String data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void onCancel() {
        Bundle bundle = new Bundle();
        try {
            // Parsing comes first, so data that is not a JSON object throws before dismiss. In
            // that case the dialog stays open and nothing opens.
            JSONObject json = new JSONObject(this.data);
            System.out.println(json.toString() + "hahah");
            bundle.putString("data", json.toString());
            bundle.putString("orderNum", this.parent.activity.orderDetail.orderNumber);
            this.parent.activity.tipDialog.dismiss();
            this.parent.activity.openActivity(DelayOrderUnPaidActivity.class, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
