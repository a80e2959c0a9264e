/*
 * Makes the rental list's linear layout lay out 400 extra pixels beyond the visible area, so
 * nearby items are ready before they scroll into view.
 */
package cn.zaldarix.app.activity.divid;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class RentalCarListLayoutManager extends LinearLayoutManager {
    final DividTimeRentalActivity2 activity;

    RentalCarListLayoutManager(DividTimeRentalActivity2 activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return 400;
    }
}
