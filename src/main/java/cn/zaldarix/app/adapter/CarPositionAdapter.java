/*
 * Lists stations with their count of rentable cars, using CarPositionViewHolder for binding and
 * clicks. The first time each new position is bound, its row slides up and fades in. Once any one
 * of these animations finishes, CarPositionAnimatorListener sets animated to true, and that stops
 * every later entry animation for this adapter.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import cn.zaldarix.app.bean.CarPositionBean;
import cn.zaldarix.zhidao.R;

import java.util.ArrayList;
import java.util.List;

public class CarPositionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CarPositionBean> items;
    Context context;
    OnItemClickListener listener;
    /**
     * Set true by CarPositionAnimatorListener when an entry animation ends; this class never
     * resets it.
     */
    boolean animated=false;
    /**
     * Highest position already animated, so scrolling back up does not replay the effect.
     */
    private int lastPosition=-1;
    private boolean staggered=true;

    public CarPositionAdapter(Context context, OnItemClickListener listener) {
        this.context=context;
        this.listener=listener;
        items=new ArrayList<>();
    }
    public List<CarPositionBean> getData(){
        return items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        View v = LayoutInflater.from(context).inflate(R.layout.car_position_item, parent, false);
        viewHolder=new CarPositionViewHolder(this,v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CarPositionViewHolder) {
            animateItem(holder.itemView,position);
            ((CarPositionViewHolder)holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    private void animateItem(View v, int position) {
        if (!animated&&position>lastPosition) {
            lastPosition=position;
            v.setTranslationY(140);
            v.setAlpha(0);
            // The delay in ms is list size times position, so with 10 items, position 3 starts
            // after 30 ms.
            v.animate().translationY(0).alpha(1)
                    .setStartDelay(staggered?((long) items.size()*(position)):0L)
                    .setInterpolator(new DecelerateInterpolator(2.f))
                    .setDuration(300)
                    .setListener(new CarPositionAnimatorListener(this))
                    .start();
        }
    }
}
