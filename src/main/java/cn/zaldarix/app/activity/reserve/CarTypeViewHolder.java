/*
 * Row holder for CarTypeAdapter that looks up the icon and label views once, when the row is
 * created, so binding a position only sets their content.
 */
package cn.zaldarix.app.activity.reserve;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldarix.zhidao.R;

public class CarTypeViewHolder extends RecyclerView.ViewHolder {
    final CarTypeAdapter adapter;
    ImageView icon;
    TextView label;

    public CarTypeViewHolder(CarTypeAdapter carTypeAdapter, View view) {
        super(view);
        this.adapter = carTypeAdapter;
        this.icon = (ImageView) view.findViewById(R.id.type_icon);
        this.label = (TextView) view.findViewById(R.id.tv_type);
    }
}
