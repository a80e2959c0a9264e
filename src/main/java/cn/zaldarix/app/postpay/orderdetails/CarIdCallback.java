package cn.zaldarix.app.postpay.orderdetails;

import lib.callback.ResultCallback;

/**
 * Reloads the return stations for the order's car when it fires.
 */
class CarIdCallback implements ResultCallback<Void> {
    final PostPayOrderDetailsFragment fragment;

    CarIdCallback(PostPayOrderDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResult(Void result) {
        fragment.presenter.updateReturnStation(fragment.orderDetail.carId);
    }
}
