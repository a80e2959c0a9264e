/*
 * Handles the reply to applying a coupon from CouponActivity. Every path first dismisses the
 * loading dialog; success shows the server hint in a one-button TipDialog, clears the coupon input
 * and reloads the coupon list, while a server error shows its message in the same kind of dialog.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.bean.TicketsBean;
import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.app.tools.TipDialog;
import lib.common.util.JsonUtils;
import lib.common.util.LoadingDialog;

import com.android.volley.VolleyError;

class CouponApplyCallback extends ApiCallback {
    final CouponActivity couponActivity;
    final LoadingDialog loadingDialog;

    CouponApplyCallback(CouponActivity couponActivity, LoadingDialog loadingDialog) {
        this.couponActivity = couponActivity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(String result) {
        loadingDialog.dismiss();
        TicketsBean bean = JsonUtils.fromJson(result, TicketsBean.class);
        // Each TipDialog here is a local, so the listener is handed the instance it must dismiss
        // later.
        TipDialog td = new TipDialog(couponActivity, false);
        td.setContent("温馨提示", bean.hint, "确定", null, new CouponHintListener(this, td), null);
        td.show();
        // The input is cleared and the list reloaded only on success; after an error the typed
        // code stays in the field.
        couponActivity.et_coupon.setText("");
        couponActivity.loadCoupons();
    }

    @Override
    public void onError(String status, String msg) {
        loadingDialog.dismiss();
        TipDialog td = new TipDialog(couponActivity, false);
        td.setContent("温馨提示", msg, "确定", null, new CouponErrorListener(this, td), null);
        td.show();
    }

    @Override
    public void onRequestError(VolleyError error) {
        loadingDialog.dismiss();
    }
}
