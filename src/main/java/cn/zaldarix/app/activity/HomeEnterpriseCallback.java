/*
 * Handles the reply to an enterprise status request: each callback shows a toast and dismisses the
 * loading indicator. On success, the returned code decides the next step.
 */
package cn.zaldarix.app.activity;

import cn.zaldarix.app.activity.enterprise.EnterpriseApplyActivity;
import cn.zaldarix.app.activity.enterprise.UnderVerifyActivity;
import cn.zaldarix.app.net.PairResultCallback;

import lib.common.util.ToastUtils;

import com.android.volley.VolleyError;

class HomeEnterpriseCallback implements PairResultCallback {
    final HomeActivity activity;

    HomeEnterpriseCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtils.show(activity.getApplicationContext(), result);
        activity.dismissLoading();
        // "0" opens EnterpriseApplyActivity and "1" opens UnderVerifyActivity. "2" and "3" only
        // show a second toast naming the target page, and any other code gets only the first
        // toast.
        switch (result) {
            case "0":
                activity.openActivity(EnterpriseApplyActivity.class);
                break;
            case "1":
                activity.openActivity(UnderVerifyActivity.class);
                break;

            case "2":
                ToastUtils.show(activity.getApplicationContext(), "跳转到审核成功页面.");
                break;
            case "3":
                ToastUtils.show(activity.getApplicationContext(), "跳转到车辆列表页面.");
                break;
        }
    }

    @Override
    public void onPairResult(String errorNo, String errorMsg) {
        // The failure callbacks show fixed tip text instead of the server's error details.
        ToastUtils.show(activity.getApplicationContext(), "tips1");
        activity.dismissLoading();
    }

    @Override
    public void onMessage(String strMsg) {
        ToastUtils.show(activity.getApplicationContext(), "tips2");
        activity.dismissLoading();
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtils.show(activity.getApplicationContext(), "tips3");
        activity.dismissLoading();
    }
}
