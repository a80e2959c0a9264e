/*
 * Declares the calls BalanceFragment makes on its presenter: pay with a method code and amount,
 * and select a recharge option by its index in a list.
 */
package cn.zaldarix.app.activity.balance;

import cn.zaldarix.app.bean.RechargeTypeBean;
import cn.zaldarix.app.manager.mvpbase.MvpPresenter;

import java.util.List;

public interface BalancePresenter extends MvpPresenter {

    void pay(int payType,String money);

    void selectRecharge(List<RechargeTypeBean> rechargeTypes,int position);

}
