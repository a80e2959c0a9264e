/*
 * Copies the order charge type and user type from the home screen's reply into HomeActivity's
 * chargeType and userRole.
 */
package cn.zaldarix.app.activity;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class HomeOrderChargeCallback extends ApiCallback {

    final HomeActivity activity;

    HomeOrderChargeCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (!StringUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // optString yields an empty string for a missing key, so an absent field blanks
                // the stored value instead of throwing.
                activity.chargeType = json.optString("orderChargeType");
                activity.userRole = json.optString("userType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(activity, "PayMod is null!");
        }
    }

    @Override
    public void onVolleyError(VolleyError error) {

    }

    @Override
    public void onError(String code, String message) {

    }
}
