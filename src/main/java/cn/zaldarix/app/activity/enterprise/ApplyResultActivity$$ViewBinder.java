/*
 * Binds ApplyResultActivity's toolbar, fragment container and menu text view by id, and sends
 * clicks on the menu view to cancelUseCar with that view cast to TextView. unbind clears the three
 * fields but leaves the click listener on the view.
 */
package cn.zaldarix.app.activity.enterprise;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zaldarix.zhidao.R;

public class ApplyResultActivity$$ViewBinder<T extends ApplyResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.ll_container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'll_container'"), R.id.ll_container, "field 'll_container'");
        // The menu view is both a field and the click source, so it is looked up once and its
        // description names both uses.
        View view = (View) finder.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'cancelUseCar'");
        target.tv_menu = (TextView) finder.castView(view, R.id.tv_menu, "field 'tv_menu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelUseCar((TextView) finder.castParam(p0, "doClick", 0, "cancelUseCar", 0));
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.ll_container = null;
        target.tv_menu = null;
    }
}
