/*
 * Fills the seven view fields of an apply-history row holder from its layout, then clears them
 * again on unbind. ButterKnife.bind calls bind with the holder's item view as the source. Each
 * field is found by its resource id and cast to the field's declared type, and unbind sets every
 * field back to null.
 */
package cn.zaldarix.app.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.zaldarix.zhidao.R;

public class ApplyHistoryItemAdapter$ItemViewHolder$$ViewBinder<T extends ApplyHistoryItemAdapter$ItemViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup is required. A missing id, or a view of the wrong type, ends in an exception that
   * quotes the description string, so the layout and the field types must stay in step.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_car_time_title, "field 'apply_car_time_title'");
    target.apply_car_time_title = finder.castView(view, R.id.apply_car_time_title, "field 'apply_car_time_title'");
    view = finder.findRequiredView(source, R.id.apply_status, "field 'apply_status'");
    target.apply_status = finder.castView(view, R.id.apply_status, "field 'apply_status'");
    view = finder.findRequiredView(source, R.id.apply_car_name, "field 'apply_car_name'");
    target.apply_car_name = finder.castView(view, R.id.apply_car_name, "field 'apply_car_name'");
    view = finder.findRequiredView(source, R.id.apply_license_num, "field 'apply_license_num'");
    target.apply_license_num = finder.castView(view, R.id.apply_license_num, "field 'apply_license_num'");
    view = finder.findRequiredView(source, R.id.apply_car_time_from, "field 'apply_car_time_from'");
    target.apply_car_time_from = finder.castView(view, R.id.apply_car_time_from, "field 'apply_car_time_from'");
    view = finder.findRequiredView(source, R.id.apply_car_time_to, "field 'apply_car_time_to'");
    target.apply_car_time_to = finder.castView(view, R.id.apply_car_time_to, "field 'apply_car_time_to'");
    view = finder.findRequiredView(source, R.id.apply_main, "field 'apply_main'");
    target.apply_main = finder.castView(view, R.id.apply_main, "field 'apply_main'");
  }

  /**
   * Dropping the references means the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.apply_car_time_title = null;
    target.apply_status = null;
    target.apply_car_name = null;
    target.apply_license_num = null;
    target.apply_car_time_from = null;
    target.apply_car_time_to = null;
    target.apply_main = null;
  }
}
