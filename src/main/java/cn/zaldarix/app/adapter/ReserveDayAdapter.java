/*
 * Fills a RecyclerView of day cells from ReserveDayRentItem records. Only positions in the window
 * from startIndex up to startIndex + count show data, the day of the month and a whole-yuan price;
 * every other cell is blanked. The item list, window and context are all fixed by the constructor.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldarix.app.bean.ReserveDayRentItem;
import cn.zaldarix.zhidao.R;
import lib.common.util.DateConverter;
import lib.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ReserveDayAdapter extends RecyclerView.Adapter {

    /**
     * The empty list here is replaced by the one passed to the constructor.
     */
    private List<ReserveDayRentItem> items = new ArrayList<ReserveDayRentItem>();
    private int startIndex = 0;
    /**
     * Together with startIndex this bounds the filled cells; positions past items.size() are never
     * bound, since getItemCount returns the list size.
     */
    private int count = 0;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ReserveDayViewHolder)holder,position);
    }

    public ReserveDayAdapter(Context context,List<ReserveDayRentItem> items,int startIndex,int count){
        this.context = context;
        this.items = items;
        this.startIndex = startIndex;
        this.count =count;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    private Context context;
    /**
     * Inflates the day cell against the parent without attaching it, as RecyclerView requires.
     */
    public ReserveDayViewHolder  newViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.reserve_day_recycle_item,parent,false);
        ReserveDayViewHolder dayViewHolder = new ReserveDayViewHolder(this,view);
        return dayViewHolder;
    }
    public void bindItem(ReserveDayViewHolder holder, int position){

        // With startIndex 3 and count 30, positions 3 to 32 are filled, and positions 0 to 2 and
        // 33 onward are blank.
        if(position>=startIndex && position <startIndex+count){
            ReserveDayRentItem rentItem = items.get(position);
            // rentItem.date must be in yyyy-MM-dd form; only its two-digit day is shown.
            String day = DateConverter.convert(rentItem.date, "yyyy-MM-dd", "dd");
            holder.dayView.setText(day);
            if (StringUtils.isEmpty(rentItem.price)) {
                holder.priceView.setText("");
            } else {
                // The price is parsed as a double and cast to int, which drops the fraction:
                // "199.9" shows as ¥199, and a non-numeric string throws NumberFormatException.
                int price  = (int)Double.parseDouble(rentItem.price);
                holder.priceView.setText("¥" + price);
            }
        }else{
            // Both views are cleared because the holder may be recycled from a filled cell.
            holder.dayView.setText("");
            holder.priceView.setText("");
        }
    }
}
