package cn.zaldarix.app.activity.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ds;

class FixedHeightLayoutManager extends LinearLayoutManager {

    FixedHeightLayoutManager(OrderDetailPayAfterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final OrderDetailPayAfterActivity activity;

    /**
     * This override always returns 400 and ignores state.
     */
    @Override
    protected int a(ds state) {
        return 400;
    }
}
