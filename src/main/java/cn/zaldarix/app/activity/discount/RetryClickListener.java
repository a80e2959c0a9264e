/*
 * Retry button handler that reruns loadMeals on the callback's activity, which hides the warning
 * and restarts the request.
 */
package cn.zaldarix.app.activity.discount;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final MealListCallback callback;

    @Override
    public void onClick(View v) {
        callback.activity.loadMeals();
    }

    RetryClickListener(MealListCallback callback) {
        this.callback = callback;
    }
}
