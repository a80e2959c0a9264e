/*
 * Holds the day and price text views of one ReserveDayAdapter cell, looked up once when the holder
 * is created.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.zhidao.R;

public class ReserveDayViewHolder extends RecyclerView.ViewHolder {

    final ReserveDayAdapter adapter;
    TextView dayView;
    TextView priceView;

    public ReserveDayViewHolder(ReserveDayAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.dayView = (TextView) itemView.findViewById(R.id.riqi);
        this.priceView = (TextView) itemView.findViewById(R.id.price);
    }
}
