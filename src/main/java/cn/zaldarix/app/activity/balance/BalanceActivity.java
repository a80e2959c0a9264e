/*
 * Hosts the balance screen. The base activity inflates activity_balance and places the fragment
 * from createFragment into balance_fragment. initPresenter then joins a BalancePresenterImpl to
 * this activity and that fragment. Payment results returned through onActivityResult are passed on
 * to the fragment as success or failure.
 */
package cn.zaldarix.app.activity.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.zaldarix.app.manager.mvpbase.MvpBaseActivity;
import cn.zaldarix.app.manager.mvpbase.MvpBaseFragment;
import cn.zaldarix.zhidao.R;

public class BalanceActivity extends MvpBaseActivity {

    private BalanceFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.balance_fragment;
    }

    @Override
    protected MvpBaseFragment createFragment() {
        fragment = BalanceFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initPresenter() {
        // No reference is kept here, because the presenter registers itself with the fragment
        // through setPresenter in its constructor. createFragment must already have set fragment,
        // since it is passed as the view.
        new BalancePresenterImpl(this,fragment);
    }

    @OnClick(R.id.balance_back) void back() {
        finish();
    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Any pay_result other than success (compared case-insensitively) counts as a failure,
            // and a null intent reports nothing.
            String result = bundle.getString("pay_result");
            if (result.equalsIgnoreCase("success")) {
                fragment.paySuccess();
            } else {
                fragment.showPayFailed();
            }
        }
    }

}
