/*
 * Retry button handler built from RentalCarListCallback. It clears the callback's activity and
 * reloads the first page of the list that matches isBti.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

class RentalRetryClickListener implements View.OnClickListener {
    final RentalCarListCallback activity;

    RentalRetryClickListener(RentalCarListCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clearing comes first so that the reload with "0" starts from empty state.
        this.activity.activity.clear();
        if (this.activity.activity.isBti) {
            DividTimeRentalActivity2.callLoadBookCars(this.activity.activity, "0");
        } else {
            DividTimeRentalActivity2.callLoadDividCars(this.activity.activity, "0");
        }
    }
}
