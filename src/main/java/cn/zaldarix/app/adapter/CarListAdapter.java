/*
 * Feeds a RecyclerView with car rows. Callers fill the list returned by getCars. Each row inflates
 * car_item into a CarListViewHolder, which binds and handles clicks by reading this adapter's
 * cars, context and listener.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldarix.app.bean.CarListsBean;
import cn.zaldarix.zhidao.R;

import java.util.ArrayList;
import java.util.List;

public class CarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CarListsBean> cars;
    Context context;
    /**
     * May be null; the holder checks for null before calling it.
     */
    OnItemClickListener listener;
    public CarListAdapter(Context context,OnItemClickListener listener) {
        this.context=context;
        this.listener=listener;
        cars=new ArrayList<>();
    }


    /**
     * Returns the live backing list, not a copy, so changes need a notify call before the
     * RecyclerView shows them.
     */
    public List<CarListsBean> getCars() {
        return cars;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        View v = LayoutInflater.from(context).inflate(R.layout.car_item, parent, false);
        viewHolder = new CarListViewHolder(this,v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CarListViewHolder) {
            ((CarListViewHolder)holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }
}
