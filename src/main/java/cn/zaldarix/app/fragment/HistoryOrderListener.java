/*
 * Handles replies to the history-order request by parsing the JSON into a list and appending it to
 * the fragment's items. It then switches between the empty view and the list, advances paging and
 * clears the loading flag. It writes straight into HistoryOrderFragment fields, so it shares that
 * fragment's list and page counter.
 */
package cn.zaldarix.app.fragment;

import android.view.View;

import cn.zaldarix.app.tools.ResponseCallback;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

/**
 * HistoryOrderFragment
 */
class HistoryOrderListener extends ResponseCallback {
    final HistoryOrderFragment fragment;

    HistoryOrderListener(HistoryOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String json) {
        // Gson builds the list using the type that OrderListTypeToken2 supplies.
        List orders = new Gson().fromJson(json, new OrderListTypeToken2(this).getType());
        // 把第一页数据清空
        if (fragment.page == 0) fragment.items.clear();
        fragment.items.addAll(orders);
        fragment.updateActivity(true);
        // Posting to refreshLayout queues RefreshStopRunnable on the UI thread, to run after this
        // update.
        fragment.refreshLayout.post(new RefreshStopRunnable(this));

        // 没有订单
        if (fragment.items.size() == 0) {
            // With an empty result, the retry button is hidden and the tip text is shown in place
            // of the list.
            fragment.loading = false;
            fragment.repeatButton.setVisibility(View.GONE);
            fragment.tipView.setText("您没有历史订单...");
            fragment.groundLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.groundLayout.setVisibility(View.GONE);
            // A short page ends auto-loading: with pageSize 20, a reply of 12 orders turns
            // auto-load off, while page still advances by one.
            if (orders.size() < fragment.pageSize) fragment.setAutoLoad(false);
            fragment.page++;
            fragment.loading = false;
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        fragment.showLoading();
        fragment.updateActivity(false);
    }

    @Override
    public void onLoading(long count, long current, boolean isDownloading) {
    }

    @Override
    public void onErrorMessage(String code, String msg) {
        // Both failure paths clear loading and call updateActivity(true), as the success path
        // does.
        fragment.showError(msg);
        fragment.loading = false;
        fragment.updateActivity(true);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        fragment.showError(null);
        fragment.loading = false;
        fragment.updateActivity(true);
    }
}
