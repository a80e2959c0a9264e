/*
 * Fetches the current date for the splash screen. A non-empty reply replaces activity.currentDate.
 * Every outcome then calls todayInHistory with currentDate, so on failure the date already stored
 * is used.
 */
package cn.zaldarix.app.activity;

import com.android.volley.VolleyError;

import cn.zaldarix.app.net.ResultCallback;
import lib.common.util.StringUtils;

class VersionCheckCallback implements ResultCallback {

    final SplashActivity activity;

    VersionCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (!StringUtils.isEmpty(response)) {
            activity.currentDate = response;
            activity.todayInHistory(activity.currentDate + "");
        } else {
            // An empty reply leaves currentDate unchanged, so the request is made with the stored
            // date.
            activity.todayInHistory(activity.currentDate);
        }
    }

    @Override
    public void onMessage(String message) {
        activity.todayInHistory(activity.currentDate);
    }

    @Override
    public void onError(VolleyError error) {
        activity.todayInHistory(activity.currentDate);
    }
}
