/*
 * Continues a payment once the pay-state check replies, according to payType: 1 parses a
 * CanPayBean into the presenter, records the amount as its money and starts Alipay; 2 asks the
 * presenter to create an order for the amount. Errors and network failures end the loading state,
 * and an error's message is shown when present.
 */
package cn.zaldarix.app.activity.balance;

import cn.zaldarix.app.bean.CanPayBean;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import java.math.BigDecimal;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

class PayStateCallback extends ApiCallback {
    final String amount;
    final BalancePresenterImpl presenter;
    final int payType;

    PayStateCallback(BalancePresenterImpl balancePresenter, int type, String str) {
        presenter = balancePresenter;
        payType = type;
        amount = str;
    }

    @Override
    public void onSuccess(String response) {
        if (StringUtils.isEmpty(response)) {
            presenter.view.hideLoading();
        }
        if (payType == 1) {
            if (!StringUtils.isEmpty(response)) {
                presenter.payInfo = JsonUtils.fromJson(response, CanPayBean.class);
                if (presenter.payInfo != null) {
                    presenter.money = new BigDecimal(0.0d);
                    // Replaces the zero set just above; the amount must be decimal text, so
                    // "12.50" gives 12.50, while other text makes the constructor throw
                    // NumberFormatException.
                    presenter.money = new BigDecimal(this.amount);
                    presenter.view.hideLoading();
                    presenter.startAliPay();
                }
            }
        } else if (payType == 2) {
            presenter.createOrder(this.amount);
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        presenter.view.hideLoading();
        if (!StringUtils.isEmpty(errorMsg)) {
            presenter.view.showMessage(errorMsg);
        }
    }

    @Override
    public void onFailure(VolleyError error) {
        presenter.view.hideLoading();
    }
}
