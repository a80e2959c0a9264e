/*
 * Click handler for the car-list toolbar button: it disables the button, opens
 * DividTimeRentalActivity2 with ToolbarHelper.carListMap as the "returnFilter" extra and
 * "DividTimeMapActivity2" as "activityName", then finishes the current activity through
 * AppManager.
 */
package cn.zaldarix.app.tools;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.activity.divid.DividTimeRentalActivity2;
import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.manager.BaseActivity;

final class CarListButtonClickListener implements View.OnClickListener {
    final TextView view;
    final BaseActivity activity;

    CarListButtonClickListener(TextView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before the launch so further taps during the transition cannot
        // start a second activity.
        view.setEnabled(false);
        view.setClickable(false);
        Intent i = new Intent(activity, DividTimeRentalActivity2.class);
        // carListMap is static and is read at click time, so whatever value was last stored there
        // is sent.
        i.putExtra("returnFilter", ToolbarHelper.carListMap);
        i.putExtra("activityName", "DividTimeMapActivity2");
        activity.startActivity(i);
        AppManager.getInstance().finishCurrentActivity();
    }
}
