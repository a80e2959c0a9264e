/*
 * Shows the progress of one withdrawal: a status line, a creation time and a list of steps.
 * readIntent takes withdrawalsId from the intent extras. setupViews binds a
 * WithdrawalsProgressAdapter to an XListView with both pull actions off. Every resume runs
 * loadProgress, which builds a WithdrawalsProgressDetailBean in memory and passes it to
 * refreshViews. refreshViews then fills the list given to the adapter and notifies it.
 */
package cn.zaldarix.app.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.adapter.TwoTextHolder;
import cn.zaldarix.app.bean.WithdrawalsProgressDetailBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.views.XListView;
import cn.zaldarix.zhidao.R;
import lib.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsDetailActivity extends BaseActivity {

    private String withdrawalsId;

    private XListView listView;

    private Toolbar toolbar;
    private TextView statusText;
    private TextView createTimeText;
    private WithdrawalsProgressDetailBean detailBean;
    /**
     * refreshViews clears and refills this same instance instead of assigning a new list.
     */
    private List<WithdrawalsProgressDetailBean.ProgressItem> progressItems;
    private WithdrawalsProgressAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals_progress_detail;
    }

    @Override
    public void initView() {
        // setupViews needs the toolbar and the list view, so it has to come after findViews.
        readIntent();
        findViews();
        setupViews();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Without an intent or extras, withdrawalsId stays null.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                withdrawalsId = bundle.getString("withdrawalsId");
            }
        }
    }

    private void findViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        statusText = (TextView) findView(R.id.tv_withdrawals_status_value);
        createTimeText = (TextView) findView(R.id.tv_withdrawals_create_time_value);
        // The view under this id must be an XListView, or the cast fails.
        listView = (XListView) findView(R.id.xlistview);
    }

    private void setupViews() {
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.withdrawals_progress_detail);

        progressItems = new ArrayList<>();
        adapter = new WithdrawalsProgressAdapter(this, progressItems, this, TwoTextHolder.class, R.layout.item_withdrawals_progress);
        listView.setAdapter(adapter);

        // Both pull gestures are off: all steps are shown at once, with no refresh or paging.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress is rebuilt on every resume, so coming back to the screen replaces the list
        // contents.
        loadProgress();
    }

    private void loadProgress() {
        // Each call builds a new bean and adds its six steps in display order.
        detailBean = new WithdrawalsProgressDetailBean();
        detailBean.id = "1";
        detailBean.cteate_time = "2014-12-21";
        detailBean.status = "提现成功";
        // detailBean.new creates the inner-class ProgressItem instances, each tied to this bean.
        WithdrawalsProgressDetailBean.ProgressItem progressItem = detailBean.new ProgressItem("2014-12-21", "发起申请");
        WithdrawalsProgressDetailBean.ProgressItem progressItem1 = detailBean.new ProgressItem("2015-07-01", "正在处理");
        WithdrawalsProgressDetailBean.ProgressItem progressItem2 = detailBean.new ProgressItem("2016-07-01", "正在待查违章");
        WithdrawalsProgressDetailBean.ProgressItem progressItem3 = detailBean.new ProgressItem("2017-07-01", "待查违章进行中");
        WithdrawalsProgressDetailBean.ProgressItem progressItem4 = detailBean.new ProgressItem("2018-07-01", "待查违章结束");
        WithdrawalsProgressDetailBean.ProgressItem progressItem5 = detailBean.new ProgressItem("2019-07-01", "提现成功");
        List<WithdrawalsProgressDetailBean.ProgressItem> progressItemList = new ArrayList<>();
        progressItemList.add(progressItem);
        progressItemList.add(progressItem1);
        progressItemList.add(progressItem2);
        progressItemList.add(progressItem3);
        progressItemList.add(progressItem4);
        progressItemList.add(progressItem5);
        detailBean.items = progressItemList;

        refreshViews();
    }

    private void refreshViews() {
        // Each field is applied only when it is present. An empty status or time leaves the
        // TextView's previous text.
        if (detailBean != null) {
            if (!StringUtils.isEmpty(detailBean.status)) {
                statusText.setText(detailBean.status);
            }

            if (!StringUtils.isEmpty(detailBean.cteate_time)) {
                createTimeText.setText(detailBean.cteate_time);
            }

            // A null or empty item list keeps the previous rows instead of clearing them. A
            // non-empty one, such as the six steps built above, replaces them.
            if (detailBean.items != null && detailBean.items.size() > 0) {
                progressItems.clear();
                progressItems.addAll(detailBean.items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
