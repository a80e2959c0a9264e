/*
 * Records the last visible position as the list scrolls and calls loadData for the next page once
 * scrolling stops with the footer visible.
 */
package cn.zaldarix.app.fragment.Base;

import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {
    final BaseListFragment fragment;

    ScrollListener(BaseListFragment baseListFragment) {
        fragment = baseListFragment;
    }

    // Loads the next page once scrolling stops on the footer row
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is SCROLL_STATE_IDLE; with 5 items the count is 6, so a lastVisible of 5 means
        // the footer is on screen.
        if (fragment.autoLoad && i == 0 && fragment.lastVisible + 1 == fragment.adapter.getItemCount() && !fragment.loading) {
            fragment.loadData();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        fragment.lastVisible = fragment.layoutManager.findLastVisibleItemPosition();
    }
}
