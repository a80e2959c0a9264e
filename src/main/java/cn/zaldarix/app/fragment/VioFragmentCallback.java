/*
 * Handles the lifecycle of one page request for VioFragment's order list. onStart shows loading
 * and calls updateActivity(false); onResult parses the JSON into orders, merges them by page,
 * calls updateActivity(true), posts the spinner stop, posts a FromVioFragmentEvent on EventBus and
 * then picks the empty view or the list. Both error paths show an error, clear loading and call
 * updateActivity(true).
 */
package cn.zaldarix.app.fragment;

import android.view.View;

import cn.zaldarix.app.bean.FromVioFragmentEvent;
import cn.zaldarix.app.bean.OrderBean;
import cn.zaldarix.app.tools.ResponseCallback;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import de.greenrobot.event.EventBus;

import java.util.List;

class VioFragmentCallback extends ResponseCallback {

    final VioFragment fragment;

    VioFragmentCallback(VioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showLoading();
        fragment.updateActivity(false);
    }

    @Override
    public void onLoading(long count, long current, boolean isUploading) {
        fragment.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onResult(String result) {

        System.out.println("刷新res"+result);
        List<OrderBean> newItems = new Gson().fromJson(result, new OrderListTypeToken(this).getType());
        // Page 0 is a fresh load, so old items are dropped before appending; later pages append.
        if (fragment.page == 0) {
            fragment.items.clear();
        }

        fragment.items.addAll(newItems);
        fragment.updateActivity(true);

        fragment.refreshLayout.post(new OrderRefreshStopRunnable(this));

        EventBus.getDefault().post(new FromVioFragmentEvent());
        if (fragment.items.size() == 0) {
            fragment.loading = false;
            fragment.repeatButton.setVisibility(View.GONE);
            fragment.tipView.setText("您没有违章待查的订单...");
            fragment.groundLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.groundLayout.setVisibility(View.GONE);
            // A short page ends paging, e.g. pageSize 10 with 7 new orders turns autoLoad off,
            // while 10 new orders leave it on.
            if (newItems.size() < fragment.pageSize) {
                // 到了最后一页
                fragment.setAutoLoad(false);
            }
            fragment.page++;
            fragment.loading = false;
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorMessage(String returnCode, String errorMessage) {
        fragment.showError(errorMessage);
        fragment.loading = false;
        fragment.updateActivity(true);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.showError(null);

        fragment.loading = false;
        fragment.updateActivity(true);
    }

}
