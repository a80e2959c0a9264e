/*
 * Pay action of the ec00058 renewal dialog. It re-serialises the error reply json and passes it,
 * with the order number, to DelayOrderUnPaidActivity, after closing rentDialog. If json does not
 * parse, the exception is only printed, the dialog stays open and no screen opens.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zaldarix.app.tools.CancelCallback;

class PayOrderDialogListener implements CancelCallback {
    final DelayOrderRequestCallback parent;
    final String json;

    PayOrderDialogListener(DelayOrderRequestCallback parent, String json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void onClick() {
        Bundle bundle1 = new Bundle();

        try {
            JSONObject object = new JSONObject(json);
            System.out.println(object.toString()+"hahah");
            bundle1.putString("data", object.toString());
            bundle1.putString("orderNum", parent.activity.orderDetail.orderNumber);
            parent.activity.rentDialog.dismiss();
            parent.activity.openActivity(DelayOrderUnPaidActivity.class, bundle1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
