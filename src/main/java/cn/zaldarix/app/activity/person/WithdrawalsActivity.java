/*
 * Withdrawal form: it reads the holder's name and available funds from the launching intent, shows
 * them in read-only fields, and collects an ID number and an account. Every resume requests the
 * withdrawal status. The submit button runs validateInput and posts the form to the withdraw
 * endpoint only if that passes. Both requests show the shared loading dialog and pass their
 * responses to separate callback classes built around this activity.
 */
package cn.zaldarix.app.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现界面
 */
public class WithdrawalsActivity extends BaseActivity {

    private final static Object TAG = "WithdrawalsActivity";

    private Toolbar toolbar;

    // 控件
    EditText moneyEdit;
    EditText nameEdit;
    EditText cardAuthEdit;
    CheckBox alipayCheck;
    RelativeLayout aliAccountLayout;
    private EditText aliAccountEdit;
    View deadlineView;
    Button ransomButton;

    // 传递过来的信息
    String name;
    /**
     * Passed in as a string and used as is: shown with a currency sign, parsed only for the
     * positive check, and sent unchanged as the money parameter.
     */
    String availableFunds;

    // 提交的信息
    private String credentials;
    /**
     * Along with credentials above, this is filled by validateInput and read by submitWithdrawal,
     * so a submission always carries the values that were just validated.
     */
    private String accountNumber;

    // 提示框
    LoadingDialog loadingDialog;
    TipDialog messageDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.withdrawals);
        // initData has to run before setupViews, which shows and masks name and availableFunds.
        // findViews also has to run before setupViews, which uses every widget it looks up.
        initData();
        findViews();
        setupViews();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                name = bundle.getString("name");
                availableFunds = bundle.getString("availableFunds");

                Logger.debug(TAG, "传递过来的name = " + name);
                Logger.debug(TAG, "传递过来的availableFunds = " + availableFunds);
            }
        }
    }

    private void setupViews() {
        // to limit the length of the ID number
        final int cardInputLength = 20;
        // The ID number field takes at most 20 characters, and the LengthFilter drops any input
        // past that.
        cardAuthEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cardInputLength)});
        cardAuthEdit.addTextChangedListener(new AmountTextWatcher(this));

        // 第一个默认提示信息
        messageDialog = new TipDialog(this, false, new WithdrawalsActionListener(this));
        // The dialog created just above gets the success text and a finish listener bound to this
        // activity. Here it is only prepared, not shown.
        String message = getResources().getString(R.string.withdraws_success);
        messageDialog.setContent("提示", message, "确定", null, new WithdrawalsFinishListener(this), null);
        // loadUserInfo and submitWithdrawal both show this dialog, so it must exist before either
        // of them runs.
        loadingDialog = new LoadingDialog(this);


        // The listener is attached before setChecked(true). If the box starts unchecked, the
        // default selection therefore also goes through WithdrawalsCheckListener.
        alipayCheck.setOnCheckedChangeListener(new WithdrawalsCheckListener(this));
        // 默认为选中状态
        alipayCheck.setChecked(true);

        // 默认为不可操作状态
        moneyEdit.setEnabled(false);
        // The amount and name come from the intent and are for display only, so both fields are
        // disabled and made unfocusable.
        moneyEdit.setFocusable(false);
        nameEdit.setEnabled(false);
        nameEdit.setFocusable(false);
        ransomButton.setOnClickListener(this);
        if (!StringUtils.isEmpty(availableFunds)) {
            moneyEdit.setText("￥" + availableFunds);
        }
        if (!StringUtils.isEmpty(name)) {
            // The first character is replaced by an asterisk, and the masked text also overwrites
            // name itself. A one-character name becomes just the asterisk.
            name = "*" + name.substring(1);
            nameEdit.setText(name);
        }
    }

    private void findViews() {
        moneyEdit = (EditText) findView(R.id.et_withdraws_money);
        nameEdit = (EditText) findView(R.id.et_name);
        cardAuthEdit = (EditText) findView(R.id.et_auth_card);
        alipayCheck = (CheckBox) findView(R.id.cbx_alipay);
        aliAccountLayout = (RelativeLayout) findView(R.id.rl_input_ali_account);
        aliAccountEdit = (EditText) findView(R.id.et_ali_account);
        deadlineView = findView(R.id.view_deadline);
        ransomButton = (Button) findView(R.id.btn_ransom);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ransom:
                // 验证输入状态
                if (validateInput()) {
                    // 提交
                    submitWithdrawal();
                }
                break;
        }

    }

    /**
     * 表单验证
     */
    private boolean validateInput() {

        // The checks stop at the first failure and show a single toast. The order is: payment
        // method selected, then a positive amount, then a non-empty ID number, then a non-empty
        // account.
        if (!alipayCheck.isChecked()) {
            ToastUtils.show(this, "请选择提现方式");
        } else {

            // 如果availableFunds为空或者为0不能进行任何操作
            Double money = StringUtils.parseDouble(availableFunds);
            // A null parse result, zero or a negative amount blocks the request. For example, 0.00
            // parses to 0 and is rejected.
            if (money == null || money <= 0) {
                ToastUtils.show(this, "您的可退款金额不可以操作");
            } else {
                credentials = cardAuthEdit.getText().toString();
                if (StringUtils.isEmpty(credentials)) {
                    ToastUtils.show(this, "请输入您的证件号");
                } else {
                    accountNumber = aliAccountEdit.getText().toString();
                    if (StringUtils.isEmpty(accountNumber)) {
                        ToastUtils.show(this, "请输入您的支付宝账户");
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 每次进入的时候都要进行调用
     */
    @Override
    protected void onResume() {
        // The status is requested on every resume, including a return from another screen, so the
        // loading dialog appears each time.
        super.onResume();
        // 调用接口
        loadUserInfo();
    }

    /**
     * 提交退现信息
     */
    private void submitWithdrawal() {
        // The button is disabled before the request goes out, so repeated taps cannot send a
        // second withdrawal from this screen.
        ransomButton.setEnabled(false);
        loadingDialog.show();

        // The money value is the full available balance from the intent, not an amount the user
        // typed.
        Map<String, String> params = new HashMap<>();
        // 类型
        params.put("type", "2");
        // 提款的金额
        params.put("money", availableFunds);
        // 提款的支付宝账号
        params.put("accountNumber", accountNumber);
        // 证件号
        params.put("credentials", credentials);
        Logger.debug(TAG,params);
        NetHelper.request(this, ApiUrls.WITHDRAW_URL, params, new WithdrawalsSubmitCallback(this));
    }

    public void loadUserInfo() {
        loadingDialog.show();
        NetHelper.request(this, ApiUrls.WITHDRAW_STATUS_URL, null, new WithdrawalsStatusCallback(this));
    }
}
