/*
 * Wires ApplyFailFragment's fields and click handlers to the view inflated in onCreateView, for
 * ButterKnife.bind(this, rootView). bind looks up each required view by id in source, casts it to
 * its field's type and stores it in the target. Two of these views also get debouncing listeners
 * that call back into the fragment. unbind drops the stored references. A missing id or a wrong
 * view type makes bind throw, and the error names the field, and the method where one is attached.
 */
package cn.zaldarix.app.fragment.enterprise;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.zaldarix.zhidao.R;

public class ApplyFailFragment$$ViewBinder<T extends ApplyFailFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not under source. The description string is used only
    // to build that error message.
    view = finder.findRequiredView(source, R.id.ioafv_apply_person, "field 'ioafv_apply_person'");
    target.ioafv_apply_person = finder.castView(view, R.id.ioafv_apply_person, "field 'ioafv_apply_person'");
    view = finder.findRequiredView(source, R.id.ioafv_contact_type, "field 'ioafv_contact_type' and method 'callPhone'");
    target.ioafv_contact_type = finder.castView(view, R.id.ioafv_contact_type, "field 'ioafv_contact_type'");
    // Clicks on the contact-type item reach callPhone through this listener, which holds the
    // target fragment and the finder.
    view.setOnClickListener(new ApplyFailCallPhoneListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.ioafv_apply_person_note, "field 'ioafv_apply_person_note'");
    target.ioafv_apply_person_note = finder.castView(view, R.id.ioafv_apply_person_note, "field 'ioafv_apply_person_note'");
    view = finder.findRequiredView(source, R.id.ioafv_apply_car_number, "field 'ioafv_apply_car_number'");
    target.ioafv_apply_car_number = finder.castView(view, R.id.ioafv_apply_car_number, "field 'ioafv_apply_car_number'");
    view = finder.findRequiredView(source, R.id.ioafv_pick_car_date_time, "field 'ioafv_pick_car_date_time'");
    target.ioafv_pick_car_date_time = finder.castView(view, R.id.ioafv_pick_car_date_time, "field 'ioafv_pick_car_date_time'");
    view = finder.findRequiredView(source, R.id.ioafv_return_car_date_time, "field 'ioafv_return_car_date_time'");
    target.ioafv_return_car_date_time = finder.castView(view, R.id.ioafv_return_car_date_time, "field 'ioafv_return_car_date_time'");
    view = finder.findRequiredView(source, R.id.ioafv_pick_car_loc, "field 'ioafv_pick_car_loc'");
    target.ioafv_pick_car_loc = finder.castView(view, R.id.ioafv_pick_car_loc, "field 'ioafv_pick_car_loc'");
    view = finder.findRequiredView(source, R.id.ioafv_apply_car_name_type, "field 'ioafv_apply_car_name_type'");
    target.ioafv_apply_car_name_type = finder.castView(view, R.id.ioafv_apply_car_name_type, "field 'ioafv_apply_car_name_type'");
    // The confirm button is both a bound field and the click source for jump2useCarPage, so its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'btn_comfirm' and method 'jump2useCarPage'");
    target.btn_comfirm = finder.castView(view, R.id.btn_comfirm, "field 'btn_comfirm'");
    // Clicks on the confirm button go to jump2useCarPage, which shows a toast and then finishes
    // the host activity.
    view.setOnClickListener(new ApplyFailUseCarListener(this, target, finder));
  }

  /**
   * Nulls exactly the nine fields that bind set. The click listeners stay attached to the views,
   * and each one still holds a reference to the fragment.
   */
  @Override public void unbind(T target) {
    target.ioafv_apply_person = null;
    target.ioafv_contact_type = null;
    target.ioafv_apply_person_note = null;
    target.ioafv_apply_car_number = null;
    target.ioafv_pick_car_date_time = null;
    target.ioafv_return_car_date_time = null;
    target.ioafv_pick_car_loc = null;
    target.ioafv_apply_car_name_type = null;
    target.btn_comfirm = null;
  }
}
