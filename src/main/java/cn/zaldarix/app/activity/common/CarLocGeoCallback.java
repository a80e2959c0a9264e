/*
 * Takes a reverse-geocode result for the target point and passes its address to onAddressResolved,
 * or passes null when there is no result.
 */
package cn.zaldarix.app.activity.common;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import cn.zaldarix.app.tools.ReverseGeoCodeCallback;

class CarLocGeoCallback implements ReverseGeoCodeCallback {
	final CarOrStationLocActivity2 activity;

	CarLocGeoCallback(CarOrStationLocActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ReverseGeoCodeResult result, LatLng location) {
		// 获取反向地理编码结果 result.getAddress()
		String address = result.getAddress();
		// A result that arrives while state is not 0 is dropped, the same guard the map handler
		// uses.
		if (activity != null && activity.state == 0) {
			activity.onAddressResolved(address);
		}
	}

	@Override
	public void onNoResult(LatLng location) {
		// Unlike onResult, this call does not check state.
		activity.onAddressResolved(null);
	}
}
