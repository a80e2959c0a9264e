/*
 * Starts a swipe refresh by setting the activity's refreshing state, then requesting the list as
 * action_down, which the list callback later hands to handleResponse.
 */
package cn.zaldarix.app.activity.enterprise;

import android.support.v4.widget.SwipeRefreshLayout;

class ApplyHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	ApplyHistoryRefreshListener(final ApplyHistoryListActivity activity) {
		this.activity = activity;
	}

	final ApplyHistoryListActivity activity;

	@Override
	public void onRefresh() {
		activity.setRefreshing(true);
		activity.requestList("action_down");
	}
}
