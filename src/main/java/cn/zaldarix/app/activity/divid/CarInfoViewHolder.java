/*
 * Holds one car-info row and finds its icon and name views once, when the holder is created, so
 * binding does not search the view tree again.
 */
package cn.zaldarix.app.activity.divid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldarix.zhidao.R;

public class CarInfoViewHolder extends RecyclerView.ViewHolder {
    final CarInfoAdapter adapter;
    ImageView iconView;
    TextView nameView;

    public CarInfoViewHolder(CarInfoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Both ids must exist in the inflated row layout, or the field stays null and binding
        // fails.
        this.iconView = (ImageView) itemView.findViewById(R.id.type_icon);
        this.nameView = (TextView) itemView.findViewById(R.id.tv_type);
    }
}
