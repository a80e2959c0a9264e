/*
 * Route-planning callback that holds the start and end nodes it was built with. On success it
 * opens NaviGuideActivity with those nodes and the activity's nearbyAddress in a bundle. On
 * failure it calls the activity's onResume and requestLocation.
 */
package cn.zaldarix.app.activity.common;

import android.os.Bundle;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import lib.common.util.Logger;

/**
 * 导航方案回调
 */
public class NaviRoutePlanCallback implements BaiduNaviManager.RoutePlanListener {
	final CarOrStationLocActivity2 activity;
	private BNRoutePlanNode startNode = null;
	private BNRoutePlanNode endNode = null;

	public NaviRoutePlanCallback(CarOrStationLocActivity2 activity, BNRoutePlanNode startNode, BNRoutePlanNode endNode) {
		this.activity = activity;
		this.startNode = startNode;
		this.endNode = endNode;
	}

	@Override
	public void onJumpToNavigator() {
		Logger.log(CarOrStationLocActivity2.TAG4, "跳转到导航引导页面");
		Bundle bundle = new Bundle();
		// The keys start_node, end_node and end_address must match the ones the guide screen
		// reads.
		bundle.putSerializable("start_node", startNode);
		bundle.putSerializable("end_node", endNode);
		// nearbyAddress is read when the jump happens, not at construction, so the latest
		// nearby-address result is passed.
		bundle.putSerializable("end_address", activity.nearbyAddress);
		activity.openActivity(NaviGuideActivity.class, bundle);
	}

	@Override
	public void onRoutePlanFailed() {
		Logger.log(CarOrStationLocActivity2.TAG4, "CarOrStationLocActivity2------------------路线规划失败");
		activity.onResume();
		activity.requestLocation();
	}
}
