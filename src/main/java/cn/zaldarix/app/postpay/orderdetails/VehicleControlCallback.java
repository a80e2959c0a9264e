package cn.zaldarix.app.postpay.orderdetails;

/**
 * Ignores the Void value; every call opens vehicle control for the fragment's order.
 */
class VehicleControlCallback implements b.b.b_2<Void> {
  final PostPayOrderDetailsFragment fragment;

  VehicleControlCallback(PostPayOrderDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void a(Void value) {
    this.fragment.gotoVehicleControl();
  }
}
