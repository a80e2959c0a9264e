/*
 * Connects the order-details fragment's package-private view fields to the views in its inflated
 * layout, and wires three of those views to fragment methods. For each id, bind asks the
 * ButterKnife Finder for the view, casts it to the field's type and stores it on the target. The
 * back, cancel-order and phone views also get debouncing listeners that call toBack, cancelOrder
 * and telPhone. unbind clears the same twenty fields so the fragment no longer holds the views.
 * The fragment calls ButterKnife.bind in initViews and ButterKnife.unbind in onDestroy, which
 * pairs these two methods.
 */
package cn.zaldarix.app.postpay.orderdetails;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.zaldarix.zhidao.R;

/**
 * Sits in the fragment's package because the target fields have default access. The type parameter
 * T lets a subclass of the fragment reuse the same binding.
 */
public class PostPayOrderDetailsFragment$$ViewBinder<T extends PostPayOrderDetailsFragment> implements ViewBinder<T> {

  /**
   * source is the root passed to ButterKnife.bind. The Finder throws when a required id is missing
   * or its view has the wrong type, and the description string names the field in that error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The local view is reused so that each clickable id is looked up only once. It is cast into
    // the field and then given its listener.
    view = (View) finder.findRequiredView(source, R.id.orderDetails_back, "field 'orderDetails_back' and method 'toBack'");
    target.orderDetails_back = (TextView) finder.castView(view, R.id.orderDetails_back, "field 'orderDetails_back'");
    // The listener holds both this binder and the target, and it calls back into the target on
    // each accepted click.
    view.setOnClickListener(new BackClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.orderDetails_cancel_order, "field 'orderDetails_cancel_order' and method 'cancelOrder'");
    target.orderDetails_cancel_order = (TextView) finder.castView(view, R.id.orderDetails_cancel_order, "field 'orderDetails_cancel_order'");
    view.setOnClickListener(new CancelOrderClickListener(this, target));
    // Views without a click handler are found and cast in a single expression, so their
    // description mentions only the field.
    target.order_number_textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_number_textView, "field 'order_number_textView'"), R.id.order_number_textView, "field 'order_number_textView'");
    target.order_status_textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_status_textView, "field 'order_status_textView'"), R.id.order_status_textView, "field 'order_status_textView'");
    target.car_name_textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.car_name_textView, "field 'car_name_textView'"), R.id.car_name_textView, "field 'car_name_textView'");
    target.car_licence_textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.car_licence_textView, "field 'car_licence_textView'"), R.id.car_licence_textView, "field 'car_licence_textView'");
    target.take_car_time_textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.take_car_time_textView, "field 'take_car_time_textView'"), R.id.take_car_time_textView, "field 'take_car_time_textView'");
    target.take_car_station_textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.take_car_station_textView, "field 'take_car_station_textView'"), R.id.take_car_station_textView, "field 'take_car_station_textView'");
    target.return_car_station_textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.return_car_station_textView, "field 'return_car_station_textView'"), R.id.return_car_station_textView, "field 'return_car_station_textView'");
    target.take_car_station_textView2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.take_car_station_textView2, "field 'take_car_station_textView2'"), R.id.take_car_station_textView2, "field 'take_car_station_textView2'");
    target.return_car_station_textView2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.return_car_station_textView2, "field 'return_car_station_textView2'"), R.id.return_car_station_textView2, "field 'return_car_station_textView2'");
    target.company_name_textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.company_name_textView, "field 'company_name_textView'"), R.id.company_name_textView, "field 'company_name_textView'");
    target.tel_num_textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tel_num_textView, "field 'tel_num_textView'"), R.id.tel_num_textView, "field 'tel_num_textView'");
    target.orderDetails_commit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.orderDetails_commit, "field 'orderDetails_commit'"), R.id.orderDetails_commit, "field 'orderDetails_commit'");
    // The station layouts come in two pairs, and the fragment's setStationLayoutsVisible shows one
    // pair and hides the other.
    target.take_car_station_relativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.take_car_station_relativeLayout, "field 'take_car_station_relativeLayout'"), R.id.take_car_station_relativeLayout, "field 'take_car_station_relativeLayout'");
    target.return_car_station_relativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.return_car_station_relativeLayout, "field 'return_car_station_relativeLayout'"), R.id.return_car_station_relativeLayout, "field 'return_car_station_relativeLayout'");
    target.take_car_station_relativeLayout2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.take_car_station_relativeLayout2, "field 'take_car_station_relativeLayout2'"), R.id.take_car_station_relativeLayout2, "field 'take_car_station_relativeLayout2'");
    target.return_car_station_relativeLayout2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.return_car_station_relativeLayout2, "field 'return_car_station_relativeLayout2'"), R.id.return_car_station_relativeLayout2, "field 'return_car_station_relativeLayout2'");
    // The phone row is the third clickable view. Its listener calls telPhone, which opens the call
    // dialog with the cached company contact.
    view = (View) finder.findRequiredView(source, R.id.tel_num_relativeLayout, "field 'tel_num_relativeLayout' and method 'telPhone'");
    target.tel_num_relativeLayout = (RelativeLayout) finder.castView(view, R.id.tel_num_relativeLayout, "field 'tel_num_relativeLayout'");
    view.setOnClickListener(new TelPhoneClickListener(this, target));
    // Binding runs top to bottom, so an exception on any missing id above stops the method before
    // this field is set.
    target.bottom_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'"), R.id.bottom_layout, "field 'bottom_layout'");
  }

  /**
   * Nulls every field that bind assigned, so views from a destroyed layout are not retained by the
   * fragment.
   */
  @Override public void unbind(T target) {
    target.orderDetails_back = null;
    target.orderDetails_cancel_order = null;
    target.order_number_textView = null;
    target.order_status_textView = null;
    target.car_name_textView = null;
    target.car_licence_textView = null;
    target.take_car_time_textView = null;
    target.take_car_station_textView = null;
    target.return_car_station_textView = null;
    target.take_car_station_textView2 = null;
    target.return_car_station_textView2 = null;
    target.company_name_textView = null;
    target.tel_num_textView = null;
    target.orderDetails_commit = null;
    target.take_car_station_relativeLayout = null;
    target.return_car_station_relativeLayout = null;
    target.take_car_station_relativeLayout2 = null;
    target.return_car_station_relativeLayout2 = null;
    target.tel_num_relativeLayout = null;
    target.bottom_layout = null;
  }
}
