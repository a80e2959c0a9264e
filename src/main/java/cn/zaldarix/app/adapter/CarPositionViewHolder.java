/*
 * Shows a station name and its available car count for one CarPositionAdapter row, and passes row
 * taps to the adapter's listener.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.zhidao.R;

class CarPositionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView stationName;
    TextView carNum;
    final CarPositionAdapter adapter;


    public CarPositionViewHolder(CarPositionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        view.setOnClickListener(this);
        stationName= (TextView) view.findViewById(R.id.tv_position_name);
        carNum = (TextView) view.findViewById(R.id.tv_car_num);
    }

    public void bind(int position) {
        stationName.setText(adapter.items.get(position).stationName);
        // The count is wrapped in a bracketed available-cars note, and a null count would print as
        // null.
        carNum.setText("(可租车辆 "+adapter.items.get(position).availableCarNum+"辆)");
    }

    @Override
    public void onClick(View view) {
        // No click is reported when the adapter was built with a null listener.
        if (adapter.listener != null)
            adapter.listener.onItemClick(view, getLayoutPosition());
    }

}
