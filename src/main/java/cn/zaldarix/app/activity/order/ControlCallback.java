/*
 * Handles the server reply to a vehicle control command by branching on the activity's
 * controlType, which must still hold the type that was sent. On success it shows a per-command
 * toast, refreshes the order after unlocking, checks and locates the car after a find request, or
 * posts the order id and opens the control panel after a return. Errors are routed by server code
 * to toasts, to dialogs that reuse the activity's shared tipText view, or to the generic error
 * view whose retry resends the command through ControlActionClickListener. Both paths call
 * releaseResources first.
 */
package cn.zaldarix.app.activity.order;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import cn.zaldarix.app.bean.VehicleControlModle;
import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.app.tools.ToastHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;

import de.greenrobot.event.EventBus;

import lib.common.util.JsonUtils;
import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

/**
 * 控制回调实现
 */
class ControlCallback extends ApiCallback {

    final VehicleControlActivity2 activity;

    ControlCallback(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Logger.log("VehicleControlActivity", "控制请求 数据返回\n:" + result);
        // Runs before any branching, so the early returns in the find-car case still release.
        activity.releaseResources();
        if (activity.controlType == 1) {// 开锁
            Toast.makeText(activity.getApplicationContext(), "开锁成功", Toast.LENGTH_SHORT).show();
            activity.refreshOrderDetail();
        } else if (activity.controlType == 2) {// 锁车
            Toast.makeText(activity.getApplicationContext(), "锁车成功", Toast.LENGTH_SHORT).show();
        } else if (activity.controlType == 3) {
            Toast.makeText(activity.getApplicationContext(), "消息已发送", Toast.LENGTH_SHORT).show();
        } else if (activity.controlType == 4) {// 寻车
            if (!StringUtils.isEmpty(result)) {
                Logger.log("VehicleControlActivity", "寻车   ： " + result);
                // The parsed model replaces the activity's previous one even when parsing yields
                // null, so a failed parse clears the last known car data before the toast.
                activity.vehicleControlModel = JsonUtils.fromJson(result, VehicleControlModle.class);
                if (null == activity.vehicleControlModel) {
                    ToastHelper.showToast("车辆信息获取失败,请重新寻车");
                    return;
                }
                // A zero or negative coordinate counts as no position, e.g. latitude 0.0 shows the
                // no-location dialog and onCarFound is never reached.
                if (activity.vehicleControlModel.latitude <= 0 || activity.vehicleControlModel.longitude <= 0) {
                    TipDialog confirmDialog = new TipDialog(activity, false);
                    confirmDialog.setContent("温馨提示", "抱歉，暂无车辆的定位信息。", "确定", null, null, null);
                    confirmDialog.show();
                    return;
                }
                activity.onCarFound();
            } else {
                Log.e("result", "data=null");
            }
        } else if (activity.controlType == 5) {// 还车
            // The order id is posted on the default EventBus before the control panel is shown
            // anchored at returnCarButton.
            EventBus.getDefault().post(activity.orderId);
            activity.controlPanel.showAt(activity.returnCarButton);
        }
    }

    @Override
    public void onError(String code, String message) {
        activity.releaseResources();
        Logger.log("VehicleControlActivity", "数据返回显示提示信息:" + message);
        Logger.log("VehicleControlActivity", "数据返回code值: " + code);
        // An already returned order is not treated as an error: after the toast and the posted
        // order id, this screen finishes and the order detail opens.
        if ("ic0016".equals(code)) {// 该订单已还车
            ToastUtils.show(activity.getApplicationContext(), "已还车");
            EventBus.getDefault().post(activity.orderId);
            activity.finish();
            activity.openOrderDetail();

        } else if ("ec00013".equals(code)) {
            // For this code only types 1, 2, 3 and 5 show feedback; a find-car request (type 4)
            // shows nothing.
            if (activity.controlType == 1 || activity.controlType == 3) {
                if (StringUtils.isEmpty(message)) {
                    Toast.makeText(activity.getApplicationContext(), "抱歉，请再试一次。", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            } else if (activity.controlType == 2) {
                if (StringUtils.isEmpty(message)) {
                    Toast.makeText(activity.getApplicationContext(), "抱歉，请再试一次。", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // replace removes every occurrence of the title line, e.g. "关门失败\nX" becomes
                    // "X", since the dialog already shows that text as its title.
                    final String tipString = message.replace("关门失败\n", "");
                    activity.tipText.setText(tipString);
                    activity.tipText.setGravity(Gravity.CENTER);
                    // A new TipDialog is stored in confirmDialog so GateFailDismissListener
                    // dismisses this exact instance on confirm.
                    activity.confirmDialog = new TipDialog(activity, false);
                    activity.confirmDialog.setButtons("确定", "");
                    activity.confirmDialog.setContentView("关门失败", activity.tipText,
                            new GateFailDismissListener(this), null);
                    activity.confirmDialog.show();
                }
            } else if (activity.controlType == 5) {
                if (StringUtils.isEmpty(message)) {
                    Toast.makeText(activity.getApplicationContext(), "抱歉，请再试一次。", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Same stripping as the lock case with the return-failure title, e.g.
                    // "还车失败\nX" becomes "X".
                    final String string = message.replace("还车失败\n", "");
                    activity.tipText.setText(string);
                    activity.tipText.setGravity(Gravity.CENTER);
                    activity.confirmDialog = new TipDialog(activity, false);
                    activity.confirmDialog.setButtons("确定", "");
                    activity.confirmDialog.setContentView("还车失败", activity.tipText,
                            new ReturnFailDismissListener(this), null);
                    activity.confirmDialog.show();
                }
            }
        } else if ("ec00067".equals(code) || "ec00068".equals(code)) {
            // These two codes take their dialog title from a string resource, the next pair uses a
            // fixed title; both show the server message unchanged.
            activity.showTipDialog(activity.getResources().getString(R.string.car_details_noon_title), message);
        } else if ("ec00069".equals(code) || "ec00070".equals(code)) {
            activity.showTipDialog("温馨提示", message);
        } else {
            // Any other code goes to the generic error display, whose retry click resends the
            // current command.
            activity.showError(code, message, new ControlActionClickListener(this));
        }

    }
}
