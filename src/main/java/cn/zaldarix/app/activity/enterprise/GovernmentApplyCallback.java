/*
 * Handles a request from EnterpriseApplyActivity. Every outcome dismisses the loading indicator
 * first. Success stores the parsed GovernmentApplyBean in applyBean, and both failure codes and
 * transport errors show the same toast through the application context.
 */
package cn.zaldarix.app.activity.enterprise;

import cn.zaldarix.app.bean.GovernmentApplyBean;

import com.android.volley.VolleyError;

import lib.common.util.JsonUtils;
import lib.common.util.ToastUtils;
import cn.zaldarix.app.net.ApiCallback;

class GovernmentApplyCallback extends ApiCallback {

	GovernmentApplyCallback(final EnterpriseApplyActivity activity) {
		super();
		this.activity = activity;
	}

	final EnterpriseApplyActivity activity;

	@Override
	public void onSuccess(String result) {
		activity.dismissLoading();
		activity.applyBean = JsonUtils.fromJson(result, GovernmentApplyBean.class);
	}

	@Override
	public void onFailure(String code, String message) {
		activity.dismissLoading();
		ToastUtils.show(activity.getApplicationContext(), "网络连接不可用，请稍后重试！");
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
		ToastUtils.show(activity.getApplicationContext(), "网络连接不可用，请稍后重试！");
	}
}
