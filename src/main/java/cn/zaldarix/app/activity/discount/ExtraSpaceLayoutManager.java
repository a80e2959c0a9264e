package cn.zaldarix.app.activity.discount;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager whose override of getExtraLayoutSpace returns a fixed 400 regardless of the state argument.
 */
class ExtraSpaceLayoutManager extends LinearLayoutManager {

    final DiscountActivity2 activity;

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return 400;
    }

    ExtraSpaceLayoutManager(DiscountActivity2 activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
