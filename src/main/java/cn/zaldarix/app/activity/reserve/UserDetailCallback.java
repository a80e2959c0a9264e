/*
 * Parses the user detail reply into UserDetailBean, stores it on the activity and has
 * checkDriverStatus check it. Empty replies, messages and network errors are ignored: no loading
 * view is hidden and no toast is shown.
 */
package cn.zaldarix.app.activity.reserve;

import cn.zaldarix.app.bean.UserDetailBean;

import com.android.volley.VolleyError;

import cn.zaldarix.app.net.ResultCallback;
import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

class UserDetailCallback implements ResultCallback {
    final ReserveCarDetailActivity activity;

    UserDetailCallback(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.activity = reserveCarDetailActivity;
    }

    @Override
    public void onSuccess(String str) {
        if (!StringUtils.isEmpty(str)) {
            this.activity.userDetail = JsonUtils.fromJson(str, UserDetailBean.class);
            // checkDriverStatus runs only for a non-null bean.
            if (this.activity.userDetail != null) {
                this.activity.checkDriverStatus(this.activity.userDetail);
            }
        }
    }

    /**
     * Messages and errors are dropped silently, so userDetail keeps its previous value.
     */
    @Override
    public void onMessage(String str) {
    }

    @Override
    public void onError(VolleyError volleyError) {
    }
}
