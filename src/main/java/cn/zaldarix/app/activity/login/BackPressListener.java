/*
 * Handles the toolbar back arrow on RegistStepOneActivity: when validateForm(true) returns true it
 * asks through cancelDialog before leaving, otherwise it finishes at once.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.ToolbarBackCallback;

// 导航栏的点击事件监听
class BackPressListener implements ToolbarBackCallback {
    final RegistStepOneActivity activity;

    BackPressListener(RegistStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        if (activity.validateForm(true)) {
            activity.cancelDialog.show();
        } else {
            activity.finish();
        }
    }
}
