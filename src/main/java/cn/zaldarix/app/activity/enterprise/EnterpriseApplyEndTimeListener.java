/*
 * Time picker handler for the apply screen's return time; it writes the chosen text into
 * returnTimeText without comparing it to the take time.
 */
package cn.zaldarix.app.activity.enterprise;

import org.feezu.liuli.timeselector.TimeSelector;

class EnterpriseApplyEndTimeListener implements TimeSelector.ResultHandler {

	EnterpriseApplyEndTimeListener(final EnterpriseApplyActivity activity) {
		this.activity = activity;
	}

	final EnterpriseApplyActivity activity;

	@Override
	public void handle(String time) {
		activity.returnTimeText.setText(time);
	}
}
