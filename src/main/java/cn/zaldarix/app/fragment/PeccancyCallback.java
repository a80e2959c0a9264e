/*
 * Handles the violation-list request for VioCenterFragment: it shows loading on start, parses
 * successful JSON into PeccancyBean rows merged into the fragment's paged list, and sends failures
 * and errors to showError with the default text. Results, failures and errors all clear the
 * loading flag.
 */
package cn.zaldarix.app.fragment;

import android.view.View;

import cn.zaldarix.app.bean.PeccancyBean;
import cn.zaldarix.app.tools.ResponseCallback;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class PeccancyCallback extends ResponseCallback {
    final VioCenterFragment fragment;

    PeccancyCallback(VioCenterFragment vioCenterFragment) {
        fragment = vioCenterFragment;
    }

    @Override
    public void onFailure(HttpException httpException, String s) {
        fragment.showError(null);
        fragment.loading = false;
    }

    @Override
    public void onLoading(long l, long l2, boolean z) {
        fragment.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onResult(String result) {
        System.out.println("刷新res" + result);
        List<PeccancyBean> lists = new Gson().fromJson(result, new PeccancyListToken(this).getType());
        // Page 0 is a fresh load or refresh, so the old rows are replaced rather than appended to.
        if (fragment.page == 0) {
            fragment.items.clear();
        }
        fragment.items.addAll(lists);
        fragment.refreshLayout.post(new RefreshRunnable(this));
        if (fragment.items.size() == 0) {
            fragment.tipView.setText("恭喜您暂时没有违章记录...");
            fragment.groundLayout.setVisibility(View.VISIBLE);
            fragment.loading = false;
        } else {
            fragment.groundLayout.setVisibility(View.GONE);
            // A short page ends paging: with pageSize 5, a response of 3 rows turns autoLoad off,
            // yet page still moves from 0 to 1.
            if (lists.size() < fragment.pageSize) {
                fragment.setAutoLoad(false);
            }
            VioCenterFragment vioCenterFragment = fragment;
            vioCenterFragment.page = fragment.page + 1;
            fragment.loading = false;
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String s, String s2) {
        fragment.showError(null);
        fragment.loading = false;
    }

    @Override
    public void onStart() {
        fragment.showLoading();
    }
}
