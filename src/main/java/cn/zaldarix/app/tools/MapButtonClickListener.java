/*
 * Click handler for the map toolbar button that routes on map.orderChargeType. "0" opens
 * DividTimeMapActivity2 with the CarListToMap as the "filter" extra, "1" opens PayAfterMapActivity
 * with no extras, and both branches then finish the current activity through AppManager.
 */
package cn.zaldarix.app.tools;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.activity.divid.DividTimeMapActivity2;
import cn.zaldarix.app.activity.divid.PayAfterMapActivity;
import cn.zaldarix.app.bean.CarListToMap;
import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.manager.BaseActivity;

final class MapButtonClickListener implements View.OnClickListener {
    final TextView view;
    final CarListToMap map;
    final BaseActivity activity;

    MapButtonClickListener(TextView view, CarListToMap carListToMap, BaseActivity activity) {
        this.view = view;
        this.map = carListToMap;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Disabling happens before the type check, so for any value other than "0" or "1" the
        // button stays disabled and nothing opens.
        view.setEnabled(false);
        view.setClickable(false);
        // equals is called on orderChargeType, so that field must be non-null when the button is
        // tapped.
        if (map.orderChargeType.equals("0")) {//分时
            Intent i = new Intent();
            i.setClass(activity, DividTimeMapActivity2.class);
            i.putExtra("filter", map);
            activity.startActivity(i);
            AppManager.getInstance().finishCurrentActivity();
        } else if (map.orderChargeType.equals("1")) {//后付费
            Intent intent = new Intent();
            intent.setClass(activity, PayAfterMapActivity.class);
            activity.startActivity(intent);
            AppManager.getInstance().finishCurrentActivity();
        }
    }
}
