/*
 * Click handler on Authenticate4SuNingActivity that returns to HomeActivity through
 * openActivityClearTop, passing null as the extras bundle.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.app.activity.HomeActivity;

class OpenHomeClickListener implements View.OnClickListener {
    final Authenticate4SuNingActivity activity;

    OpenHomeClickListener(Authenticate4SuNingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivityClearTop(activity, HomeActivity.class, null);
    }
}
