/*
 * Handles the user detail reply before paying: success parses a UserDetailBean and continues with
 * payCurrent only when the activity's driver check passes; a paired result toasts its message when
 * non-empty.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.UserDetailBean;
import cn.zaldarix.app.net.ApiCallback;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class PayUserInfoCallback extends ApiCallback {

    PayUserInfoCallback(DividTimePayActivity activity) {
        super();
        this.activity = activity;
    }

    final DividTimePayActivity activity;

    @Override
    public void onPairResult(String code, String msg) {
        activity.progressDialog.dismiss();
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
    }

    @Override
    public void onSuccess(String msg) {
        activity.progressDialog.dismiss();
        if (!StringUtils.isEmpty(msg)) {
            UserDetailBean user = JsonUtils.fromJson(msg, UserDetailBean.class);
            // An empty body or a null parse result ends silently, with the progress dialog already
            // dismissed.
            if (user != null) {
                if (activity.checkDriverAuth(user)) {
                    activity.payCurrent();
                }
            }
        }
    }
}
