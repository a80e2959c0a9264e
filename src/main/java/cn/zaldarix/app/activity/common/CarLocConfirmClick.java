/*
 * Confirms the station chosen in the picker. It finds that name's index in the activity's station
 * lists, copies the station's coordinates and address into the activity, closes the dialog and
 * asks the handler to redraw. It then posts a return-car event or submits the station, depending
 * on type.
 */
package cn.zaldarix.app.activity.common;

import android.view.View;

import cn.zaldarix.app.bean.ReturnCarEvent;

import de.greenrobot.event.EventBus;

class CarLocConfirmClick implements View.OnClickListener {
	final CarOrStationLocActivity2 activity;

	CarLocConfirmClick(CarOrStationLocActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// firstStationName must be one of pickerNames, because the same index is then read from
		// stationLatitudes, stationLongitudes, stationAddrs and stationIds.
		int index = activity.pickerNames.indexOf(activity.firstStationName);
		activity.pendingType = index;
		activity.latitude = activity.stationLatitudes.get(index);
		activity.longitude = activity.stationLongitudes.get(index);
		activity.address = activity.stationAddrs.get(index);
		activity.stationDialog.dismiss();
		// Message 0 makes CarLocMapHandler redraw the marker at the latitude and longitude just
		// set.
		activity.handler.sendEmptyMessage(0);
		if (activity.type == 0) {//去订单还车
			EventBus.getDefault().post(
					new ReturnCarEvent(activity.stationIds.get(index),
							activity.firstStationName));
		} else if (activity.type == 3) {
			activity.submitStation(activity.stationIds.get(index));
		}
	}
}
