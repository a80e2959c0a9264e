package cn.zaldarix.app.activity.order;

import android.os.Bundle;

import cn.zaldarix.app.tools.CancelCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * data is the conflict response captured when the dialog was built. It is passed on to
 * DelayOrderUnPaidActivity.
 */
class RenewalUnpaidListener implements CancelCallback {
    final RenewalCheckCallback parent;
    final String data;

    RenewalUnpaidListener(RenewalCheckCallback paramRenewalCheckCallback, String paramString) {
        this.parent = paramRenewalCheckCallback;
        this.data = paramString;
    }

    @Override
    public void onCancel() {
        Bundle localBundle = new Bundle();
        try {
            // Parsing happens before the dismiss. On malformed data the tip dialog stays open and
            // nothing is opened.
            JSONObject localJSONObject = new JSONObject(this.data);
            System.out.println(localJSONObject.toString() + "hahah");
            localBundle.putString("data", localJSONObject.toString());
            localBundle.putString("orderNum", this.parent.activity.orderDetail.orderNumber);
            this.parent.activity.tipDialog.dismiss();
            this.parent.activity.openActivity(DelayOrderUnPaidActivity.class, localBundle);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }
}
