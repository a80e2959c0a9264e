/*
 * Handles the reply to the request that changes an order's return station. It toasts success, or
 * on error shows the server message only when that message is non-empty.
 */
package cn.zaldarix.app.activity.common;

import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import cn.zaldarix.app.net.ApiCallback;

class CarLocResultCallback extends ApiCallback {
	final CarOrStationLocActivity2 activity;

	CarLocResultCallback(CarOrStationLocActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		ToastUtils.show(activity, "修改订单还车网点位置成功!");
	}

	@Override
	public void onError(String errorCode, String message) {
		if (!StringUtils.isEmpty(message))
			ToastUtils.show(activity, message);
	}
}
