/*
 * Holds the views of one department row: the clickable RelativeLayout, the name text and the
 * selection CheckBox. The constructor binds them through ButterKnife, which fills these
 * package-visible fields via the matching $$ViewBinder class.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zaldarix.zhidao.R;

public class DepartmentAdapter$DepartmentHolder extends RecyclerView.ViewHolder {
    final DepartmentAdapter adapter;

    @Bind(R.id.department_itemRl)
    RelativeLayout department_itemRl;

    @Bind(R.id.department_name)
    TextView department_name;

    @Bind(R.id.department_choose)
    CheckBox checkbox;
    public DepartmentAdapter$DepartmentHolder(final DepartmentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
