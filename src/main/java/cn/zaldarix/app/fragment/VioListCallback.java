/*
 * Handles the lifecycle of one page request for VioListFragment's violation list. onStart shows
 * loading; onResult parses the JSON into PeccancyBean items, clears them first on page 0, posts
 * the spinner stop and shows either the empty tip or the list. Both error paths show the default
 * error and clear loading.
 */
package cn.zaldarix.app.fragment;

import android.view.View;

import cn.zaldarix.app.bean.PeccancyBean;
import cn.zaldarix.app.tools.ResponseCallback;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class VioListCallback extends ResponseCallback {

    final VioListFragment fragment;

    VioListCallback(VioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showLoading();
    }

    @Override
    public void onLoading(long count, long current, boolean isUploading) {
        fragment.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onResult(String result) {

        System.out.println("刷新res"+result);
        List<PeccancyBean> newItems = new Gson().fromJson(result, new PeccancyListTypeToken(this).getType());
        if (fragment.page == 0) {
            fragment.items.clear();
        }
        fragment.items.addAll(newItems);
        fragment.refreshLayout.post(new VioListRefreshStopRunnable(this));
        if (fragment.items.size() == 0) {
            fragment.tipView.setText("没有违章待查记录...");
            fragment.groundLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.groundLayout.setVisibility(View.GONE);
            // Any non-empty result turns autoLoad off, whatever its size; no page-size check is
            // made here.
            fragment.setAutoLoad(false);
            fragment.page++;
            fragment.loading = false;
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onErrorMessage(String returnCode, String errorMessage) {
        fragment.showError(null);
        fragment.loading = false;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.showError(null);

        fragment.loading = false;
    }

}
