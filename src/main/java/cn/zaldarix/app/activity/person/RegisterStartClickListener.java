/*
 * Click listener on the Mime screen that starts registration by opening RegistStepOneActivity
 * through the activity's openActivity helper.
 */
package cn.zaldarix.app.activity.person;

import android.view.View;

import cn.zaldarix.app.activity.login.RegistStepOneActivity;

class RegisterStartClickListener implements View.OnClickListener {
    final MimeActivity activity;

    RegisterStartClickListener(MimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //点击了注册
        activity.openActivity(RegistStepOneActivity.class);
    }
}
