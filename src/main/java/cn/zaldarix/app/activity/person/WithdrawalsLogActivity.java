/*
 * Lists withdrawal log entries in an XListView with both pull actions off. initView finds the
 * toolbar and list, then setupList sets up the toolbar and binds a WithdrawalsLogAdapter that uses
 * the item_recharge_log row layout. Every onResume builds three WithdrawalsLogBean entries in
 * memory, puts them in place of the list contents and notifies the adapter.
 */
package cn.zaldarix.app.activity.person;

import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.zaldarix.app.adapter.ThreeTextButtonViewHolder;
import cn.zaldarix.app.bean.WithdrawalsLogBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.views.XListView;
import cn.zaldarix.zhidao.R;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsLogActivity extends BaseActivity {

    private XListView listView;

    private WithdrawalsLogAdapter adapter;
    private List<WithdrawalsLogBean> logs;
    private Toolbar toolbar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals_log;
    }

    @Override
    public void initView() {
        findViews();
        // findViews must run first, because setupList uses the toolbar and list view it finds.
        setupList();
    }

    private void setupList() {
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.withdrawals_log);

        // onResume clears and refills this same instance and never assigns a new list.
        logs = new ArrayList<>();
        adapter = new WithdrawalsLogAdapter(this, logs, this, ThreeTextButtonViewHolder.class, R.layout.item_recharge_log);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        WithdrawalsLogBean log1 = new WithdrawalsLogBean();
        log1.id = "1";
        log1.typeName = "提现";
        log1.withdrawalsValue = "-5000.00";
        log1.date = "2015-06-30 18:30:00";

        WithdrawalsLogBean log2 = new WithdrawalsLogBean();
        log2.id = "2";
        log2.typeName = "提现";
        log2.withdrawalsValue = "-5000.00";
        log2.date = "2015-06-30 18:30:00";

        WithdrawalsLogBean log3 = new WithdrawalsLogBean();
        log3.id = "3";
        log3.typeName = "提现";
        log3.withdrawalsValue = "-5000.00";
        log3.date = "2015-06-30 18:30:00";


        // Clearing first stops repeated resumes from stacking duplicates, so every resume leaves
        // exactly three rows.
        logs.clear();
        logs.add(log1);
        logs.add(log2);
        logs.add(log3);


        // This notification makes the list redraw from the refilled data.
        adapter.notifyDataSetChanged();
    }

    private void findViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        listView = (XListView) findView(R.id.xlistview);
    }

    @Override
    public void widgetClick(View v) {

    }
}
