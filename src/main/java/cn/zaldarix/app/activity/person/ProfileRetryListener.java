/*
 * Retry handler for the profile error view. A click reaches the activity through the callback that
 * created it and asks for the user detail again.
 */
package cn.zaldarix.app.activity.person;

import android.view.View;

import cn.zaldarix.app.manager.ViewClickCallback;

class ProfileRetryListener implements ViewClickCallback {
    final ProfileDetailResponseCallback callback;

    ProfileRetryListener(ProfileDetailResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewClick(View v) {
        callback.activity.loadUserDetail();
    }
}
