/*
 * Rx action for throttled clicks on the commit view; each emitted click opens vehicle control
 * through the fragment.
 */
package cn.zaldarix.app.postpay.orderdetails;

class VehicleControlCallback implements rx.functions.Action1<Void> {
  final PostPayOrderDetailsFragment fragment;

  VehicleControlCallback(PostPayOrderDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Void value) {
    this.fragment.gotoVehicleControl();
  }
}
