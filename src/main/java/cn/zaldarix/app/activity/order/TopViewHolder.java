/*
 * Holds the status, title and price text views of the order detail header; the constructor sets
 * only the activity.
 */
package cn.zaldarix.app.activity.order;

import android.widget.TextView;

public class TopViewHolder {
    public TextView statusText;
    public TextView titleText;
    public TextView priceText;

    public TopViewHolder(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;
}
