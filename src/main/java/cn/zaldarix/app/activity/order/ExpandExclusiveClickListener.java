/*
 * Accordion-style click handler for the header of one entry in orderItems. Clicking an open entry
 * closes it. Clicking a closed entry first closes every other entry with setItemExpanded and then
 * opens this one. The clicked entry always goes through setExpandedWithDeadline with the last flag
 * true, and each touched arrow turns to match.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class ExpandExclusiveClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final int position;

    ExpandExclusiveClickListener(OrderDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (activity.orderItems.get(position).expandableLayout.isExpanded()) {
            activity.setExpandedWithDeadline(activity.orderItems.get(position), false,true);
            activity.rotateArrow(activity.orderItems.get(position).arrowIcon, false);
        } else {
            for (int i = 0; i < activity.orderItems.size(); i++) {
                if (i != position) {
                    activity.setItemExpanded(activity.orderItems.get(i), false);
                    activity.rotateArrow(activity.orderItems.get(i).arrowIcon, false);
                }
            }
            activity.setExpandedWithDeadline(activity.orderItems.get(position), true,true);
            activity.rotateArrow(activity.orderItems.get(position).arrowIcon, true);
        }
    }
}
