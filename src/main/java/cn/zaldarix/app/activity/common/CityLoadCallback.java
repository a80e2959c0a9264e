/*
 * Handles the network reply for the city list request started by CityCacheLoadTask.
 */
package cn.zaldarix.app.activity.common;

import lib.common.util.ToastUtils;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.net.ResultCallback;

import com.android.volley.VolleyError;

class CityLoadCallback implements ResultCallback {
	final CityCacheLoadTask task;

	CityLoadCallback(CityCacheLoadTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String result) {
		// The list is parsed first, then the raw JSON is cached under CITY_LIST, so a later load
		// within a day skips the network.
		task.activity.parseCityList(result);
		task.activity.cache.put(ApiUrls.CITY_LIST, result);
	}

	@Override
	public void onMessage(String message) {
		ToastUtils.show(task.activity.getApplicationContext(), message);
	}

	@Override
	public void onError(VolleyError error) {
	}
}
