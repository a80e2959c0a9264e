/*
 * Holds the title and price views of one fee_item row and fills them from the owning ItemAdapter's
 * list.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.bean.ItemInfo;
import cn.zaldarix.zhidao.R;

class ItemViewHolder extends RecyclerView.ViewHolder{
    final ItemAdapter adapter;
    TextView titleView;
    TextView priceView;

    public ItemViewHolder(ItemAdapter adapter,View itemView){
        super(itemView);
        this.adapter = adapter;
        titleView =  (TextView)itemView.findViewById(R.id.tv_item_title);
        priceView =  (TextView)itemView.findViewById(R.id.tv_item_price);
    }

    public void  bind(int position){
        // The position must be valid in adapter.items at bind time, or get throws.
        ItemInfo info  = adapter.items.get(position);
        titleView.setText(info.itemName);
        // The price is appended after a yuan sign, so a price of 120 shows as ¥120.
        priceView.setText("¥"+info.price);
    }



}
