/*
 * Opens a car's detail screen from the map's info-window click. orderChargeType picks the screen:
 * "0" opens the prepaid detail activity and "1" opens the pay-after one. Any other value only
 * hides the info window. Both paths pass the same extras and need a non-empty carId.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;
import android.view.View;

import lib.common.util.StringUtils;
import cn.zaldarix.app.bean.DivideCarBean;

class DividCarClickListener implements View.OnClickListener {
    final CarMarkerClickListener activity;
    final DivideCarBean bean;

    DividCarClickListener(CarMarkerClickListener activity, DivideCarBean divideCarBean) {
        this.activity = activity;
        this.bean = divideCarBean;
    }

    @Override
    public void onClick(View v) {
        DividTimeMapActivity2.baiduMap.hideInfoWindow();
        if (activity.mapActivity.orderChargeType.equals("0")) {
            if (!StringUtils.isEmpty(bean.carId)) {
                // Pending message 100 is removed from the map's handler and search mode is turned
                // off before leaving the map, so the map does not keep processing once the detail
                // screen is open.
                activity.mapActivity.handler.removeMessages(100);
                DividTimeMapActivity2.inSearchMode = false;
                DividTimeMapActivity2.baiduMap.hideInfoWindow();
                Bundle bundle = new Bundle();
                bundle.putString("carId", bean.carId);
                bundle.putString("comboId", activity.mapActivity.comboId);
                // The business type is copied unchanged: map type "3" sends "3" and "2" sends "2".
                // Any other type sends no businessType extra.
                if (activity.mapActivity.type.equals("3")) {
                    bundle.putString("businessType", "3");
                } else if (activity.mapActivity.type.equals("2")) {
                    bundle.putString("businessType", "2");
                }
                activity.mapActivity.openActivity(DivideCarDetailActivity2.class, bundle);
            }
        } else if (activity.mapActivity.orderChargeType.equals("1")) {
            if (!StringUtils.isEmpty(bean.carId)) {
                activity.mapActivity.handler.removeMessages(100);
                DividTimeMapActivity2.inSearchMode = false;
                DividTimeMapActivity2.baiduMap.hideInfoWindow();
                Bundle bundle = new Bundle();
                bundle.putString("carId", bean.carId);
                bundle.putString("comboId", activity.mapActivity.comboId);
                if (activity.mapActivity.type.equals("3")) {
                    bundle.putString("businessType", "3");
                } else if (activity.mapActivity.type.equals("2")) {
                    bundle.putString("businessType", "2");
                }
                activity.mapActivity.openActivity(DivideCarDetailActivity2PayAfter.class, bundle);
            }
        }
    }
}
