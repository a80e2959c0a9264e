/*
 * Connects DiscountActivity2's view fields to the views in its layout and releases them again.
 * bind looks up each of seven ids in the source, casts the view to the field's type and assigns
 * it. unbind sets the same seven fields back to null. The activity drives both calls through
 * ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy.
 */
package cn.zaldarix.app.activity.discount;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.zaldarix.zhidao.R;

public class DiscountActivity2$$ViewBinder<T extends DiscountActivity2> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is missing, so
        // every id bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.my_recycler, "field 'my_recycler'");
        target.my_recycler = finder.castView(view, R.id.my_recycler, "field 'my_recycler'");
        view = finder.findRequiredView(source, R.id.iv_warning_icon, "field 'iv_warning_icon'");
        target.iv_warning_icon = finder.castView(view, R.id.iv_warning_icon, "field 'iv_warning_icon'");
        view = finder.findRequiredView(source, R.id.ll_warning, "field 'll_warning'");
        target.ll_warning = finder.castView(view, R.id.ll_warning, "field 'll_warning'");
        view = finder.findRequiredView(source, R.id.tv_warning_title, "field 'tv_warning_title'");
        target.tv_warning_title = finder.castView(view, R.id.tv_warning_title, "field 'tv_warning_title'");
        view = finder.findRequiredView(source, R.id.btn_warning_sure, "field 'btn_warning_sure'");
        target.btn_warning_sure = finder.castView(view, R.id.btn_warning_sure, "field 'btn_warning_sure'");
    }

    /**
     * Must clear the same fields that bind sets; a field left out would keep a reference to a view
     * of the destroyed screen.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.refresh = null;
        target.my_recycler = null;
        target.iv_warning_icon = null;
        target.ll_warning = null;
        target.tv_warning_title = null;
        target.btn_warning_sure = null;
    }
}
