/*
 * Binds PayAfterMapActivity's v_status_bar field to the view with id v_status_bar, where
 * findRequiredView throws if the layout lacks it, and sets the field back to null on unbind.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.zaldarix.zhidao.R;

public class PayAfterMapActivity$$ViewBinder<T extends PayAfterMapActivity> implements ViewBinder<T> {
    @Override public void bind( final Finder finder, final T target, Object source ) {
        target.v_status_bar = (View) finder.findRequiredView(source, R.id.v_status_bar, "field 'v_status_bar'");
    }

    @Override public void unbind( T target ) {
        target.v_status_bar = null;
    }
}
