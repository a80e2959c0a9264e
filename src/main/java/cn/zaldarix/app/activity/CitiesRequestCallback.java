/*
 * Handles the network reply for the city list. A successful response is cached under the city
 * cache key and then sent to the handler as message 1; failures and errors only end the cache
 * manager's loading state.
 */
package cn.zaldarix.app.activity;

import android.os.Message;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.tools.ResponseCallback;

import lib.common.util.Logger;

import com.lidroid.xutils.exception.HttpException;

class CitiesRequestCallback extends ResponseCallback {
    final CitiesActivity activity;

    CitiesRequestCallback(CitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResult(String response) {
        Logger.info(CitiesActivity.TAG2, "联网获取数据成功, 缓存 城市列表数据");
        // Caching happens before the message is sent, so the stored copy exists even if the
        // handler then parses no cities from it.
        activity.cityCache.put(ApiUrls.CITIES_CACHE_KEY, response);
        Message m = Message.obtain();
        m.what = 1;
        m.obj = response;
        activity.handler.sendMessage(m);
    }

    @Override
    public void onLoading(long count, long current, boolean isUploading) {

    }

    @Override
    public void onFailure(HttpException e, String result) {
        activity.cacheManager.finishLoading();
    }

    @Override
    public void onError(String errorNo, String strMsg) {
        activity.cacheManager.finishLoading();
    }
}
