/*
 * Drives the map screen through numbered messages. Messages 0, 1, 3 and 4 clear the map, parse the
 * target coordinates, place and centre a marker and compute the distance. After 100 ms they queue
 * 6 for type 4 or 8 otherwise, to start geocoding. Message 7 shows the info window and, 1 s later,
 * queues 5, which zooms to level 14. Every branch acts only while state is 0.
 */
package cn.zaldarix.app.activity.common;

import android.os.Handler;
import android.os.Message;

import cn.zaldarix.app.tools.MapHelper;
import cn.zaldarix.zhidao.R;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;

import lib.common.util.Logger;
import lib.common.util.StringUtils;

class CarLocMapHandler extends Handler {
	final CarOrStationLocActivity2 activity;

	CarLocMapHandler(CarOrStationLocActivity2 activity) {
		this.activity = activity;
	}

	public void handleMessage(
			Message msg) {
		switch (msg.what) {

		case 0:
		case 1:
		case 3:
		case 4:
			if ((activity.baiduMap != null) && (activity.state == 0)) {
				activity.baiduMap.clear();
				activity.targetLatitude = StringUtils
						.toDouble(activity.latitude);
				activity.targetLongitude = StringUtils
						.toDouble(activity.longitude);
				// If either coordinate string fails to parse, the map stays cleared and no
				// follow-up message is queued, so the geocode chain stops here.
				if ((activity.targetLatitude == null)
						|| (activity.targetLongitude == null)) {
					return;
				}
				Logger.log(
						CarOrStationLocActivity2.TAG4,
						"目标经纬度 ( "
								+ String.valueOf(activity.targetLatitude)
								+ "," + String.valueOf(activity.targetLongitude)
								+ ")");
				Marker marker = MapHelper.addMarker(
						activity.baiduMap,
						activity.targetLatitude.doubleValue(),
						activity.targetLongitude.doubleValue(),
						R.drawable.store, null);
				if (marker != null) {
					marker.setVisible(true);
				}
				MapHelper.centerMap(activity.baiduMap,
						activity.targetLatitude.doubleValue(),
						activity.targetLongitude.doubleValue());
				// The distance runs from the device position stored by CarLocationCallback to the
				// target.
				activity.distance = MapHelper.formatDistance(
						activity.targetLatitude.doubleValue(),
						activity.targetLongitude.doubleValue(),
						activity.currentLatitude, activity.currentLongitude);
				// Type 4 geocodes through geocodeTarget (message 6); every other type uses
				// geocodeTargetFallback (message 8).
				if (activity.type == 4) {
					activity.handler.sendEmptyMessageDelayed(6, 100L);
				} else {
					activity.handler.sendEmptyMessageDelayed(8, 100L);
				}
			}
			break;
		case 5:
			if (activity.state == 0) {
				MapStatus mapStatus = new MapStatus.Builder().zoom(14.0F)
						.build();
				activity.baiduMap
						.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
			}
			break;
		case 6:
			if (activity.state == 0) {
				activity.geocodeTarget();
			}
			break;
		case 7:
			if (activity.state == 0) {
				activity.showInfoWindow(activity.targetLatitude,
						activity.targetLongitude);
				activity.handler.sendEmptyMessageDelayed(5, 1000L);
			}
			break;
		case 8:
			if (activity.state == 0) {
				activity.geocodeTargetFallback();
			}
			break;
		}
	}
}
