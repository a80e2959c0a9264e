/*
 * An Rx action that opens CarOrStationLocActivity2 with the pick-up station's latitude, longitude
 * and address from the fragment's order detail, plus type "1". The fragment's orderDetail must be
 * loaded before the action fires.
 */
package cn.zaldarix.app.postpay.orderdetails;

import android.os.Bundle;

import rx.functions.Action1;
import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;

class PickCarMapCallback implements Action1<Void> {
    final PostPayOrderDetailsFragment fragment;

    PickCarMapCallback(PostPayOrderDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void call(Void result) {
        Bundle bundle=new Bundle();
        bundle.putString("latitude",fragment.orderDetail.pickCarLatitude);
        bundle.putString("longitude",fragment.orderDetail.pickCarLongitude);
        bundle.putString("type","1");
        bundle.putString("pickCarAddress",fragment.orderDetail.pickCarStationAddress);
       fragment.activity.openActivity(CarOrStationLocActivity2.class,bundle);
    }
}
