/*
 * Holds the views of one apply-history row. The constructor binds them through ButterKnife, which
 * finds the class named after this one plus "$$ViewBinder" and fills these package-visible fields.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zaldarix.zhidao.R;

import com.zhy.android.percent.support.PercentLinearLayout;

public class ApplyHistoryItemAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    final ApplyHistoryItemAdapter adapter;

    @Bind(R.id.apply_car_time_title)
    TextView apply_car_time_title;

    @Bind(R.id.apply_status)
    TextView apply_status;

    @Bind(R.id.apply_car_name)
    TextView apply_car_name;

    @Bind(R.id.apply_license_num)
    TextView apply_license_num;

    @Bind(R.id.apply_car_time_from)
    TextView apply_car_time_from;

    @Bind(R.id.apply_car_time_to)
    TextView apply_car_time_to;

    @Bind(R.id.apply_main)
    PercentLinearLayout apply_main;
    public ApplyHistoryItemAdapter$ItemViewHolder(final ApplyHistoryItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
