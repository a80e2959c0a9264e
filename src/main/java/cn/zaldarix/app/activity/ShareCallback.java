/*
 * Loads share information for ShareActivity. The loading dialog passed in is dismissed on every
 * outcome. A successful reply is decoded into activity.shareBean and bound to the screen. A server
 * error shows a one-button tip dialog whose confirm closes the activity.
 */
package cn.zaldarix.app.activity;

import cn.zaldarix.app.bean.ShareBean;
import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

import com.android.volley.VolleyError;

import lib.common.util.JsonUtils;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;

class ShareCallback extends ApiCallback {

    final ShareActivity activity;
    final LoadingDialog loadingDialog;

    ShareCallback(ShareActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.loadingDialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        loadingDialog.dismiss();
        Logger.debug("datadata", response);
        activity.shareBean = JsonUtils.fromJson(response, ShareBean.class);
        activity.bindShareInfo();
    }

    @Override
    public void onError(String code, String message) {
        loadingDialog.dismiss();
        final TipDialog dialog = new TipDialog(activity, false);
        ConfirmCallback callback = new ShareDialogConfirmListener(this, dialog);
        String title = "温馨提示";
        String okTxt = "确定";
        // The message text is the server's error message passed to onError.
        dialog.setup(title, message, okTxt, null, callback, null);
        dialog.show();
    }

    @Override
    public void onVolleyError(VolleyError error) {
        // Network errors show nothing, so the screen stays open without share data.
        loadingDialog.dismiss();
    }
}
