/*
 * Handles the user info response for the Mime screen. A response that parses becomes the
 * activity's UserBean, is saved in SharedPrefs under login_user, and refreshes the views. A
 * response that does not parse clears the login and checks it again.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.bean.UserBean;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.JsonUtils;
import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.ToastUtils;

class UserInfoResponseCallback extends ApiCallback {
    final MimeActivity activity;

    UserInfoResponseCallback(MimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.loadingDialog.dismiss();
        Logger.debug(MimeActivity.TAG, response);
        activity.user = JsonUtils.parseObject(response, UserBean.class);
        if (activity.user != null) {
            // The raw JSON string is stored, not the bean, so whatever reads login_user must parse
            // it again.
            SharedPrefs.putString(activity, "login_user", response);
            // 刷新页面视图信息
            activity.updateUserView();
            activity.pendingFlag = true;
        } else {
            ToastUtils.show(activity, "用户信息不完整,请重新登陆!");
            MyApplication.clearLoginInfo(activity);
            activity.checkLogin();
        }
    }

    @Override
    public void onFailure(String status, String message) {
        activity.loadingDialog.dismiss();
        activity.showError(status, message, new UserInfoRetryListener(this));
        // The status ec0002 also triggers a login check after the error view is shown. Every other
        // status only shows the error.
        if ("ec0002".equals(status)) {
            activity.checkLogin();
        }
    }
}
