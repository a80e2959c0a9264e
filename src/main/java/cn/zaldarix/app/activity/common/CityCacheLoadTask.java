/*
 * Loads the city list, preferring the cache. doInBackground reads the CITY_LIST entry off the main
 * thread and keeps it in cachedEntry if it is at most one day old. onPostExecute then parses that
 * data, or else requests the list over the network with CityLoadCallback.
 */
package cn.zaldarix.app.activity.common;

import android.os.AsyncTask;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.net.ResultCallback;

import lib.common.util.CacheEntry;
import lib.common.util.Logger;

class CityCacheLoadTask extends AsyncTask<Void, Void, Boolean> {
	final CityListActivity activity;
	CacheEntry cachedEntry;

	CityCacheLoadTask(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return loadFromCache(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onCacheChecked(result);
	}

	protected Boolean loadFromCache(Void... params) {
		CacheEntry entry = activity.cache.get(ApiUrls.CITY_LIST);// 城市列表
		// 24*60*60*1000 = 86,400,000 ms, so an entry saved exactly one day ago still counts as
		// fresh.
		if (entry != null && System.currentTimeMillis() - entry.savedTime <= 24 * 60 * 60 * 1000) {// 缓存一天
			Logger.log(CityListActivity.TAG, "从缓存中加载'城市列表'数据成功~");
			// Kept in a field because onCacheChecked, which runs on the main thread, reads it.
			cachedEntry = entry;
			return true;
		} else {
			return false;
		}
	}

	protected void onCacheChecked(Boolean result) {
		if (!result) {
			ResultCallback callback = new CityLoadCallback(this);
			NetHelper.request(activity, ApiUrls.CITY_LIST, null, callback);
		} else {
			activity.parseCityList(cachedEntry.data);
		}
	}
}
