/*
 * Wires ApplySuccessFragment's ten fields and four click handlers to the view inflated in
 * onCreateView, for ButterKnife.bind. bind looks up each required id in source, casts the view to
 * the field's type and assigns it to the target. Four of these views also get debouncing
 * listeners: expand/collapse, map, call and confirm. unbind nulls the fields again. A missing id
 * or a wrong type makes bind throw, and the error quotes the description string.
 */
package cn.zaldarix.app.fragment.enterprise;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.zaldarix.zhidao.R;

public class ApplySuccessFragment$$ViewBinder<T extends ApplySuccessFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The first view bound is also a click source, so its listener is set right after the field.
    // Each listener calls back into the target fragment.
    view = finder.findRequiredView(source, R.id.ioafv_apply_car_name_type, "field 'ioafv_apply_car_name_type' and method 'expandOrCollapse'");
    target.ioafv_apply_car_name_type = finder.castView(view, R.id.ioafv_apply_car_name_type, "field 'ioafv_apply_car_name_type'");
    view.setOnClickListener(new ApplySuccessExpandListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.ioafv_pick_car_date_time, "field 'ioafv_pick_car_date_time'");
    target.ioafv_pick_car_date_time = finder.castView(view, R.id.ioafv_pick_car_date_time, "field 'ioafv_pick_car_date_time'");
    view = finder.findRequiredView(source, R.id.ioafv_return_car_date_time, "field 'ioafv_return_car_date_time'");
    target.ioafv_return_car_date_time = finder.castView(view, R.id.ioafv_return_car_date_time, "field 'ioafv_return_car_date_time'");
    view = finder.findRequiredView(source, R.id.ioafv_pick_car_loc, "field 'ioafv_pick_car_loc' and method 'jump2mapPage'");
    target.ioafv_pick_car_loc = finder.castView(view, R.id.ioafv_pick_car_loc, "field 'ioafv_pick_car_loc'");
    // The pick-up location item routes clicks to jump2mapPage, which only shows a toast.
    view.setOnClickListener(new ApplySuccessMapListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.ioafv_card_num, "field 'ioafv_card_num'");
    target.ioafv_card_num = finder.castView(view, R.id.ioafv_card_num, "field 'ioafv_card_num'");
    view = finder.findRequiredView(source, R.id.ioafv_apply_person, "field 'ioafv_apply_person'");
    target.ioafv_apply_person = finder.castView(view, R.id.ioafv_apply_person, "field 'ioafv_apply_person'");
    view = finder.findRequiredView(source, R.id.ioafv_contact_type, "field 'ioafv_contact_type' and method 'callPhone'");
    target.ioafv_contact_type = finder.castView(view, R.id.ioafv_contact_type, "field 'ioafv_contact_type'");
    // The contact item routes clicks to callPhone, which needs the dialog that onResume creates.
    view.setOnClickListener(new ApplySuccessCallPhoneListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.ioafv_note, "field 'ioafv_note'");
    target.ioafv_note = finder.castView(view, R.id.ioafv_note, "field 'ioafv_note'");
    view = finder.findRequiredView(source, R.id.expandableLayout, "field 'expandableLayout'");
    // castView casts to ExpandableRelativeLayout, the field's type. A different view under this id
    // makes bind throw.
    target.expandableLayout = finder.castView(view, R.id.expandableLayout, "field 'expandableLayout'");
    view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'btn_comfirm' and method 'jump2useCarPage'");
    target.btn_comfirm = finder.castView(view, R.id.btn_comfirm, "field 'btn_comfirm'");
    // The confirm button routes clicks to jump2useCarPage. Unlike the failed-application screen,
    // that method does not finish the activity.
    view.setOnClickListener(new ApplySuccessUseCarListener(this, target, finder));
  }

  /**
   * Nulls the same ten fields that bind set. The listeners stay on the views and keep their
   * reference to the fragment.
   */
  @Override public void unbind(T target) {
    target.ioafv_apply_car_name_type = null;
    target.ioafv_pick_car_date_time = null;
    target.ioafv_return_car_date_time = null;
    target.ioafv_pick_car_loc = null;
    target.ioafv_card_num = null;
    target.ioafv_apply_person = null;
    target.ioafv_contact_type = null;
    target.ioafv_note = null;
    target.expandableLayout = null;
    target.btn_comfirm = null;
  }
}
