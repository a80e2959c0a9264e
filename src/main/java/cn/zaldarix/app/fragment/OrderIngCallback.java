/*
 * Handles the paged request for in-progress orders. onStart shows loading, while failures and
 * errors show the error state and clear the loading flag. onResult parses the JSON list with Gson,
 * replaces or appends the fragment's items by page, then shows an empty hint or advances the page.
 */
package cn.zaldarix.app.fragment;

import android.view.View;

import cn.zaldarix.app.bean.OrderBean;
import cn.zaldarix.app.tools.ResponseCallback;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class OrderIngCallback extends ResponseCallback {
    final OrderIngFragment fragment;

    OrderIngCallback(OrderIngFragment orderIngFragment) {
        this.fragment = orderIngFragment;
    }

    @Override
    public void onStart() {
        // The activity is updated with false while the request runs, and with true when it fails,
        // errors or returns a result.
        fragment.updateActivity(false);
        fragment.showLoading();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onFailure(HttpException e, String message) {
        // A transport failure passes null to showError, while onError passes the server's result.
        fragment.showError(null);
        fragment.loading = false;
        fragment.updateActivity(true);
    }

    @Override
    public void onError(String message, String result) {
        fragment.showError(result);
        fragment.loading = false;
        fragment.updateActivity(true);
    }

    @Override
    public void onResult(String data) {
        Gson gson = new Gson();
        List<OrderBean> orders = gson.fromJson(data, new OrderIngListTypeToken(this).getType());
        // Page 0 is a fresh load or refresh, so old items are dropped before the new ones are
        // added.
        if (fragment.page == 0) {
            fragment.items.clear();
        }
        fragment.items.addAll(orders);
        fragment.updateActivity(true);

        // This is posted with a 1 ms delay, so the spinner stops and the list redraws after this
        // callback returns.
        fragment.refreshLayout.postDelayed(new OrderIngRefreshStopRunnable(this), 1);

        if (fragment.items.size() == 0) {
            fragment.loading = false;
            fragment.repeatButton.setVisibility(View.GONE);
            fragment.tipView.setText("您没有进行中的订单...");
            fragment.groundLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.groundLayout.setVisibility(View.GONE);
            // A short page ends paging; for example, 7 orders with a page size of 10 turn
            // auto-load off.
            if (orders.size() < fragment.pageSize) {
                fragment.setAutoLoad(false);
            }
            fragment.page++;
            fragment.loading = false;
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
