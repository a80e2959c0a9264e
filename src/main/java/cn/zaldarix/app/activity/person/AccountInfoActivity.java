/*
 * Shows the user's withdrawable and non-withdrawable balances and links to the recharge,
 * withdrawal, bill, bail and recharge-record screens. On the first onResume it shows a loading
 * dialog and requests ACCOUNT_INFO through AccountInfoCallback. updateAmountViews then prints
 * availableFunds and cannotGetFunds and makes the three text links clickable. userName comes from
 * the "name" intent extra and is forwarded, together with availableFunds, to WithdrawalsActivity.
 */
package cn.zaldarix.app.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;
import lib.common.util.LoadingDialog;
import lib.common.util.StringUtils;

public class AccountInfoActivity extends BaseActivity {
    final static Object TAG22  = "AccountInfoActivity";
    private TextView moneyCanGetText;
    private TextView moneyCannotGetText;
    private TextView addMoneyText;
    private TextView getOutMoneyText;
    private TextView tradeDetailText;
    private Toolbar toolbar;
    private LinearLayout bailLayout;
    private LinearLayout balanceLayout;
    private String userName;
    /**
     * Package-visible and not assigned in this class; it is read by updateAmountViews and put into
     * the withdrawal bundle.
     */
    String availableFunds;     // 可提现金额
    String cannotGetFunds;     //不可提现金额


    @Override
    protected int getLayoutId() {
       return R.layout.activity_account_info;
    }

    @Override
    public void initView() {
        // progressDialog is created in initToolbarAndDialog, so this setup must run before
        // onResume calls requestAccountInfo, which shows that dialog.
        readIntentExtras();
        findViews();
        initToolbarAndDialog();

    }

    private void readIntentExtras() {
        Intent intent=getIntent();
        if (intent!=null){
            Bundle bundle=intent.getExtras();
            if (bundle!=null){

            // If there is no intent or no extras, userName stays null, and a null "name" is then
            // forwarded to the withdrawal screen.
            userName=bundle.getString("name");
            }
        }
    }
    //toolbar和进度条设置
    LoadingDialog progressDialog;
    private void initToolbarAndDialog() {
        ToolbarHelper.setupBackToolbar(AccountInfoActivity.this, toolbar, R.string.my_account);
        progressDialog=new LoadingDialog(this);
    }


    private  void findViews(){
        toolbar=findView(R.id.toolbar);
        moneyCanGetText=findView(R.id.tv_money_can_get_value);
        moneyCannotGetText=findView(R.id.tv_money_cannot_get_value);
        addMoneyText=findView(R.id.tv_add_money);
        getOutMoneyText=findView(R.id.tv_getout_money);
        tradeDetailText =findView(R.id.tv_trade_detail);
        bailLayout=findView(R.id.ll_bail);
        // Only the bail and balance rows get listeners here; the recharge, withdraw and detail
        // links become clickable only once updateAmountViews runs.
        bailLayout.setOnClickListener(this);
        balanceLayout=findView(R.id.balance_ll);
        balanceLayout.setOnClickListener(this);
    }


    @Override
    public void widgetClick(View v) {
        switch(v.getId()){
            case R.id.tv_add_money://充值
                openActivity(AccountAddMoneyActivity.class);
                break;
            case R.id.tv_getout_money://提现
                // availableFunds may still be null if the account data has not arrived yet.
                Bundle bundle=new Bundle();
                bundle.putString("name", userName);
                    bundle.putString("availableFunds",availableFunds);
                openActivity(WithdrawalsActivity.class,bundle);
                break;
            case R.id.tv_trade_detail://交易详情
               openActivity(MyBillAvtivity.class);
                break;
            case R.id.ll_bail://保证金
               openActivity(BailActivity.class);
                break;
            case R.id.balance_ll://充值交易记录
                // This row opens no screen; it requests the recharge history, and
                // AccountRechargeCallback handles the result.
                requestBalanceDetail();
                break;
        }
    }

 //充值记录
    private void requestBalanceDetail() {
        NetHelper.request(this, ApiUrls.BALANCE_DETAIL,null,new AccountRechargeCallback(this));
    }

    //从服务器获取用户信息
    boolean dataLoaded=false;
    @Override
    protected void onResume() {
        super.onResume();
        // Loads only on the first resume, so coming back from a child screen such as recharge does
        // not refresh the balances. The flag is set as soon as the request is sent, so a failed
        // load is not retried on a later resume.
        if (!dataLoaded){
            requestAccountInfo();
            dataLoaded=true;
        }
    }

   //网络请求，加载个人中心数据
    final void requestAccountInfo() {
        // The dialog is shown here, and nothing in this class dismisses it.
        progressDialog.show();
       NetHelper.request(this,ApiUrls.ACCOUNT_INFO,null,new AccountInfoCallback(this));
    }

 //给TextView设置值
    final void updateAmountViews()
    {
        addMoneyText.setOnClickListener(this);
        getOutMoneyText.setOnClickListener(this);
       tradeDetailText.setOnClickListener(this);
        // An empty value leaves the current text as it is; "12.50" is shown as ￥12.50.
        if(!StringUtils.isEmpty(availableFunds))
        {
            moneyCanGetText.setText("￥"+availableFunds);//可提现金额
        }
        if(!StringUtils.isEmpty(cannotGetFunds))
        {
            moneyCannotGetText.setText("￥"+cannotGetFunds);//不可提现金额
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
