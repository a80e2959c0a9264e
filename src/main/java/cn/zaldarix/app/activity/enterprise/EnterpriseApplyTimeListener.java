/*
 * Time picker handler for the take time. If isTimeAfter(take, return) holds, it resets the return
 * time text and shows a notice.
 */
package cn.zaldarix.app.activity.enterprise;

import org.feezu.liuli.timeselector.TimeSelector;

class EnterpriseApplyTimeListener implements TimeSelector.ResultHandler {

	EnterpriseApplyTimeListener(final EnterpriseApplyActivity activity) {
		this.activity = activity;
	}

	final EnterpriseApplyActivity activity;

	@Override
	public void handle(String time) {
		activity.takeTimeText.setText(time);
		// Both getText results are cast to String, so a non-String CharSequence in either view
		// throws ClassCastException.
		if (EnterpriseApplyActivity.isTimeAfter((String) activity.takeTimeText.getText(), (String) activity.returnTimeText.getText())) {
			activity.returnTimeText.setText("可选择还车时间");
			activity.showTimeOverflowNotice();
		}
	}
}
