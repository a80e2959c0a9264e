/*
 * Shows a recharge history list on an XListView with pull-to-refresh and load-more turned off.
 * initList binds a RechargeLogAdapter to the logs list once. Each onResume rebuilds that same list
 * from three fixed entries built in code and notifies the adapter. No network request is made.
 */
package cn.zaldarix.app.activity.person;

import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.zaldarix.app.adapter.TextHolder;
import cn.zaldarix.app.bean.RechargeLogBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.views.XListView;
import cn.zaldarix.zhidao.R;

import java.util.ArrayList;
import java.util.List;

public class RechargeLogActivity extends BaseActivity {
    private XListView listView;
    private Toolbar toolbar;

    private List<RechargeLogBean> logs;

    private RechargeLogAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_log;
    }

    @Override
    public void initView() {
        findViews();
        initList();
    }

    private void initList() {
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.recharge_log);
        // The adapter keeps this same list instance, so onResume must change it in place rather
        // than assign a new list.
        logs = new ArrayList<>();
        adapter = new RechargeLogAdapter(this,
                logs,
                this,
                TextHolder.class,
                R.layout.item_recharge_log);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RechargeLogBean test1 = new RechargeLogBean();
        test1.id = "1";
        test1.rechargeValue = "5000.00";
        test1.date = "2015-06-30 18:30:00";
        test1.tradeNumber = "243432435435435";
        RechargeLogBean test2 = new RechargeLogBean();
        test2.id = "2";
        test2.rechargeValue = "5000.00";
        test2.date = "2015-06-30 18:30:00";
        test2.tradeNumber = "243432435435435";
        RechargeLogBean test3 = new RechargeLogBean();
        test3.id = "3";
        test3.rechargeValue = "5000.00";
        test3.date = "2015-06-30 18:30:00";
        test3.tradeNumber = "243432435435435";
        // Clearing before adding keeps the list at exactly three entries; without it, every resume
        // would append three more.
        logs.clear();
        logs.add(test1);
        logs.add(test2);
        logs.add(test3);
        // Needed because the list was changed directly; otherwise the ListView keeps showing the
        // old rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void widgetClick(View v) {

    }

    private void findViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        listView = (XListView) findView(R.id.xlistview);
    }
}
