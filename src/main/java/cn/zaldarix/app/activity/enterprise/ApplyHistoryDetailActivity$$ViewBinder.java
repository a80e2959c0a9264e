/*
 * Wires ApplyHistoryDetailActivity's view fields to views in the source by id, and sends clicks on
 * the approver phone row to callPhone. bind looks up each required view, casts it to the field's
 * declared type and assigns it. unbind sets the same eleven fields back to null so the activity no
 * longer holds the views. The ids and field names here must stay in step with the @Bind and
 * @OnClick annotations on the activity.
 */
package cn.zaldarix.app.activity.enterprise;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zaldarix.app.views.ItemOfApplyFailView;
import cn.zaldarix.zhidao.R;

public class ApplyHistoryDetailActivity$$ViewBinder<T extends ApplyHistoryDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout. castView does the same when the view is not of the declared type. A layout
        // change therefore shows up here at bind time, not later as a null.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.ioafv_apply_datetime = (ItemOfApplyFailView) finder.castView((View) finder.findRequiredView(source, R.id.ioafv_apply_datetime, "field 'ioafv_apply_datetime'"), R.id.ioafv_apply_datetime, "field 'ioafv_apply_datetime'");
        target.tv_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
        target.ioafv_card_num = (ItemOfApplyFailView) finder.castView((View) finder.findRequiredView(source, R.id.ioafv_card_num, "field 'ioafv_card_num'"), R.id.ioafv_card_num, "field 'ioafv_card_num'");
        target.ioafv_apply_car_name_type = (ItemOfApplyFailView) finder.castView((View) finder.findRequiredView(source, R.id.ioafv_apply_car_name_type, "field 'ioafv_apply_car_name_type'"), R.id.ioafv_apply_car_name_type, "field 'ioafv_apply_car_name_type'");
        target.ioafv_pick_car_date_time = (ItemOfApplyFailView) finder.castView((View) finder.findRequiredView(source, R.id.ioafv_pick_car_date_time, "field 'ioafv_pick_car_date_time'"), R.id.ioafv_pick_car_date_time, "field 'ioafv_pick_car_date_time'");
        target.ioafv_return_car_date_time = (ItemOfApplyFailView) finder.castView((View) finder.findRequiredView(source, R.id.ioafv_return_car_date_time, "field 'ioafv_return_car_date_time'"), R.id.ioafv_return_car_date_time, "field 'ioafv_return_car_date_time'");
        target.ioafv_pick_car_loc = (ItemOfApplyFailView) finder.castView((View) finder.findRequiredView(source, R.id.ioafv_pick_car_loc, "field 'ioafv_pick_car_loc'"), R.id.ioafv_pick_car_loc, "field 'ioafv_pick_car_loc'");
        target.ioafv_appliedby = (ItemOfApplyFailView) finder.castView((View) finder.findRequiredView(source, R.id.ioafv_appliedby, "field 'ioafv_appliedby'"), R.id.ioafv_appliedby, "field 'ioafv_appliedby'");
        // The phone row is looked up once and used for both the field and the click listener,
        // which is why its description names the field and the callPhone method together.
        View view = (View) finder.findRequiredView(source, R.id.ioafv_appliedby_phone, "field 'ioafv_appliedby_phone' and method 'callPhone'");
        target.ioafv_appliedby_phone = (ItemOfApplyFailView) finder.castView(view, R.id.ioafv_appliedby_phone, "field 'ioafv_appliedby_phone'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap opens the call dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam turns the clicked view into the ItemOfApplyFailView that callPhone
                // declares, and throws with the method name if the type does not match.
                target.callPhone((ItemOfApplyFailView) finder.castParam(p0, "doClick", 0, "callPhone", 0));
            }
        });
        target.ioafv_appliedby_note = (ItemOfApplyFailView) finder.castView((View) finder.findRequiredView(source, R.id.ioafv_appliedby_note, "field 'ioafv_appliedby_note'"), R.id.ioafv_appliedby_note, "field 'ioafv_appliedby_note'");
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the click listener set in bind stays attached to the phone
        // view.
        target.toolbar = null;
        target.ioafv_apply_datetime = null;
        target.tv_status = null;
        target.ioafv_card_num = null;
        target.ioafv_apply_car_name_type = null;
        target.ioafv_pick_car_date_time = null;
        target.ioafv_return_car_date_time = null;
        target.ioafv_pick_car_loc = null;
        target.ioafv_appliedby = null;
        target.ioafv_appliedby_phone = null;
        target.ioafv_appliedby_note = null;
    }
}
