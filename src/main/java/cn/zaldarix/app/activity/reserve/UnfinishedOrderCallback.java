/*
 * Handles a server reply for the reserve detail activity. A non-empty success reply closes the
 * reserve activities and opens the order-success screen with the raw reply. Result code ec00040
 * offers to show the user's open orders. Any other code shows the server's message in a dialog
 * whose confirm finishes the activity.
 */
package cn.zaldarix.app.activity.reserve;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.zhidao.R;

import com.android.volley.VolleyError;

import cn.zaldarix.app.net.PairResultCallback;
import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

class UnfinishedOrderCallback implements PairResultCallback {
    final ReserveCarDetailActivity activity;

    UnfinishedOrderCallback(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.activity = reserveCarDetailActivity;
    }

    @Override
    public void onPairResult(String code, String message) {
        Logger.debug("Order_Code", "Order_Code--------- : " + code);
        this.activity.hideLoading();
        // Code ec00040 is compared without regard to case. This branch reuses insuranceDialog with
        // a freshly inflated text view; confirm goes to ViewOrdersListener and cancel to
        // CancelDialogListener.
        if ("ec00040".equalsIgnoreCase(code)) {
            TextView textView = (TextView) View.inflate(this.activity, R.layout.dialog_common_tips, null).findViewById(R.id.tv_content_tips);
            textView.setText("您有尚未完结的订单,是否立即查看");
            // 17 is Gravity.CENTER, which centres the text both horizontally and vertically.
            textView.setGravity(17);
            this.activity.insuranceDialog.setButtonTexts("确认", "取消");
            this.activity.insuranceDialog.setContentView("温馨提示", textView, new ViewOrdersListener(this), new CancelDialogListener(this));
            this.activity.insuranceDialog.show();
        } else {
            // The message is loaded into freeDialog whatever the state, and the commit dialog is
            // always hidden. freeDialog is shown only while state is 0.
            this.activity.freeDialog.setContent("温馨提示", message, "我知道了", null, new DismissFinishListener(this), null);
            this.activity.hideCommitDialog();
            if (this.activity.state == 0) {
                this.activity.freeDialog.show();
            }
        }
    }

    @Override
    public void onSuccess(String str) {
        this.activity.hideLoading();
        if (!StringUtils.isEmpty(str)) {
            Bundle bundle = new Bundle();
            bundle.putString("data", str);
            // The reply reaches the success screen under the key data. The currentOrder flag is
            // written only after that screen has been started.
            this.activity.userManager.finishDividAndReserveActivities();
            this.activity.openActivityClearTop(this.activity, ReserveOrderSuccessActivity.class, bundle);
            SharedPrefs.putBoolean(this.activity.getApplicationContext(), "currentOrder", true);
            return;
        }
        this.activity.showToast("网络连接不可用，请稍后重试！");
    }

    /**
     * A plain message only hides the loading view and shows no toast.
     */
    @Override
    public void onMessage(String str) {
        this.activity.hideLoading();
    }

    @Override
    public void onError(VolleyError volleyError) {
        this.activity.hideLoading();
        this.activity.showToast("网络连接不可用，请稍后重试！");
    }
}
