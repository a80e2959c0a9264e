/*
 * Handles the order check response for DivideCarDetailActivity2. Error codes select a dialog: most
 * reuse the activity's shared tipsDialog, and one builds its own TipDialog. A successful response
 * is parsed into a DividOrderBean, and its needPay routes the user either to the order detail
 * screen or to DividTimePayActivity. The dialog buttons are small action classes that hold this
 * callback as owner and reach the activity through owner.activity.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.app.bean.DividOrderBean;
import cn.zaldarix.app.net.PairResultCallback;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import lib.common.util.JsonUtils;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

class CheckOrderCallback implements PairResultCallback {

  final DivideCarDetailActivity2 activity;

  CheckOrderCallback(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onPairResult(String code, String message) {
    activity.dismissLoading();
    // For ec00040 the commit dialog is closed first; the two-button tipsDialog then offers to open
    // order management on confirm or only closes on cancel.
    if ("ec00040".equalsIgnoreCase(code)) {
      activity.dismissCommitDialog();
      View view = View.inflate(activity, R.layout.dialog_common_tips, null);
      TextView messageText = (TextView) view.findViewById(R.id.tv_content_tips);
      messageText.setText("您有尚未完结的订单,是否立即查看");
      messageText.setGravity(Gravity.CENTER);
      activity.tipsDialog.setButtonTexts("确认", "取消");
      activity.tipsDialog.setContent("温馨提示", messageText, new OpenOrdersManageAction(this), new DismissDialogAction(this));
      activity.tipsDialog.showDialog();
    } else if ("ec00081".equalsIgnoreCase(code)) {
      View view = View.inflate(activity, R.layout.dialog_common_tips, null);
      TextView messageText = (TextView) view.findViewById(R.id.tv_content_tips);
      messageText.setText("\t\t您有欠费的订单，请补缴欠费后再次下单。");
      messageText.setGravity(Gravity.LEFT);
      // This dialog has a single confirm action, which closes it and finishes the divid activities
      // through AppManager.
      activity.tipsDialog.setContent("温馨提示", messageText, new DismissAndResetSessionAction(this));
      activity.dismissCommitDialog();
      // The dialog is shown only while activity.state is 0; otherwise the content is set but stays
      // hidden.
      if (activity.state == 0) activity.tipsDialog.showDialog();
    } else if ("ec00103".equalsIgnoreCase(code)) {
      // ec00103 uses a new TipDialog that shows the server's message; the confirm action is handed
      // this instance so it can dismiss it.
      TipDialog dialog = new TipDialog(activity, false);
      dialog.setMessage("温馨提示", message, "确定", null, new DismissDialogResetAction(this, dialog), null);
      dialog.showDialog();
    } else if (!StringUtils.isEmpty(message)) {
      View view = View.inflate(activity, R.layout.dialog_common_tips, null);
      TextView messageText = (TextView) view.findViewById(R.id.tv_content_tips);
      messageText.setText("\t\t" + message);
      messageText.setGravity(Gravity.LEFT);
      activity.tipsDialog.setContent("请重新选择", messageText, new FinishActivityAction(this));
      activity.dismissCommitDialog();
      if (activity.state == 0) activity.tipsDialog.showDialog();
    }
  }

  @Override
  public void onSuccess(String result) {
    activity.dismissLoading();
    if (!StringUtils.isEmpty(result)) {
      // The DividOrderBean type comes from OrderBeanTypeToken.
      DividOrderBean bean = new Gson().fromJson(result, new OrderBeanTypeToken(this).getType());
      // A bean whose needPay does not parse as a number is ignored, and the currentOrder
      // preference is left as it was.
      if (bean != null && StringUtils.toDouble(bean.needPay) != null) {
        // Only an amount of exactly zero takes this branch: "0.00" parses to 0 and opens
        // OrderDetailActivity with orderId and isClear.
        if (StringUtils.toDouble(bean.needPay).doubleValue() == 0) {
          Bundle bundle = new Bundle();
          bundle.putString("orderId", bean.orderId);
          bundle.putBoolean("isClear", true);
          activity.accountManager.finishDividActivities();
          activity.openActivity(OrderDetailActivity.class, bundle);
        } else if (StringUtils.toDouble(bean.needPay) > 0) {
          Bundle bundle = new Bundle();
          bundle.putBoolean("newOrder", true);
          // orderType is set to 1 before serialisation, so the pay screen receives it inside the
          // "order" JSON.
          bean.orderType = 1;
          bundle.putString("order", JsonUtils.toJson(bean));
          activity.accountManager.finishDividActivities();
          activity.openActivityClearTop(activity, DividTimePayActivity.class, bundle);
        }
        // This runs after either branch, and also for a negative needPay, where no screen is
        // opened.
        SharedPrefs.putBoolean(activity.getApplicationContext(), "currentOrder", false);
      }
    } else {
      activity.showToast("网络连接不可用，请稍后重试！");
    }
  }

  @Override
  public void onMessage(String messaged) {
    // A message callback only hides loading and shows no toast.
    activity.dismissLoading();
  }

  @Override
  public void onError(VolleyError error) {
    activity.dismissLoading();
    activity.showToast("网络连接不可用，请稍后重试！");
  }
}
