/*
 * Handles the paged transactions request. Start and progress keep the refresh spinner on, while
 * failure and error stop it and clear loading. A result is parsed with Gson into a raw list, which
 * replaces the items on page 0 and is appended otherwise.
 */
package cn.zaldarix.app.fragment;

import android.view.View;

import cn.zaldarix.app.tools.ResponseCallback;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class TransactionCallback extends ResponseCallback {
    final TransactionFragment fragment;

    TransactionCallback(TransactionFragment transactionFragment) {
        this.fragment = transactionFragment;
    }

    @Override
    public void onStart() {
        fragment.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        fragment.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onFailure(HttpException e, String message) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.loading = false;
    }

    @Override
    public void onError(String message, String result) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.loading = false;
    }

    @Override
    public void onResult(String data) {
        Gson gson = new Gson();
        List trades = gson.fromJson(data, new TradeListToken(this).getType());
        // Page 0 is a fresh load, so earlier transactions are dropped.
        if (fragment.page == 0) fragment.items.clear();
        fragment.items.addAll(trades);
        if (fragment.items.size() == 0) {
            // An empty list posts ClearEmptyHintTask on groundLayout instead of advancing the
            // page.
            fragment.groundLayout.post(new ClearEmptyHintTask(this));
        } else {
            // A short page turns auto-load off; for example, 3 trades with a page size of 10.
            if (trades.size() < fragment.pageSize) {
                fragment.setAutoLoad(false);
            }
            fragment.page++;
            fragment.refreshLayout.post(new RefreshDoneTask(this));

            fragment.loading = false;
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
