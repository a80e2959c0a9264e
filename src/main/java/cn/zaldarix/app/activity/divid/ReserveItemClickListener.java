/*
 * Opens the reserve-car detail screen for a clicked item. It passes the item's carTypeId under the
 * key "carId", along with the activity's type.
 */
package cn.zaldarix.app.activity.divid;

import android.content.Intent;
import android.view.View;

import cn.zaldarix.app.activity.reserve.ReserveCarDetailActivity;
import cn.zaldarix.app.adapter.OnItemClickListener;

class ReserveItemClickListener implements OnItemClickListener {
    final DividTimeRentalActivity2 activity;

    ReserveItemClickListener(DividTimeRentalActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity.getApplicationContext(), ReserveCarDetailActivity.class);
        // With no list or a negative position, nothing starts at all.
        if (activity.reserveCars != null && activity.reserveCars.size() > 0 && position >= 0) {
            intent.putExtra("carId", activity.reserveCars.get(position).carTypeId);
            intent.putExtra("type", activity.type);
            activity.startActivity(intent);
        }
    }
}
