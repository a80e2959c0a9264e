/*
 * Forwards the swipe-to-refresh gesture to the fragment's refresh, which resets paging and reloads
 * page 0.
 */
package cn.zaldarix.app.fragment.Base;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseListFragment fragment;

    RefreshListener(BaseListFragment baseListFragment) {
        fragment = baseListFragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
