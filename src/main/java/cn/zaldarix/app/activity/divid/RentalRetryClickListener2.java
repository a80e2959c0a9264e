/*
 * Retry button handler built from RentalDataCallback. It clears the callback's activity and
 * reloads the first page of the list that matches isBti.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

class RentalRetryClickListener2 implements View.OnClickListener {
    final RentalDataCallback callback;

    RentalRetryClickListener2(RentalDataCallback rentalDataCallback) {
        this.callback = rentalDataCallback;
    }

    @Override
    public void onClick(View view) {
        // Clearing comes first so that the reload with "0" starts from empty state.
        this.callback.activity.clear();
        if (this.callback.activity.isBti) {
            DividTimeRentalActivity2.callLoadBookCars(this.callback.activity, "0");
        } else {
            DividTimeRentalActivity2.callLoadDividCars(this.callback.activity, "0");
        }
    }
}
