/*
 * Stores the picker's current value as firstStationName, which CarLocConfirmClick looks up in
 * pickerNames when confirm is pressed.
 */
package cn.zaldarix.app.activity.common;

import cn.zaldarix.app.views.SelectListener;

class CarLocSelectListener implements SelectListener {
	final CarOrStationLocActivity2 activity;

	CarLocSelectListener(CarOrStationLocActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onValueChanged(String value) {
		activity.firstStationName = value;
	}
}
