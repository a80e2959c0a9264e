/*
 * Handles a tap on a meal: it opens DividTimeRentalActivity2 with that meal's campaginId and then
 * closes the discount screen. A stored preference decides the isShowDialog flag. While the
 * preference reads "0", which is also its default, the flag is true and the preference is set to
 * "1", so only the first tap passes true. With "1" the flag is false, and any other value leaves
 * the flag unchanged.
 */
package cn.zaldarix.app.activity.discount;

import lib.common.util.SharedPrefs;

import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.activity.divid.DividTimeRentalActivity2;
import cn.zaldarix.app.adapter.OnItemClickListener;

class MealItemClickListener implements OnItemClickListener {

    final DiscountActivity2 activity;

    @Override
    public void onItemClick(View itemView, int Position) {
        String is_Show_Tips = SharedPrefs.getString(activity, "user_discount_dialog", "0");
        if (is_Show_Tips.equals("0")) {
            activity.showDialog = true;
            SharedPrefs.putString(activity, "user_discount_dialog", "1");
        } else if (is_Show_Tips.equals("1")) {
            activity.showDialog = false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("comboId", activity.mealList.get(Position).campaginId);
        bundle.putBoolean("isShowDialog", activity.showDialog);
        activity.openActivity(DividTimeRentalActivity2.class, bundle);
        activity.finish();
    }

    MealItemClickListener(DiscountActivity2 activity) {
        this.activity = activity;
    }
}
