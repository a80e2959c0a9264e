/*
 * Confirm action for CheckOrderCallback's ec00040 dialog; it closes tipsDialog and opens
 * OrdersManageActivity with isClear set to true. Unlike the payment paths, it does not finish the
 * divid activities first.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;

import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.tools.ConfirmCallback;

//打开订单管理
class OpenOrdersManageAction implements ConfirmCallback {

  final CheckOrderCallback owner;

  OpenOrdersManageAction(CheckOrderCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirm() {
    owner.activity.tipsDialog.dismissDialog();
    Bundle bundle = new Bundle();
    bundle.putBoolean("isClear", true);
    owner.activity.openActivity(OrdersManageActivity.class, bundle);
  }
}
