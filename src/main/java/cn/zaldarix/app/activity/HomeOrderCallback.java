/*
 * Chooses which home panel to show after an order query. A reply with a non-blank orderId shows
 * keyLayout, while a blank reply, a missing orderId or a timeout shows wyzcLayout. After
 * onSuccess, checkPasswordStrength runs in every case.
 */
package cn.zaldarix.app.activity;

import android.view.View;

import cn.zaldarix.app.net.PairResultCallback;

import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class HomeOrderCallback implements PairResultCallback {
    final HomeActivity activity;

    HomeOrderCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                // optString does not throw when orderId is missing, so such a reply falls to the
                // wyzcLayout branch.
                activity.orderId = json.optString("orderId");
                if (StringUtils.isEmpty(activity.orderId)) {
                    activity.wyzcLayout.setVisibility(View.VISIBLE);
                    activity.keyLayout.setVisibility(View.GONE);
                } else {
                    activity.keyLayout.setVisibility(View.VISIBLE);
                    activity.wyzcLayout.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // A reply that is not valid JSON is only printed, and both panels keep their
                // visibility.
                e.printStackTrace();
            }
        } else {
            activity.wyzcLayout.setVisibility(View.VISIBLE);
            activity.keyLayout.setVisibility(View.GONE);
        }
        activity.checkPasswordStrength();
    }

    /**
     * Pair results and messages only toast the server text and leave the panels as they are.
     */
    @Override
    public void onPairResult(String errorNo, String errorMsg) {
        ToastUtils.show(activity.getApplicationContext(), errorMsg);
        System.out.println("1111" + errorMsg);
    }

    @Override
    public void onMessage(String strMsg) {
        ToastUtils.show(activity.getApplicationContext(), strMsg);
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtils.show(activity.getApplicationContext(), "信息获取超时!");
        activity.wyzcLayout.setVisibility(View.VISIBLE);
        activity.keyLayout.setVisibility(View.GONE);
        System.out.println("2222" + error.getMessage());
    }

}
