/*
 * Handles the version-check reply on the splash screen. It either goes on to home, starts a forced
 * download or opens an optional update dialog. The decoded bean is kept in the static
 * SplashActivity.updateBean. needUpdate and forceUpdate are string flags compared with "true", and
 * the force flag counts only when needUpdate is also true.
 */
package cn.zaldarix.app.activity;

import cn.zaldarix.app.bean.UpdateBean;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import cn.zaldarix.app.net.ResultCallback;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class UpdateCheckCallback implements ResultCallback {

    final SplashActivity activity;

    UpdateCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (!StringUtils.isEmpty(response)) {
            Gson gson = new Gson();
            SplashActivity.updateBean = gson.fromJson(response, new
                    UpdateBeanTypeToken(this).getType());
            // A null bean, such as a reply of the JSON literal null, goes no further: neither
            // scheduleHome nor a download is started.
            if (SplashActivity.updateBean != null) {
                boolean needUpdate = SplashActivity.updateBean.needUpdate.equals("true") ? true : false;
                boolean forceUpdate = needUpdate && SplashActivity.updateBean.forceUpdate.equals("true");
                // Only the exact string "false" schedules home. A value that is neither "true" nor
                // "false", such as "False", triggers nothing.
                if (!needUpdate) {
                    if (SplashActivity.updateBean.needUpdate.equals("false")) {//不需要升级
                        activity.scheduleHome();
                    }
                } else {//升级
                    if (forceUpdate) {//强制升级
                        // Forced updates download at once with flag "1" and skip the dialog.
                        activity.startDownload("1");
                    } else {//普通升级
                        // An optional update passes the bean's URL, description and version name
                        // to the dialog, which leaves the choice to the user.
                        String downloadUrl = SplashActivity.updateBean.downloadUrl;
                        String newVersionDesc = SplashActivity.updateBean.newVersionDesc;
                        String versionName = SplashActivity.updateBean.versionName;
                        activity.openUpdateDialog(downloadUrl, newVersionDesc, versionName);
                    }
                }
            }

        } else {
            // An empty reply is treated as no update.
            activity.scheduleHome();
        }
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.show(activity.getApplicationContext(), message);
        activity.scheduleHome();
    }

    /**
     * Network errors are ignored, so nothing further is scheduled from this callback.
     */
    @Override
    public void onError(VolleyError error) {

    }
}
