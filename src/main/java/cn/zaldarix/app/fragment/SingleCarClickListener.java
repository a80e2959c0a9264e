/*
 * Handles a tap on a single car. It reads the fragment's carId code to choose between two car
 * detail activities. When the car's own id is not empty, it opens the chosen activity with the car
 * id, the map's combo id and a business type.
 */
package cn.zaldarix.app.fragment;

import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.activity.divid.DivideCarDetailActivity2;
import cn.zaldarix.app.activity.divid.DivideCarDetailActivity2PayAfter;

import lib.common.util.StringUtils;

/**
 * carId (the map's orderChargeType) "0" opens DivideCarDetailActivity2 and "1" opens the PayAfter variant. Other values do
 * nothing.
 */
class SingleCarClickListener implements View.OnClickListener {
    final SingleCarFragment fragment;

    SingleCarClickListener(SingleCarFragment singleCarFragment) {
        this.fragment = singleCarFragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.carId and the map's type must be non-null, since equals is called on them.
        if (fragment.carId.equals("0")) {
            // Nothing opens when the car's id is null or empty.
            if (!StringUtils.isEmpty(fragment.divideData.car.carId)) {
                Bundle bundle = new Bundle();
                bundle.putString("carId", fragment.divideData.car.carId);
                // comboId is passed as it is; Bundle also stores a null string.
                bundle.putString("comboId", fragment.mapActivity.comboId);
                // Only map types 3 and 2 add businessType. Any other type leaves the key out, so
                // type 1 sends just carId and comboId.
                if (fragment.mapActivity.type.equals("3")) {
                    bundle.putString("businessType", "3");
                } else if (fragment.mapActivity.type.equals("2")) {
                    bundle.putString("businessType", "2");
                }

                fragment.mapActivity.openActivity(DivideCarDetailActivity2.class, bundle);
            }
        } else if (fragment.carId.equals("1")) {
            // This builds the same bundle as the "0" branch; only the target activity differs.
            if (!StringUtils.isEmpty(fragment.divideData.car.carId)) {
                Bundle bundle = new Bundle();
                bundle.putString("carId", fragment.divideData.car.carId);
                bundle.putString("comboId", fragment.mapActivity.comboId);
                if (fragment.mapActivity.type.equals("3")) {
                    bundle.putString("businessType", "3");
                } else if (fragment.mapActivity.type.equals("2")) {
                    bundle.putString("businessType", "2");
                }
                fragment.mapActivity.openActivity(DivideCarDetailActivity2PayAfter.class, bundle);

            }
        }

    }
}
