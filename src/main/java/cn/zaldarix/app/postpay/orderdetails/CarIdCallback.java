/*
 * An Rx action that, when fired, asks the fragment's presenter to load return stations for the car
 * id of the fragment's current order detail.
 */
package cn.zaldarix.app.postpay.orderdetails;

import rx.functions.Action1;

class CarIdCallback implements Action1<Void> {
    final PostPayOrderDetailsFragment fragment;

    CarIdCallback(PostPayOrderDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void call(Void result) {
        fragment.presenter.updateReturnStation(fragment.orderDetail.carId);
    }
}
