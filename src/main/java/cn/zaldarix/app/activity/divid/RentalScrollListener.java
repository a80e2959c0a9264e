/*
 * Drives paging for the rental list. onScrolled records the last visible position, and
 * onScrollStateChanged uses it to request the next page. isBti decides which adapter and which
 * loader apply.
 */
package cn.zaldarix.app.activity.divid;

import android.support.v7.widget.RecyclerView;

class RentalScrollListener extends RecyclerView.OnScrollListener {
    final DividTimeRentalActivity2 activity;

    RentalScrollListener(DividTimeRentalActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // load the next page once scrolling stops on the last item
        if (activity.isBti) {
            // The check holds only at the end. Example: with 11 adapter items, the last visible
            // position must be 10 when scrolling goes idle for the load with "1" to fire.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.lastVisiblePosition + 1 == activity.reserveAdapter.getItemCount()) {
                DividTimeRentalActivity2.callLoadBookCars(activity, "1");
            }
        } else {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.lastVisiblePosition + 1 == activity.dividAdapter.getItemCount()) {
                DividTimeRentalActivity2.callLoadDividCars(activity, "1");
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Saved on every scroll step, so the value is current when the idle state arrives.
        activity.lastVisiblePosition = activity.layoutManager.findLastVisibleItemPosition();
    }
}
