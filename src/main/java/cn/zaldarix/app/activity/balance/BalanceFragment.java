/*
 * Displays the recharge options and the payment-method choice, and forwards user actions to a
 * BalancePresenter injected through setPresenter. The presenter fills the screen through
 * showCoupon, which loads the option grid, preselects the first amount and shows only the payment
 * rows listed in the coupon data. Tapping an option asks the presenter, which calls showMoney
 * back. payType and money hold the current choice; BalanceCommitSubscriber reads them when the
 * throttled commit button fires and starts payment through the presenter. Loading, toast,
 * failure-dialog and success callbacks let the presenter report progress.
 */
package cn.zaldarix.app.activity.balance;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zaldarix.app.adapter.OnItemClickListener;
import cn.zaldarix.app.bean.CouponBean;
import cn.zaldarix.app.bean.RechargeTypeBean;
import cn.zaldarix.app.manager.mvpbase.MvpBaseFragment;
import cn.zaldarix.app.tools.GridManager;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;

import com.jakewharton.rxbinding.view.RxView;

import lib.common.util.LoadingDialog;
import lib.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BalanceFragment extends MvpBaseFragment implements BalanceView, OnItemClickListener {

    @Bind(R.id.balance_recyclerView) RecyclerView mRecyclerView;
    @Bind(R.id.balance_unionpay) RelativeLayout balance_unionpay;
    @Bind(R.id.balance_alipay) RelativeLayout balance_alipay;

    @Bind(R.id.balance_cb_unionpay) CheckBox balance_cb_unionpay;
    @Bind(R.id.balance_cb_alipay) CheckBox balance_cb_alipay;
    @Bind(R.id.balance_btn_commit) Button balance_btn_commit;

    private List<RechargeTypeBean> rechargeTypes;
    private BalanceAdapter adapter;
    private LoadingDialog loadingDialog;
    private TipDialog payFailDialog;
    /**
     * Package-visible so BalanceCommitSubscriber can call pay on it; it must be set before
     * onResume, which calls start.
     */
    BalancePresenter presenter;

    /**
     * Current payment method: 2 for the balance_unionpay row and 1 for the balance_alipay row, as
     * set by unionpaySelect and alipaySelect.
     */
    int payType = 2;
    /**
     * Amount handed to pay with the unit suffix removed by showMoney; stays "0" until an option
     * has been shown.
     */
    String money = "0";

    private String unit = "元";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance;
    }

    public static BalanceFragment newInstance() {
        return new BalanceFragment();
    }

    @Override
    protected void initViews(View view, Bundle state) {
        ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(activity, "请稍后...");
        // Not cancelable, so the user cannot dismiss it while a request runs; only hideLoading
        // closes it.
        loadingDialog.setCancelable(false);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the options every time the fragment resumes, not just on first display.
        presenter.start();
    }

    @Override
    public void setPresenter(BalancePresenter presenter) {
        this.presenter = presenter;
    }

    private void initRecyclerView() {
        rechargeTypes = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        GridManager manager = new GridManager(activity, 3);
        manager.b(1);
        manager.b(true);
        manager.f();
        mRecyclerView.setLayoutManager(manager);
        // The fragment itself is the item click listener, so row taps arrive in onItemClick.
        adapter = new BalanceAdapter(activity, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // setupCommitButton needs balance_btn_commit, which initViews binds.
        setupCommitButton();
    }

    @Override public void showCoupon(CouponBean couponBean) {
        // With no recharge options the grid and amount stay as they were, but the payment rows are
        // still updated.
        if (couponBean.rechargeType != null && couponBean.rechargeType.size() > 0) {
            rechargeTypes.clear();
            rechargeTypes.addAll(couponBean.rechargeType);
            adapter.setItems(couponBean.rechargeType);
            // The first option is shown as chosen, matching the adapter's initial selectedPosition
            // of 0.
            showMoney(couponBean.rechargeType.get(0).money);
        }
        updatePayTypes(couponBean.payType);
    }

    private void updatePayTypes(List<String> payType) {
        // With more than one method both rows show and balance_unionpay is preselected. A single
        // "1" shows only balance_alipay, and a single "2" shows only balance_unionpay. Any other
        // single value, or an empty list, changes nothing.
        if(payType.size()>1){
            unionpaySelect();
            balance_unionpay.setVisibility(View.VISIBLE);
            balance_alipay.setVisibility(View.VISIBLE);
        }else if(payType.size() == 1 && "1".equals(payType.get(0))){
            alipaySelect();
            balance_unionpay.setVisibility(View.GONE);
            balance_alipay.setVisibility(View.VISIBLE);
        }else if(payType.size() == 1 && "2".equals(payType.get(0))){
            unionpaySelect();
            balance_unionpay.setVisibility(View.VISIBLE);
            balance_alipay.setVisibility(View.GONE);
        }
    }

    @Override public void showMoney(String m) {
        // Keeps the text before the first unit suffix as the amount; e.g. "50元" gives money "50"
        // while the button shows the full "50元". Text without the suffix is kept whole.
        money = m.split(unit)[0];
        balance_btn_commit.setText("立即充值¥"+ m);
    }

    @Override
    public void showPayFailed() {
        // The dialog is only created when activity is set and its state field is 0; in any other
        // state nothing is shown.
        if (activity != null && activity.state == 0) {
            payFailDialog = new TipDialog(activity, false, null);
            payFailDialog.setContent("提示", "支付失败", "确定", null, null, null);
            payFailDialog.show();
        }
    }

    @Override
    public void paySuccess() {
        showToast("支付成功");
        // Finishing the host activity closes the whole balance screen after success.
        activity.finish();
    }

    @Override
    public void showLoading() {
        // The isShowing guards make repeated show or hide calls harmless.
        if (!loadingDialog.isShowing())  loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing())  loadingDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity,msg);
    }


    @Override public void onItemClick(View v, int position) {
        // Passes the fragment's own copy of the options so the presenter can look up the tapped
        // one and call showMoney back.
        presenter.selectRecharge(rechargeTypes,position);
    }

    void setupCommitButton() {
        // throttleFirst lets the first click through and drops further clicks for 3 seconds, so a
        // double tap starts a single payment.
        RxView.clicks(balance_btn_commit)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new BalanceCommitSubscriber(this));
    }

    @OnClick(R.id.balance_unionpay) void unionpaySelect(){
        // The two CheckBoxes are kept mutually exclusive by setting both in each select method.
        payType = 2;
        balance_cb_unionpay.setChecked(true);
        balance_cb_alipay.setChecked(false);
    }

    @OnClick(R.id.balance_alipay) void alipaySelect(){
        payType = 1;
        balance_cb_unionpay.setChecked(false);
        balance_cb_alipay.setChecked(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed view hierarchy is not held by the
        // fragment.
        ButterKnife.unbind(this);
    }

}
