/*
 * Shows recharge options as a selectable RecyclerView list and highlights the one entry at
 * selectedPosition. setItems replaces the backing list and redraws. onBindViewHolder fills each
 * row from a RechargeTypeBean and makes this adapter the click handler of the row's container,
 * tagged with its holder. A click on that container moves the selection to the row's layout
 * position, reports it to the OnItemClickListener and redraws every row so the old highlight is
 * cleared.
 */
package cn.zaldarix.app.activity.balance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zaldarix.app.adapter.OnItemClickListener;
import cn.zaldarix.app.bean.RechargeTypeBean;
import cn.zaldarix.zhidao.R;

import lib.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder> implements View.OnClickListener {

    private Context context;
    private List<RechargeTypeBean> items;
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first option is highlighted before any tap; only onClick changes it.
     */
    private int selectedPosition = 0;

    public BalanceAdapter(Context context,OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // The adapter owns this list: setItems copies entries into it rather than keeping the
        // caller's list.
        items = new ArrayList<>();
    }


    @Override
    public BalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_balance, parent, false);
        return new BalanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int position) {
        if (items == null || items.size() <= 0) return;
        RechargeTypeBean item = items.get(position);
        holder.money.setText(item.money);

        // With no msg the secondary line is set to GONE, so it takes no space in the cell.
        if (!StringUtils.isEmpty(item.msg)) {
            holder.presentMoney.setVisibility(View.VISIBLE);
            holder.presentMoney.setText(item.msg);
        } else {
            holder.presentMoney.setVisibility(View.GONE);
        }

        if (position == selectedPosition) {
            holder.money.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.presentMoney.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.balance_item_rl.setBackgroundResource(R.drawable.balance_item_border);
        } else {
            holder.money.setTextColor(context.getResources().getColor(R.color.color_black));
            holder.presentMoney.setTextColor(context.getResources().getColor(R.color.color_grays));
            holder.balance_item_rl.setBackgroundResource(R.drawable.shape_bg_gray);
        }
        // Rows are recycled, so the listener and tag are set on every bind to keep the tag
        // pointing at the holder now showing this position.
        holder.balance_item_rl.setOnClickListener(this);
        holder.balance_item_rl.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return items != null && items.size() > 0?items.size():0;
    }

    public void setItems(List<RechargeTypeBean> items) {
        // A null or empty list is ignored and the previous items stay displayed, so this method
        // cannot clear the list.
        if(items != null && items.size()>0){
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.balance_item_rl:
                // With no listener a tap does nothing at all, not even moving the highlight.
                if (listener != null) {
                    BalanceViewHolder holder = (BalanceViewHolder) v.getTag();
                    // Layout position matches what is drawn; e.g. tapping the third cell sets
                    // selectedPosition to 2 and reports 2.
                    selectedPosition = holder.getLayoutPosition();
                    listener.onItemClick(v,holder.getLayoutPosition());
                    // A full refresh is needed because both the previously selected row and the
                    // new one change colors.
                    notifyDataSetChanged();
                }
                break;
        }
    }

    public class BalanceViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.money) TextView money;
        @Bind(R.id.presentMoney) TextView presentMoney;
        @Bind(R.id.balance_item_rl) RelativeLayout balance_item_rl;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
