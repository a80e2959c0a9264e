/*
 * Takes the hot-cities reply for CitiesActivity, keeps the raw JSON in the activity's cityCache
 * under the HOT_CITIES key, and passes it to the activity's handler. All other callbacks do
 * nothing.
 */
package cn.zaldarix.app.activity;

import android.os.Message;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.tools.ResponseCallback;

import com.lidroid.xutils.exception.HttpException;

import lib.common.util.Logger;

class CitiesCallback extends ResponseCallback {

    final CitiesActivity activity;

    CitiesCallback(CitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Logger.debug(CitiesActivity.TAG2, "获取的热门城市数据: " + result);
        activity.cityCache.put(ApiUrls.HOT_CITIES, result);
        // The reply travels as obj with what 0, so the handler receives it on its own thread
        // rather than on this callback's.
        Message message = Message.obtain();
        message.what = 0;
        message.obj = result;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoading(long total, long progress, boolean isUploading) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }

    @Override
    public void onError(String code, String errMsg) {

    }

}
