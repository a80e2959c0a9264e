/*
 * Finishes a UnionPay order request for the balance presenter: loading ends on every outcome, a
 * non-empty success body leads to UnionPay being started, and errors or network failures show a
 * message, falling back to the generic payment-failed text when the server gives none.
 */
package cn.zaldarix.app.activity.balance;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.bean.UnionBean;
import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

/**
 * Takes the UnionPay transaction number (tn) from the response and starts UnionPay in the
 * configured environment (ApiUrls.PAY_BASE_URL).
 */
class UnionPayCallback extends ApiCallback {
    final BalancePresenterImpl presenter;

    UnionPayCallback(BalancePresenterImpl balancePresenter) {
        presenter = balancePresenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.hideLoading();
        // An empty body starts nothing and shows nothing, with loading already hidden.
        if (!StringUtils.isEmpty(response)) {
            String tn = JsonUtils.parseObject(response, UnionBean.class).tn;
            presenter.startUnionPay(tn, ApiUrls.PAY_BASE_URL);
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        presenter.view.hideLoading();
        if (!StringUtils.isEmpty(errorMsg)) {
            presenter.view.showMessage(errorMsg);
        } else {
            presenter.view.showMessage("支付失败");
        }
    }

    @Override
    public void onFailure(VolleyError error) {
        presenter.view.hideLoading();
        presenter.view.showMessage("支付失败");
    }
}
