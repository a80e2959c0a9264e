/*
 * Dialog callback that leaves the recovery screen for LoginActivity once the flow is done. It
 * passes the entered phone under the phone key.
 */
package cn.zaldarix.app.activity.login;

import android.content.Intent;
import android.os.Bundle;

import cn.zaldarix.app.tools.DialogCallback;

class ForgetPwdToLoginCallback implements DialogCallback {
    ForgetPwdActivity activity;

    public ForgetPwdToLoginCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putString("phone", activity.phone);
        Intent intent = new Intent();
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity in the
        // task rather than stacking another screen on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, LoginActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
