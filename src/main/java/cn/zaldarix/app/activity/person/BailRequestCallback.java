/*
 * Handles the reply to a bail request made by BailActivity. On success it closes the progress
 * dialog, reloads bail info and shows a one-button notice ending with the contact phone; on error
 * it closes the progress dialog and shows either a two-button dialog leading to orders or a toast.
 * Each dialog is stored in the activity's noticeDialog field, which is where the listener classes
 * find it to dismiss it.
 */
package cn.zaldarix.app.activity.person;

import lib.common.util.Logger;
import lib.common.util.ToastUtils;

import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;

class BailRequestCallback extends ApiCallback {
    final BailActivity bailActivity;

    BailRequestCallback(BailActivity bailActivity) {
        this.bailActivity = bailActivity;
    }

    @Override
    public void onSuccess(String result) {
        Logger.log(">>>>>>>", result);
        bailActivity.progressDialog.dismiss();
        bailActivity.requestBailInfo();
        // A new TipDialog replaces the field before setContent, because BailNoticeConfirmListener
        // dismisses whatever noticeDialog holds when it is clicked.
        bailActivity.noticeDialog = new TipDialog(bailActivity, true);
        String msg = bailActivity.getResources().getString(R.string.notice);
        String content = bailActivity.getResources().getString(R.string.content1) + bailActivity.getResources().getString(R.string.contact_phone);
        String textOkay = bailActivity.getResources().getString(R.string.right);
        bailActivity.noticeDialog.setContent(msg, content, "", textOkay, null, new BailNoticeConfirmListener(this));
        bailActivity.noticeDialog.show();
    }

    @Override
    public void onError(String status, String msg) {
        bailActivity.progressDialog.dismiss();
        // Only status ec00061 gets the dialog with the orders shortcut; any other status, ec00064
        // included, shows the server message as a toast.
        if (status.equals("ec00061")) {
            bailActivity.noticeDialog = new TipDialog(bailActivity, true);
            String hint= bailActivity.getResources().getString(R.string.notice);
            String textCanel = bailActivity.getResources().getString(R.string.left);
            String textOkay = bailActivity.getResources().getString(R.string.right);
            bailActivity.noticeDialog.setContent(hint, msg, textCanel, textOkay, new BailCancelListener(this), new BailOrdersListener(this));
            bailActivity.noticeDialog.show();
        } else if (status.equals("ec00064")) {
            ToastUtils.show(bailActivity.getApplicationContext(), msg);
        } else {
            ToastUtils.show(bailActivity.getApplicationContext(), msg);
        }
    }
}
