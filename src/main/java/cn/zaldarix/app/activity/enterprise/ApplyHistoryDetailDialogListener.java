/*
 * Dialog callback tied to the apply history detail activity; neither the positive nor the negative
 * handler runs any code.
 */
package cn.zaldarix.app.activity.enterprise;

import cn.zaldarix.app.tools.DialogCallback;

class ApplyHistoryDetailDialogListener implements DialogCallback {
	ApplyHistoryDetailDialogListener(final ApplyHistoryDetailActivity activity) {
		this.activity = activity;
	}

	final ApplyHistoryDetailActivity activity;

	@Override
	public void onPositive() {
	}

	@Override
	public void onNegative() {

	}
}
