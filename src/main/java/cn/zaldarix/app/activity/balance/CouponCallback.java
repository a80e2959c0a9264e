/*
 * Handles the coupon request's reply for the balance presenter: a success body is parsed into a
 * CouponBean and shown, an error with a message shows that message, and a network failure does
 * nothing.
 */
package cn.zaldarix.app.activity.balance;

import cn.zaldarix.app.bean.CouponBean;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

class CouponCallback extends ApiCallback {
    final BalancePresenterImpl presenter;

    CouponCallback(BalancePresenterImpl balancePresenter) {
        presenter = balancePresenter;
    }

    @Override
    public void onSuccess(String response) {
        CouponBean couponBean = JsonUtils.fromJson(response, CouponBean.class);
        presenter.view.showCoupon(couponBean);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // An error with an empty message shows nothing.
        if (!StringUtils.isEmpty(errorMsg)) {
            presenter.view.showMessage(errorMsg);
        }
    }

    @Override
    public void onFailure(VolleyError error) {
    }
}
