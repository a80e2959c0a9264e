/*
 * Lists the callbacks a balance presenter uses to drive its screen: loading state, options and
 * amount, messages and the payment outcome.
 */
package cn.zaldarix.app.activity.balance;

import cn.zaldarix.app.bean.CouponBean;
import cn.zaldarix.app.manager.mvpbase.MvpView;

public interface BalanceView extends MvpView<BalancePresenter> {

    void showLoading();

    void showCoupon(CouponBean couponBean);

    void showMoney(String money);

    void hideLoading();

    void showToast(String msg);

    /**
     * Delegates to showToast, so implementers get showMessage without writing it.
     */
    default void showMessage(String msg) {
        showToast(msg);
    }

    void showPayFailed();

    void paySuccess();

}
