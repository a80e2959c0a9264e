/*
 * Handles the order submit response for the after-pay detail screen. A non-empty body is parsed
 * with DividOrderTypeToken, and its orderId goes to VehicleControlActivity2 before this screen
 * finishes. Fail codes choose the prompt: ec00040 and ec00081 reuse the screen's noticeDialog,
 * while ec00104, ec00026 and ec00028 each build a new TipDialog and pass it to their callbacks so
 * those can close it. Any other code with detail text shows that text and finishes the screen on
 * confirm.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.activity.order.VehicleControlActivity2;
import cn.zaldarix.app.bean.DividOrderBean;
import cn.zaldarix.app.net.PairResultCallback;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;
import lib.common.util.Logger;
import lib.common.util.StringUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

class OrderSubmitCallback implements PairResultCallback {
    final DivideCarDetailActivity2PayAfter activity;

    OrderSubmitCallback(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseInfo) {
        activity.dismissProgress();
        Logger.log("woshihoufufei", responseInfo);
        if (!StringUtils.isEmpty(responseInfo)) {
            Gson gson = new Gson();
            // The body must hold a JSON object, since the parsed bean is used at once for its
            // orderId.
            DividOrderBean dividOrder = gson.fromJson(responseInfo, new DividOrderTypeToken(this).getType());
            Bundle bundle = new Bundle();
            bundle.putString("orderId", dividOrder.orderId);
            bundle.putBoolean("toOrderList", true);
            activity.openActivity(VehicleControlActivity2.class, bundle);
            // finish runs after openActivity, so the next screen is started before this one ends.
            activity.finish();
        } else {
            activity.showToast("网络连接不可用，请稍后重试！");
        }
    }

    @Override
    public void onPairResult(String failCode, String detailInfo) {
        activity.dismissProgress();
        // ec00040 offers the order list on confirm; cancel only closes the notice.
        if ("ec00040".equalsIgnoreCase(failCode)) {
            activity.dismissCommitDialog();
            View v = View.inflate(activity, R.layout.dialog_common_tips, null);
            TextView tipText = (TextView) v.findViewById(R.id.tv_content_tips);
            tipText.setText("您有尚未完结的订单,是否立即查看");
            tipText.setGravity(Gravity.CENTER);
            activity.noticeDialog.setButtonText("确认", "取消");
            activity.noticeDialog.setContent("温馨提示", tipText, new OrderListRedirectCallback(this), new DialogCancelCallback(this));
            activity.noticeDialog.show();
        } else if ("ec00081".equalsIgnoreCase(failCode)) {
            View v = View.inflate(activity, R.layout.dialog_common_tips, null);
            TextView tipText = (TextView) v.findViewById(R.id.tv_content_tips);
            // Unlike ec00040, this shows the server's detailInfo text.
            tipText.setText("\t\t" + detailInfo);
            tipText.setGravity(Gravity.LEFT);
            activity.noticeDialog.setContent("温馨提示", tipText, new OrderListRedirectCallback2(this));
            activity.dismissCommitDialog();
            // When state is not 0 the dialog is prepared but not shown.
            if (activity.state == 0) {
                activity.noticeDialog.show();
            }
        } else if ("ec00104".equalsIgnoreCase(failCode)) {
            // These three codes each use a new TipDialog instead of noticeDialog; their callbacks
            // dismiss that instance.
            TipDialog tipDialog = new TipDialog(activity, false);
            tipDialog.setContent("温馨提示", "您的账户尚未充值保证金，请先充值保证金。", "充值", "取消",
                    new BailRedirectCallback(this, tipDialog),
                    new BailCancelCallback(this, tipDialog));
            tipDialog.show();
        } else if ("ec00026".equalsIgnoreCase(failCode)) {
            TipDialog tipDialog = new TipDialog(activity, false);
            tipDialog.setContent("温馨提示", "您的租客信息尚未审核，请先通过资质审核。", "确定", null,
                    new MimeRedirectCallback(this, tipDialog), null);
            tipDialog.show();
        } else if ("ec00028".equalsIgnoreCase(failCode)) {
            TipDialog tipDialog = new TipDialog(activity, false);
            tipDialog.setContent("温馨提示", "您的账户已被限制使用，请联系客服人员。", "确定", null,
                    new FinishActivityCallback(this, tipDialog), null);
            tipDialog.show();
        } else if (!StringUtils.isEmpty(detailInfo)) {
            View v = View.inflate(activity, R.layout.dialog_common_tips, null);
            TextView tipText = (TextView) v.findViewById(R.id.tv_content_tips);
            tipText.setText("\t\t" + detailInfo);
            tipText.setGravity(Gravity.LEFT);
            activity.noticeDialog.setContent("温馨提示", tipText, new FinishAfterTipCallback(this));
            activity.dismissCommitDialog();
            if (activity.state == 0) {
                activity.noticeDialog.show();
            }
        }
    }

    /**
     * Network errors and onMessage only close the progress and show no toast, unlike the
     * empty-body case.
     */
    @Override
    public void onError(VolleyError error) {
        activity.dismissProgress();
    }

    @Override
    public void onMessage(String failMsg) {
        activity.dismissProgress();
    }
}
