/*
 * Handles the user detail response for DivideCarDetailActivity2PayAfter: it stores the parsed user
 * and passes it to checkUserStatus.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.UserDetailBean;
import cn.zaldarix.app.net.ResultCallback;
import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

import com.android.volley.VolleyError;

class UserDetailCallback2 implements ResultCallback {
    final DivideCarDetailActivity2PayAfter activity;

    UserDetailCallback2(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        // An empty body or a failed parse does nothing, and no message is shown.
        if (!StringUtils.isEmpty(s)) {
            // userDetail is stored before checkUserStatus runs.
            activity.userDetail = JsonUtils.fromJson(s, UserDetailBean.class);
            if (activity.userDetail != null) {
                activity.checkUserStatus(activity.userDetail);
            }
        }
    }

    @Override
    public void onMessage(String s) {
        // Server messages and transport errors both show the same network toast, and neither
        // touches the progress indicator.
        activity.showToast("网络连接不可用，请稍后重试！");
    }

    @Override
    public void onError(VolleyError error) {
        activity.showToast("网络连接不可用，请稍后重试！");
    }
}
