/*
 * Takes the address of the first nearby POI from a reverse-geocode result and hands it to
 * searchNearbyAddr.
 */
package cn.zaldarix.app.activity.common;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

import cn.zaldarix.app.tools.ReverseGeoCodeCallback;

class CarLocReverseGeoCallback implements
		ReverseGeoCodeCallback {
	final CarOrStationLocActivity2 activity;

	CarLocReverseGeoCallback(CarOrStationLocActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ReverseGeoCodeResult result, LatLng location) {
		List<PoiInfo> poiList = result.getPoiList();
		// A missing or empty POI list returns without calling searchNearbyAddr, whereas onNoResult
		// still calls it with null.
		if (poiList == null || poiList.size() <= 0) {
			return;
		}
		String address = poiList.get(0).address;

		activity.searchNearbyAddr(address);
	}

	@Override
	public void onNoResult(LatLng location) {
		activity.searchNearbyAddr(null);
	}
}
