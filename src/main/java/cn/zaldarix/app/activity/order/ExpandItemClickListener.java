/*
 * Click handler for the header of the entry at position in orderItems. Closing an open entry
 * touches only that entry. Opening a closed entry also closes every other entry and turns its
 * arrow. Here the clicked entry uses setItemExpanded, and setExpandedWithDeadline is called only
 * for the last entry when it is among those being closed.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class ExpandItemClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final int position;

    ExpandItemClickListener(OrderDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the listener is built, so orderItems must still hold more than
        // position entries when the click arrives.
        if (activity.orderItems.get(position).expandableLayout.isExpanded()) {
            activity.setItemExpanded(activity.orderItems.get(position), false);
            activity.rotateArrow(activity.orderItems.get(position).arrowIcon, false);
        } else {
            activity.setItemExpanded(activity.orderItems.get(position), true);
            activity.rotateArrow(activity.orderItems.get(position).arrowIcon, true);
            for (int i = 0; i < activity.orderItems.size(); i++) {
                if (i != position) {
                    // The last item is collapsed through setExpandedWithDeadline with the extra
                    // flag set. The others use plain setItemExpanded.
                    if (i == activity.orderItems.size() - 1) {
                        activity.setExpandedWithDeadline(activity.orderItems.get(i), false,true);
                    } else {
                        activity.setItemExpanded(activity.orderItems.get(i), false);
                    }
                    activity.rotateArrow(activity.orderItems.get(i).arrowIcon, false);
                }
            }
        }
    }
}
