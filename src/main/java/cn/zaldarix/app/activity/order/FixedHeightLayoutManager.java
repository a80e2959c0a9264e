/*
 * LinearLayoutManager for the pay detail list that always asks for 400 pixels of extra layout
 * space, so rows just beyond the visible area are laid out ahead of scrolling.
 */
package cn.zaldarix.app.activity.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class FixedHeightLayoutManager extends LinearLayoutManager {

    FixedHeightLayoutManager(OrderDetailPayAfterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final OrderDetailPayAfterActivity activity;

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return 400;
    }
}
