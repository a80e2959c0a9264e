/*
 * Cancel callback for the authentication activity's dialog. Cancelling only dismisses the dialog
 * and leaves the user on the same page.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.CancelCallback;

/**
 * @ClassName AuthenticateCloseCallback
 * @describe 关闭对话框的回调类
 */

class AuthenticateCloseCallback implements CancelCallback {
    private AuthenticateActivity activity;

    public AuthenticateCloseCallback(AuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.dialog.dismiss();
    }

}
