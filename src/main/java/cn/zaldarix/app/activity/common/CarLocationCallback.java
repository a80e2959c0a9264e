/*
 * Stores a usable location fix as the current position and sends message 0, so the map redraws and
 * the distance is recomputed. A failed fix shows a toast only while locating is set.
 */
package cn.zaldarix.app.activity.common;

import lib.common.util.ToastUtils;

import cn.zaldarix.app.tools.LocationCallback;

import com.baidu.location.BDLocation;

class CarLocationCallback implements LocationCallback {
	final CarOrStationLocActivity2 activity;

	CarLocationCallback(CarOrStationLocActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationReceived(BDLocation location) {
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		// Fixes with non-positive values, such as 0,0, are ignored and the previous position is
		// kept.
		if (latitude > 0 && longitude > 0) {
			activity.currentLatitude = latitude;
			activity.currentLongitude = longitude;
			activity.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onLocationFailed() {
		if (activity.locating) {
			ToastUtils.show(activity.getApplicationContext(), "暂时没有获取到您的地理位置,请稍后重试!");
		}
	}
}
