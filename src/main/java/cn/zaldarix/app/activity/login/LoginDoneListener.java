/*
 * Toolbar back handler for LoginActivity. When backToHomePage is set it opens HomeActivity through
 * openActivityClearTop; otherwise it simply finishes, which abandons the login.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.tools.ToolbarBackCallback;

// 登录取消
class LoginDoneListener implements ToolbarBackCallback {
    final LoginActivity activity;

    LoginDoneListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        if (activity.backToHomePage) {
            // 返回首页
            activity.openActivityClearTop(activity, HomeActivity.class, null);
        } else {
            activity.finish(); // 取消登陆动作
        }
    }
}
