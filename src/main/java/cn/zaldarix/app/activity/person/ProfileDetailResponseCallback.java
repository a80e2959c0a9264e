/*
 * Turns the profile detail response into a UserDetailBean stored on the profile activity and
 * refreshes its views. On failure it shows the activity's error view with a retry listener that
 * requests the detail again.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.bean.UserDetailBean;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.JsonUtils;
import lib.common.util.Logger;
import lib.common.util.StringUtils;

class ProfileDetailResponseCallback extends ApiCallback {
    final ProfileActivity activity;

    ProfileDetailResponseCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        Logger.debug(ProfileActivity.TAG, response);
        // An empty response changes nothing. Otherwise the parse result replaces userDetail even
        // when it is null, which drops the earlier detail without refreshing the view.
        if (!StringUtils.isEmpty(response)) {
            // 转换json结果
            activity.userDetail = JsonUtils.parseObject(response, UserDetailBean.class);
            if (activity.userDetail != null) {
                // 刷新视图数据
                activity.updateView();
            }
        }
    }

    @Override
    public void onFailure(String status, String message) {
        activity.showError(status, message, new ProfileRetryListener(this));
    }
}
