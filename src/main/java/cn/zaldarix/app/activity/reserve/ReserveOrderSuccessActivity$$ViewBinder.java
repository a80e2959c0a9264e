/*
 * Butter Knife binding for ReserveOrderSuccessActivity, found by its name when the activity calls
 * ButterKnife.bind. bind looks up each required view in source, casts it into one of the eight
 * TextView fields and attaches click listeners for five ids, each listener getting this binder and
 * the target; unbind nulls the eight fields again.
 */
package cn.zaldarix.app.activity.reserve;

import android.view.View;

import butterknife.ButterKnife;

import cn.zaldarix.zhidao.R;

public class ReserveOrderSuccessActivity$$ViewBinder<T extends ReserveOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every id listed here must exist in it.
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tv_car_type'");
    // castView casts the found view to the field's type, TextView, reusing the same description in
    // its failure message.
    target.tv_car_type = finder.castView(view, R.id.tv_car_type, "field 'tv_car_type'");
    view = finder.findRequiredView(source, R.id.tv_company_name_value, "field 'tv_company_name_value'");
    target.tv_company_name_value = finder.castView(view, R.id.tv_company_name_value, "field 'tv_company_name_value'");
    view = finder.findRequiredView(source, R.id.tv_shop_name_value, "field 'tv_shop_name_value'");
    target.tv_shop_name_value = finder.castView(view, R.id.tv_shop_name_value, "field 'tv_shop_name_value'");
    view = finder.findRequiredView(source, R.id.tv_shop_addr_value, "field 'tv_shop_addr_value'");
    target.tv_shop_addr_value = finder.castView(view, R.id.tv_shop_addr_value, "field 'tv_shop_addr_value'");
    view = finder.findRequiredView(source, R.id.tv_shop_phone_value, "field 'tv_shop_phone_value'");
    target.tv_shop_phone_value = finder.castView(view, R.id.tv_shop_phone_value, "field 'tv_shop_phone_value'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_hold_time, "field 'tv_hold_time'");
    target.tv_hold_time = finder.castView(view, R.id.tv_hold_time, "field 'tv_hold_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    // Click ids map to methods as the descriptions record: reserve_home to onBack, reserve_confirm
    // to onConfirm, rl_shop_name to onToShopName, rl_get_car_loc to onToCarLoc, rl_shop_phone to
    // onTelShopPhone.
    view = finder.findRequiredView(source, R.id.reserve_home, "method 'onBack'");
    view.setOnClickListener(
      new BackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.reserve_confirm, "method 'onConfirm'");
    view.setOnClickListener(
      new ConfirmClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_shop_name, "method 'onToShopName'");
    view.setOnClickListener(
      new ShopNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_get_car_loc, "method 'onToCarLoc'");
    view.setOnClickListener(
      new CarLocClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_shop_phone, "method 'onTelShopPhone'");
    view.setOnClickListener(
      new ReserveOrderPhoneClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners stay on their views and keep their
    // reference to the target.
    target.tv_car_type = null;
    target.tv_company_name_value = null;
    target.tv_shop_name_value = null;
    target.tv_shop_addr_value = null;
    target.tv_shop_phone_value = null;
    target.tv_start_time = null;
    target.tv_hold_time = null;
    target.tv_end_time = null;
  }
}
