/*
 * Receives the meal-list response for DiscountActivity2 and switches its screen between the list
 * and the warning panel. Every callback first stops the refresh spinner. A non-null body is parsed
 * with Gson into an ArrayList of MealBean and stored in activity.mealList. That list is then
 * copied into the adapter, or, if it is null or empty, the empty-state warning is shown with no
 * retry button.
 */
package cn.zaldarix.app.activity.discount;

import lib.common.util.Logger;
import lib.common.util.ToastUtils;

import android.view.View;

import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.zhidao.R;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

class MealListCallback extends ApiCallback {

    final DiscountActivity2 activity;

    @Override
    public void onSuccess(String json) {
        activity.refresh.setRefreshing(false);
        Logger.log("mealList", json);
        if (json != null) {
            Gson gson = new Gson();
            activity.mealList = gson.fromJson(json, (new MealListTypeToken(this)).getType());
            if (activity.mealList == null || activity.mealList.size() == 0) {
                activity.refresh.setVisibility(View.GONE);
                activity.ll_warning.setVisibility(View.VISIBLE);
                activity.tv_warning_title.setText("尚未有特惠套餐");
                activity.iv_warning_icon.setImageResource(R.drawable.icon_no_coupon);
                activity.btn_warning_sure.setVisibility(View.GONE);
            } else {
                // Replaces the contents of the list that getMeals returns instead of appending to
                // it, so a reload never duplicates items.
                activity.adapter.getMeals().clear();
                activity.adapter.getMeals().addAll(activity.mealList);
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(activity, "data is null !");
        }
    }

    @Override
    public void onFailure(String code, String message) {
        activity.refresh.setRefreshing(false);
        // Only codes -1 to -5 show the network warning with a retry button, and clicking that
        // button reruns loadMeals; any other code just stops the spinner and leaves the screen as
        // it was.
        if ("-3".equals(code)
                || "-1".equals(code)
                || "-2".equals(code)
                || "-5".equals(code)
                || "-4".equals(code)) {
            activity.refresh.setVisibility(View.GONE);
            activity.ll_warning.setVisibility(View.VISIBLE);
            activity.tv_warning_title.setText("艾玛，信号不好，上不了网了...");
            activity.iv_warning_icon.setImageResource(R.drawable.no_net_info);
            activity.btn_warning_sure.setVisibility(View.VISIBLE);
            activity.btn_warning_sure.setOnClickListener(new RetryClickListener(this));
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.refresh.setRefreshing(false);
    }

    @Override
    public void onComplete(String message) {
        activity.refresh.setRefreshing(false);
    }

    MealListCallback(DiscountActivity2 activity) {
        this.activity = activity;
    }
}
