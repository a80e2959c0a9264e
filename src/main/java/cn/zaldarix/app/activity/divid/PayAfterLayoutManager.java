package cn.zaldarix.app.activity.divid;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A linear layout manager whose override getExtraLayoutSpace returns 400 for every state.
 */
class PayAfterLayoutManager extends LinearLayoutManager {
    final PayAfterMapActivity activity;

    PayAfterLayoutManager(PayAfterMapActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getExtraLayoutSpace(android.support.v7.widget.RecyclerView.State state) {
        return 400;
    }
}
