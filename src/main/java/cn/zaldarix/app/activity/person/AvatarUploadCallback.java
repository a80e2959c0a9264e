/*
 * Handles the avatar upload response for the profile screen. On success it logs the data, shows a
 * toast and posts a ShowNewHeadEvent on the default EventBus. A server message is shown as a
 * toast.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.bean.ShowNewHeadEvent;
import cn.zaldarix.app.net.ResultCallback;

import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;
import lib.common.util.Logger;
import lib.common.util.ToastUtils;

class AvatarUploadCallback implements ResultCallback {
    final ProfileActivity activity;

    AvatarUploadCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        Logger.debug(ProfileActivity.TAG, "正确获取到数据：" + data);
        ToastUtils.show(activity, "恭喜您，成功上传头像！");
        // The event goes to every subscriber registered on the default bus, not only to this
        // activity.
        EventBus.getDefault().post(new ShowNewHeadEvent(true));
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.show(activity, message);
    }

    @Override
    public void onError(VolleyError error) {
    }


}
