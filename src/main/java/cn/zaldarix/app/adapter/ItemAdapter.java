/*
 * Shows ItemInfo records in a RecyclerView, one fee_item row each. Callers fill the list returned
 * by getItems, and ItemViewHolder reads that same list by position when a row is bound.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldarix.app.bean.ItemInfo;
import cn.zaldarix.zhidao.R;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Package-private so ItemViewHolder can read rows straight from it; it starts empty and is
     * never replaced.
     */
    List<ItemInfo> items;

    public ItemAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<ItemInfo>();
    }


    /**
     * Returns the live list, not a copy, so a caller's edits change what is shown once the
     * RecyclerView is told through one of its notify methods.
     */
    public List<ItemInfo> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fee_item, parent, false);
         ItemViewHolder mealViewHolder  = new ItemViewHolder(this,itemView);
        return mealViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Only ItemViewHolder rows are bound; any other holder type is left as it is.
        if( viewHolder instanceof ItemViewHolder){
            ((ItemViewHolder)viewHolder).bind(position);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
