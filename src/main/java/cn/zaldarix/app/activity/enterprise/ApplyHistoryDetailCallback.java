/*
 * Handles the detail request for ApplyHistoryDetailActivity. Both outcomes first dismiss the
 * progress dialog, then either show the parsed detail or show an error with a retry action.
 */
package cn.zaldarix.app.activity.enterprise;

import lib.common.util.JsonUtils;
import cn.zaldarix.app.bean.GrcmApplyDetailBean;
import cn.zaldarix.app.net.ApiCallback;

class ApplyHistoryDetailCallback extends ApiCallback {

	ApplyHistoryDetailCallback(final ApplyHistoryDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final ApplyHistoryDetailActivity activity;

	@Override
	public void onSuccess(String result) {
		activity.progressDialog.dismiss();
		// When fromJson returns null, the field is still overwritten and showDetail is skipped.
		activity.detail = JsonUtils.fromJson(result, GrcmApplyDetailBean.class);
		if (activity.detail != null) {
			activity.showDetail();
		}
	}

	@Override
	public void onFailure(String code, String message) {
		activity.progressDialog.dismiss();
		// The retry listener keeps this callback so it can reach the activity again.
		activity.showError(code, message, new ApplyHistoryRetryListener(this));
	}
}
