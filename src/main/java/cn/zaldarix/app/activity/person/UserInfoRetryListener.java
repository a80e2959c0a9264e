/*
 * Retry handler for the Mime screen's error view. A click calls loadUserInfo on the activity,
 * reached through the callback that created it.
 */
package cn.zaldarix.app.activity.person;

import android.view.View;

import cn.zaldarix.app.manager.ViewClickCallback;

class UserInfoRetryListener implements ViewClickCallback {
    final UserInfoResponseCallback callback;

    UserInfoRetryListener(UserInfoResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewClick(View v) {
        callback.activity.loadUserInfo();
    }
}
