/*
 * Receives the user detail response, stores the parsed UserDetailBean in activity.userDetail and
 * passes a non-null result to checkDriverStatus. The message and error callbacks show the network
 * toast, and none of these methods hides loading.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.UserDetailBean;
import cn.zaldarix.app.net.ResultCallback;

import com.android.volley.VolleyError;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

class UserDetailCallback implements ResultCallback {

  final DivideCarDetailActivity2 activity;

  UserDetailCallback(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  /**
   * userDetail is overwritten even when parsing gives null. The driver check runs only for a
   * non-null result.
   */
  @Override
  public void onSuccess(String result) {
    // An empty result leaves userDetail unchanged and shows nothing.
    if (!StringUtils.isEmpty(result)) {
      activity.userDetail = JsonUtils.fromJson(result, UserDetailBean.class);
      if (activity.userDetail != null) {
        activity.checkDriverStatus(activity.userDetail);
      }
    }

  }

  @Override
  public void onMessage(String messaged) {
    activity.showToast("网络连接不可用，请稍后重试！");
  }

  @Override
  public void onError(VolleyError error) {
    activity.showToast("网络连接不可用，请稍后重试！");
  }
}
