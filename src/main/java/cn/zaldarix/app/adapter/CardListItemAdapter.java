/*
 * Lists card numbers in a RecyclerView with one selected row and a footer that always says there
 * are no more cards. Type 0 rows show a number and a CheckBox, which is ticked, with the number in
 * the primary colour, only at selectedPosition. The last position is the footer. A tap on a row
 * goes to onClick, which reports the row's layout position to the OnItemClickListener; the tick
 * moves only when setSelectedPosition is called.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldarix.app.bean.CardInfo;
import cn.zaldarix.zhidao.R;

import java.util.ArrayList;
import java.util.List;

public class CardListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private List<CardInfo> cards;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Index of the ticked row. A value that matches no row, such as -1, leaves every box unticked.
     */
    private int selectedPosition;

    public CardListItemAdapter(Context context, OnItemClickListener listener, int selectedP) {
        // Overwritten a few lines later by selectedP, so the caller's value is the one that
        // counts.
        this.selectedPosition = -1;
        this.unusedFlag = false;
        this.context = context;
        this.cards = new ArrayList<>();
        this.listener = listener;
        this.selectedPosition = selectedP;
    }

    private boolean unusedFlag;

    private TextView footerInfo, footerError;
    private LinearLayout footerLoading;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_card_number, parent, false);
            holder = new CardListItemAdapter$ItemViewHolder(this, v);
        } else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_footer, parent, false);
            footerInfo = (TextView) view.findViewById(R.id.tv_info);
            footerLoading = (LinearLayout) view.findViewById(R.id.loading);
            footerError = (TextView) view.findViewById(R.id.tv_err);
            showFooterEmpty();
            holder = new CardListViewHolder(this, view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CardListItemAdapter$ItemViewHolder){
            // Both branches set the checkbox and the colour, so a recycled row never keeps the
            // previous row's tick.
            if (selectedPosition==position){
                ((CardListItemAdapter$ItemViewHolder)holder).checkbox.setChecked(true);
                ((CardListItemAdapter$ItemViewHolder)holder).card_number.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }else {
                ((CardListItemAdapter$ItemViewHolder)holder).checkbox.setChecked(false);
                ((CardListItemAdapter$ItemViewHolder)holder).card_number.setTextColor(context.getResources().getColor(R.color.color_black));
            }
              ((CardListItemAdapter$ItemViewHolder)holder).itemRl.setOnClickListener(this);
            ((CardListItemAdapter$ItemViewHolder)holder).itemRl.setTag(holder);
            ((CardListItemAdapter$ItemViewHolder)holder).card_number.setText("卡号："+cards.get(position).cardNum);
        }
    }



    @Override
    public int getItemCount() {
        // Adds one slot for the footer: 2 cards give 3 items, and no cards give 1.
        return cards != null && cards.size()>0 ? cards.size() + 1 : 1;
    }


    @Override
    public int getItemViewType(int position) {
        return (position + 1 == getItemCount()) ? 1:0;
    }

    /**
     * Redraws only when the index changes, so setting the same index again does nothing.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition){
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }
    @Override
    public void onClick(final View v) {
        switch (v.getId()){
            case R.id.itemRl:
                if (listener != null) {
                    // The holder was stored as the row's tag when it was bound. Its layout
                    // position is where the row is now, not where it was when the listener was
                    // set.
                    CardListItemAdapter$ItemViewHolder holder = (CardListItemAdapter$ItemViewHolder) v.getTag();
                    listener.onItemClick(v, holder.getLayoutPosition());

                }
                break;
        }


    }



    public void showFooterEmpty() {
       if (footerLoading!= null)
            footerLoading.setVisibility(View.GONE);
        if (footerInfo != null) {
            footerInfo.setText("没有更多卡号...");
            footerInfo.setVisibility(View.VISIBLE);
        }
        if (footerError != null)
            footerError.setVisibility(View.GONE);
    }

    public void appendCards(List<CardInfo> cards) {

        // Appends the new cards after the existing ones and refreshes all rows.
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    public void clearCards(){
        // Does not notify the RecyclerView, so the change appears at the next notify, such as the
        // one in appendCards.
        if (this.cards!=null){
            cards.clear();
        }
    }

}
