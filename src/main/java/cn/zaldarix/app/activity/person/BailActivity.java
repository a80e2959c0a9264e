/*
 * Shows the deposit (bail) amount and offers either a recharge or a refund action, depending on
 * the amount and on whether payment was online. Each onResume shows a loading dialog and requests
 * BAIL_INFO through BailCallback. updateBailStatus then sets the amount, the action label, the
 * click listener and the info text. Clicking the action checks its label text: "充值" opens
 * DividTimePayActivity with a JSON order carrying needPay, and "退款" opens a confirmation TipDialog
 * whose listeners receive this activity. requestRefundInfo posts to BAIL_REFUND.
 */
package cn.zaldarix.app.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.activity.divid.DividTimePayActivity;
import cn.zaldarix.app.bean.DividOrderBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;
import lib.common.util.JsonUtils;
import lib.common.util.LoadingDialog;
import lib.common.util.StringUtils;

/**
 * 保证金
 */
public class BailActivity extends BaseActivity {


    private TextView bailAmountText;
    private TextView actionText;
    private Toolbar toolbar;
    private TextView infoText;
    TipDialog noticeDialog;
    String orderNumber;
    /**
     * A String field that supplies the amount for the recharge order; nothing in this class
     * assigns it. It is separate from the double needPay parameter of updateBailStatus, which
     * hides it inside that method.
     */
    String needPay;
    String bailAmount;
    LoadingDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bail;
    }

    @Override
    public void initView() {

        initProgressDialog();

        initViews();
    }

    private void initProgressDialog() {
        progressDialog = new LoadingDialog(this);
    }

    @Override
    protected void onResume() {
        // Requested on every resume, so returning from the payment screen shows fresh data; the
        // request is sent before super.onResume.
        requestBailInfo();
        super.onResume();
    }

    final void requestBailInfo() {
        progressDialog.show();
        NetHelper.request(this, ApiUrls.BAIL_INFO, null, new BailCallback(this));
    }

    /**
     * payType 1, amount 0, needPay 50 gives the label 充值, a clickable action and the
     * online-recharge text. payType 1, amount 200 gives 退款 and the online-refund text. payType 0
     * leaves the label empty and sets only the info text. A negative amount or any other payType
     * changes only the amount.
     */
    public void updateBailStatus(double amount, double needPay, int payType) {
        //处理金额和操作显示
        String amountStr = StringUtils.formatMoney(amount);
        // Clearing the label and listener first stops a stale action from a previous call staying
        // active.
        setAmountAndAction(amountStr, "");
        actionText.setOnClickListener(null);
        //      线上
        if (1 == payType) {

            //充值和退款列表的数据不能同时出现
            if (amount == 0) {
                // When needPay is 0 the label stays empty and nothing is clickable, but the
                // online-recharge text is still shown.
                if (0 < needPay) {
                    setAmountAndAction(amountStr, "充值");
                    actionText.setOnClickListener(this);
                }
                updateStatusText(PayOperation.ONLINE_PAY_RECHARGE);
            } else if (0 < amount) {
                //退款
                setAmountAndAction(amountStr, "退款");
                actionText.setOnClickListener(this);
                updateStatusText(PayOperation.ONLINE_PAY_REFUND);
            }

        } else if (0 == payType) {

            if (0 == amount) {
                updateStatusText(PayOperation.OFFLINE_PAY_RECHARGE);
            } else if (0 < amount) {
                updateStatusText(PayOperation.OFFLINE_PAY_REFUND);

            }
        }

    }

    public void updateStatusText(PayOperation status) {

        // -1 marks "no match", so an unknown status leaves infoText unchanged.
        int stringSrc = -1;

        switch (status) {
            case OFFLINE_PAY_RECHARGE:
                stringSrc = R.string.bond_shop_recharge;
                break;
            case OFFLINE_PAY_REFUND:
                stringSrc = R.string.bond_shop_refund;
                break;
            case ONLINE_PAY_RECHARGE:
                stringSrc = R.string.bond_app_recharge;
                break;
            case ONLINE_PAY_REFUND:
                stringSrc = R.string.bond_app_refund;
                break;
            default:
                break;

        }

        if (-1 != stringSrc) {
            infoText.setText(stringSrc);
        }


    }

    private void setAmountAndAction(String amount, String action) {
        // The amount is prefixed with ￥ and the action label replaces any previous one.
        bailAmountText.setText("￥" + amount);
        actionText.setText(action);
    }

    private void initViews() {
        toolbar = findView(R.id.toolbar);
        ToolbarHelper.setupBackToolbarWithIcon(this, toolbar, R.string.bail);
        // tv_value is the id that widgetClick handles.
        actionText = findView(R.id.tv_value);

        bailAmountText = findView(R.id.tv_bail);
        infoText = findView(R.id.tv_info);
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_value:
                // The action is chosen by the label text, so these strings must match exactly the
                // labels set in updateBailStatus.
                String payOperationStr = actionText.getText().toString();
                if (payOperationStr.equals("充值")) {
                    //充值
                    //进入支付页面
                    DividOrderBean bean = new DividOrderBean();
                    //保证金
                    bean.orderType = 8;
                    bean.needPay = needPay;
                    // Both fields take the String needPay, which may be null if it was never set.
                    bean.orderAmount = bean.needPay;
                    Bundle bundle = new Bundle();
                    // The order travels as JSON under the "order" key of the intent extras.
                    String str = JsonUtils.toJson(bean);
                    bundle.putString("order", str);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(this, DividTimePayActivity.class);
                    startActivity(intent);
                } else if (payOperationStr.equals("退款")) {
                    //                  请求退款
                    //弹出  对话框
                    noticeDialog = new TipDialog(this, true);
                    String title = getResources().getString(R.string.notice);
                    String desc = getResources().getString(R.string.content2);
                    String leftBtn = getResources().getString(R.string.left1);
                    String rightBtn = getResources().getString(R.string.right);
                    // Both listeners receive this activity; requestRefundInfo is package-visible,
                    // so classes in this package can call it.
                    noticeDialog.init(title, desc, leftBtn, rightBtn, new BailRetryListener(this), new BailDismissListener(this));
                    noticeDialog.show();

                }
        }

    }

    /**
     * Shows the dialog and posts to BAIL_REFUND with no parameters; BailRequestCallback handles
     * the result.
     */
    final void requestRefundInfo() {
        progressDialog.show();
        NetHelper.request(this, ApiUrls.BAIL_REFUND, null, new BailRequestCallback(this));

    }
}
