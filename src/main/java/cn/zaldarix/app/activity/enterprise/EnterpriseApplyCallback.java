package cn.zaldarix.app.activity.enterprise;

import com.android.volley.VolleyError;

import lib.common.util.ToastUtils;
import cn.zaldarix.app.net.ApiCallback;

class EnterpriseApplyCallback extends ApiCallback {

	EnterpriseApplyCallback(final EnterpriseApplyActivity activity) {
		super();
		this.activity = activity;
	}

	final EnterpriseApplyActivity activity;

	@Override
	public void onSuccess(String result) {
		activity.dismissLoading();
		// On success the loading indicator is hidden, and the take time picker opens from the
		// server time.
		activity.showTakeTimeSelector(result);
	}

	@Override
	public void onFailure(String code, String message) {
		// Failure and error both show the same toast, using the application context.
		activity.dismissLoading();
		ToastUtils.show(activity.getApplicationContext(), "网络连接不可用，请稍后重试！");
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
		ToastUtils.show(activity.getApplicationContext(), "网络连接不可用，请稍后重试！");
	}
}
