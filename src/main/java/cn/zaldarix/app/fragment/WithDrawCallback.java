/*
 * Handles the lifecycle of one page request for WithDrawFragment's refund list. The spinner shows
 * on start and while loading; onResult parses UserRefund items, clears them on page 0, appends,
 * posts the spinner stop and, when the list is empty, posts the empty tip. Both error paths only
 * stop the spinner and clear loading.
 */
package cn.zaldarix.app.fragment;

import android.view.View;

import cn.zaldarix.app.bean.UserRefund;
import cn.zaldarix.app.tools.ResponseCallback;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class WithDrawCallback extends ResponseCallback {

    final WithDrawFragment fragment;

    WithDrawCallback(WithDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onLoading(long count, long current, boolean isUploading) {
        fragment.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onResult(String result) {
        List<UserRefund> newItems = new Gson().fromJson(result, new RefundListTypeToken(this).getType());

        if (fragment.page == 0) {
            fragment.items.clear();
        }
        fragment.items.addAll(newItems);
        fragment.refreshLayout.post(new WithDrawRefreshStopRunnable(this));
        if (fragment.items.size() == 0) {
            // The empty tip is applied through a post to groundLayout, not set directly.
            fragment.groundLayout.post(new WithDrawEmptyRunnable(this));
        } else {
            // Paging ends on a short page measured against pageSize2, e.g. pageSize2 20 with 15
            // new refunds disables autoLoad.
            if (newItems.size() < fragment.pageSize2) {
                fragment.setAutoLoad(false);
            }
            fragment.page++;
            fragment.loading = false;
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorMessage(String returnCode, String errorMessage) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.loading = false;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.loading = false;
    }
}
