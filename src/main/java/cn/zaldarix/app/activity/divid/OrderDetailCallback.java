/*
 * Handles the response to a time-share order request from the after-pay detail screen. A non-empty
 * body is parsed into a DividOrderBean, and needPay picks the next screen: zero opens the order
 * detail and a positive amount opens DividTimePayActivity with the order as JSON. Both of these
 * close the time-share screens first. Fail code ec00040, fail code ec00081 and any other code with
 * detail text are shown in the shared noticeDialog, each with its own button callbacks.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.app.bean.DividOrderBean;
import cn.zaldarix.app.net.PairResultCallback;
import cn.zaldarix.zhidao.R;
import lib.common.util.JsonUtils;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

class OrderDetailCallback implements PairResultCallback {
    final DivideCarDetailActivity2PayAfter activity;

    OrderDetailCallback(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseInfo) {
        activity.dismissProgress();
        if (!StringUtils.isEmpty(responseInfo)) {
            Gson gson = new Gson();
            DividOrderBean dividOrder = gson.fromJson(responseInfo, new DividOrderBeanType(this).getType());
            // needPay must parse as a number; if it does not, or the bean is null, nothing happens
            // and currentOrder keeps its value.
            if (dividOrder != null && StringUtils.toDouble(dividOrder.needPay) != null) {
                // Exact zero means nothing is owed, so "0.00" goes here. A negative amount opens
                // no screen but still clears currentOrder below.
                if (StringUtils.toDouble(dividOrder.needPay) == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", dividOrder.orderId);
                    bundle.putBoolean("isClear", true);
                    // The time-share list and detail screens are closed first, then the detail screen opens with
                    // isClear.
                    activity.appManager.finishDividActivities();
                    activity.openActivity(OrderDetailActivity.class, bundle);
                } else if (StringUtils.toDouble(dividOrder.needPay) > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("newOrder", true);
                    // orderType is set to 1 before the bean is serialized, so the pay screen
                    // receives the order with that value.
                    dividOrder.orderType = 1;
                    bundle.putString("order", JsonUtils.toJson(dividOrder));
                    activity.appManager.finishDividActivities();
                    activity.openActivityClearTop(activity, DividTimePayActivity.class, bundle);
                }
                // Runs for zero, positive and negative amounts alike.
                SharedPrefs.putBoolean(activity.getApplicationContext(), "currentOrder", false);
            }
        } else {
            activity.showToast("网络连接不可用，请稍后重试！");
        }
    }

    @Override
    public void onPairResult(String failCode, String detailInfo) {
        activity.dismissProgress();
        // ec00040 gets a two-button notice: confirm runs DividClearOrdersCallback and cancel runs
        // DividDismissCallback.
        if ("ec00040".equalsIgnoreCase(failCode)) {
            activity.dismissCommitDialog();
            // The layout is inflated only to get its TextView, which becomes the dialog content.
            View v = View.inflate(activity, R.layout.dialog_common_tips, null);
            TextView tipText = (TextView) v.findViewById(R.id.tv_content_tips);
            tipText.setText("您有尚未完结的订单,是否立即查看");
            tipText.setGravity(Gravity.CENTER);
            activity.noticeDialog.setButtonText("确认", "取消");
            activity.noticeDialog.setContent("温馨提示", tipText, new DividClearOrdersCallback(this), new DividDismissCallback(this));
            activity.noticeDialog.show();
        } else if ("ec00081".equalsIgnoreCase(failCode)) {
            View v = View.inflate(activity, R.layout.dialog_common_tips, null);
            TextView tipText = (TextView) v.findViewById(R.id.tv_content_tips);
            // ec00081 shows a fixed arrears text and ignores detailInfo.
            tipText.setText("\t\t您有欠费的订单，请补缴欠费后再次下单。");
            tipText.setGravity(Gravity.LEFT);
            activity.noticeDialog.setContent("温馨提示", tipText, new DividReleaseCallback(this));
            activity.dismissCommitDialog();
            // The dialog is prepared in every case but is shown only when state is 0.
            if (activity.state == 0) {
                activity.noticeDialog.show();
            }
        } else if (!StringUtils.isEmpty(detailInfo)) {
            View v = View.inflate(activity, R.layout.dialog_common_tips, null);
            TextView tipText = (TextView) v.findViewById(R.id.tv_content_tips);
            tipText.setText("\t\t" + detailInfo);
            tipText.setGravity(Gravity.LEFT);
            activity.noticeDialog.setContent("请重新选择", tipText, new DividFinishCallback(this));
            activity.dismissCommitDialog();
            if (activity.state == 0) {
                activity.noticeDialog.show();
            }
        }
    }

    /**
     * Only closes the progress, with no toast.
     */
    @Override
    public void onMessage(String failMsg) {
        activity.dismissProgress();
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgress();
        activity.showToast("网络连接不可用，请稍后重试！");
    }
}
