/*
 * Listens for navigation guide events. It closes the guide screen when guidance ends and logs any
 * other action with its arguments.
 */
package cn.zaldarix.app.activity.common;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

import lib.common.util.Logger;

class NaviGuideNavListener implements BNRouteGuideManager.OnNavigationListener {
	final NaviGuideActivity activity;

	NaviGuideNavListener(NaviGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNaviGuideEnd() {
		activity.finish();
		Logger.log(NaviGuideActivity.TAG, "导航结束");
	}

	@Override
	public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
		// obj.toString() is called directly, so obj is expected to be non-null.
		Logger.log(NaviGuideActivity.TAG, "actionType:" + actionType + "arg1:" + arg1 + "arg2:" + arg2 + "obj:" + obj.toString());
	}
}
