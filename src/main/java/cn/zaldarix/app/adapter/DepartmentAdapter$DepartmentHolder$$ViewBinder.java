/*
 * Fills the three view fields of a department row holder (the clickable layout, the name text and
 * the CheckBox) and nulls them on unbind. Each view must exist under its id and match the field's
 * type, or the lookup fails with the quoted description.
 */
package cn.zaldarix.app.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.zaldarix.zhidao.R;

public class DepartmentAdapter$DepartmentHolder$$ViewBinder<T extends DepartmentAdapter$DepartmentHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.department_itemRl, "field 'department_itemRl'");
    target.department_itemRl = finder.castView(view, R.id.department_itemRl, "field 'department_itemRl'");
    view = finder.findRequiredView(source, R.id.department_name, "field 'department_name'");
    target.department_name = finder.castView(view, R.id.department_name, "field 'department_name'");
    // The view with id department_choose goes into the field named checkbox.
    view = finder.findRequiredView(source, R.id.department_choose, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.department_choose, "field 'checkbox'");
  }

  @Override public void unbind(T target) {
    target.department_itemRl = null;
    target.department_name = null;
    target.checkbox = null;
  }
}
