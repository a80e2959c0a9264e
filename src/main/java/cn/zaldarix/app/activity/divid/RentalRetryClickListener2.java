package cn.zaldarix.app.activity.divid;

import android.view.View;

class RentalRetryClickListener2 implements View.OnClickListener {
    final RentalDataCallback callback;

    RentalRetryClickListener2(RentalDataCallback rentalDataCallback) {
        this.callback = rentalDataCallback;
    }

    /**
     * Same retry as RentalRetryClickListener, reached through the data callback: clear the list,
     * then reload page "0".
     */
    @Override
    public void onClick(View view) {
        this.callback.activity.clearList();
        if (this.callback.activity.book) {
            this.callback.activity.initReserveCarData("0");
        } else {
            this.callback.activity.initDividCarData("0");
        }
    }
}
