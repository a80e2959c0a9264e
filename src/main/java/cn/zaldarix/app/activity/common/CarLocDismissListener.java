/*
 * Closes the station dialog without touching the fields that CarLocConfirmClick sets.
 */
package cn.zaldarix.app.activity.common;

import android.view.View;

class CarLocDismissListener implements View.OnClickListener {
	final CarOrStationLocActivity2 activity;

	CarLocDismissListener(CarOrStationLocActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.stationDialog.dismiss();
	}
}
