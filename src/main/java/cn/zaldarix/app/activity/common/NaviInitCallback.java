/*
 * Records how the navigation engine started up. keyRight is true only for auth status 0. naviReady
 * becomes true on initSuccess and false on initFailed, which also shows a toast; initStart does
 * nothing.
 */
package cn.zaldarix.app.activity.common;

import lib.common.util.ToastUtils;

import com.baidu.navisdk.adapter.BaiduNaviManager;

class NaviInitCallback implements BaiduNaviManager.NaviInitListener {
	final CarOrStationLocActivity2 activity;

	NaviInitCallback(CarOrStationLocActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthResult(int status, String msg) {
		if (0 == status) {
			activity.keyRight = true;
		} else {
			activity.keyRight = false;
		}
	}

	@Override
	public void initSuccess() {
		activity.naviReady = true;
	}

	@Override
	public void initStart() {
	}

	@Override
	public void initFailed() {
		activity.naviReady = false;
		ToastUtils.show(activity, "百度导航引擎启动失败,请稍后重试!");
	}
}
