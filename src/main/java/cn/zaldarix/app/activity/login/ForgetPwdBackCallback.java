/*
 * Toolbar back handler for the password-recovery screen. The activity's back2HomePage flag chooses
 * between jumping to HomeActivity through the clear-top helper and simply finishing to reveal the
 * previous screen.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.tools.ToolbarBackCallback;

class ForgetPwdBackCallback implements ToolbarBackCallback {
    ForgetPwdActivity activity;

    public ForgetPwdBackCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        if (activity.back2HomePage) {    //如果是返回到首页
            activity.openActivityClearTop(activity, HomeActivity.class, null);
        } else {
            activity.finish();
        }
    }
}
