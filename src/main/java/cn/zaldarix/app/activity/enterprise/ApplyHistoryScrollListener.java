/*
 * Adds load-more to the apply history list. onScrolled records the last visible position in the
 * activity, and onScrollStateChanged uses that value to request the next page once scrolling
 * stops.
 */
package cn.zaldarix.app.activity.enterprise;

import android.support.v7.widget.RecyclerView;

class ApplyHistoryScrollListener extends RecyclerView.OnScrollListener {

	ApplyHistoryScrollListener(final ApplyHistoryListActivity activity) {
		super();
		this.activity = activity;
	}

	final ApplyHistoryListActivity activity;

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// Load the next page once scrolling stops at the last item
		if (!activity.isRefreshing && newState == RecyclerView.SCROLL_STATE_IDLE && activity.pendingCount + 1 == activity.adapter.getItemCount() && activity.hasMore) {
			// This is set before the request so that further idle events cannot start a second
			// load.
			activity.isRefreshing = true;
			activity.requestList("action_up");
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		activity.pendingCount = activity.layoutManager.findLastVisibleItemPosition();
	}
}
