/*
 * Shows past vehicle applications in a RecyclerView, followed by one footer row. Entries use view
 * type 0 and ItemViewHolder. The last position uses type 1 and shows the footer, whose three views
 * are kept in fields when it is inflated so showFooterLoading and showFooterEmpty can switch it
 * later. Callers add pages with appendHistory, and a tap on a row reaches the OnItemClickListener
 * through ApplyHistoryItemClickListener.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldarix.app.bean.GovernmentApplyHistory;
import cn.zaldarix.zhidao.R;

import java.util.ArrayList;
import java.util.List;

public class ApplyHistoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GovernmentApplyHistory> historyList;
    private Context context;
    OnItemClickListener listener;

    private boolean animationDone = false;

    public ApplyHistoryItemAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.historyList = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * These are null until the footer row is first created, which is why the footer methods check
     * each one.
     */
    private TextView footerInfo, footerError;
    private LinearLayout footerLoading;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_apply_history, parent, false);
            holder = new ApplyHistoryItemAdapter$ItemViewHolder(this, v);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_footer, parent, false);
            footerInfo = (TextView) view.findViewById(R.id.tv_info);
            footerLoading = (LinearLayout) view.findViewById(R.id.loading);
            footerError = (TextView) view.findViewById(R.id.tv_err);
            // A new footer starts in the loading state, and showFooterEmpty switches it once no
            // more entries arrive.
            showFooterLoading();
            holder = new ApplyHistoryViewHolder(this, view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only positions before the footer reach this branch, so the position indexes historyList
        // directly. A new click listener captures this position at bind time.
        if (holder instanceof ApplyHistoryItemAdapter$ItemViewHolder){
            GovernmentApplyHistory history=historyList.get(position);
            ((ApplyHistoryItemAdapter$ItemViewHolder)holder).apply_main.setOnClickListener(new ApplyHistoryItemClickListener(this, position));
            ((ApplyHistoryItemAdapter$ItemViewHolder)holder).apply_main.setTag(holder);
            ((ApplyHistoryItemAdapter$ItemViewHolder)holder).apply_car_time_title.setText(history.applyDate);
            // Status codes map to labels: "1" is approved, in the primary colour; "2" is not
            // approved, in orange; "3" is cancelled, in red. Any other value, null included,
            // leaves the status view as it was.
            if ("1".equals(history.status)){
                ((ApplyHistoryItemAdapter$ItemViewHolder)holder).apply_status.setText("通过");
                ((ApplyHistoryItemAdapter$ItemViewHolder)holder).apply_status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }else if("2".equals(history.status)){
                ((ApplyHistoryItemAdapter$ItemViewHolder)holder).apply_status.setText("未通过");
                ((ApplyHistoryItemAdapter$ItemViewHolder)holder).apply_status.setTextColor(context.getResources().getColor(R.color.orange));
            }else if ("3".equals(history.status)){
                ((ApplyHistoryItemAdapter$ItemViewHolder)holder).apply_status.setText("已取消");
                ((ApplyHistoryItemAdapter$ItemViewHolder)holder).apply_status.setTextColor(context.getResources().getColor(R.color.red));
            }
            ((ApplyHistoryItemAdapter$ItemViewHolder)holder).apply_car_name.setText(history.carName);
            ((ApplyHistoryItemAdapter$ItemViewHolder)holder).apply_license_num.setText(history.license);
            ((ApplyHistoryItemAdapter$ItemViewHolder)holder).apply_car_time_from.setText(history.pickCarDate);
            ((ApplyHistoryItemAdapter$ItemViewHolder)holder).apply_car_time_to.setText(history.returnCarDate);
        }

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. With 3 entries the count is 4; with none it is 1, so the
        // footer alone is shown.
        return historyList != null && historyList.size() > 0 ? historyList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With a count of 4, position 3 gives type 1 and
        // positions 0 to 2 give type 0.
        return (position + 1 == getItemCount()) ? 1 : 0;
    }

    /**
     * Adds to the existing entries rather than replacing them, then redraws every row.
     */
    public void appendHistory(List<GovernmentApplyHistory> historyList) {
        this.historyList.addAll(historyList);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView, so the screen changes only at the next notify, such as the
     * one in appendHistory.
     */
    public void clearHistory(){
        if (this.historyList!=null){
            historyList.clear();
        }
    }

    public void showFooterLoading() {
        if (footerLoading!= null)
            footerLoading.setVisibility(View.VISIBLE);
        if (footerInfo != null)
            footerInfo.setVisibility(View.GONE);
        if (footerError != null)
            footerError.setVisibility(View.GONE);
    }

    public void showFooterEmpty() {
        if (footerLoading!= null)
            footerLoading.setVisibility(View.GONE);
        if (footerInfo != null) {
            footerInfo.setText("没有更多申请历史...");
            footerInfo.setVisibility(View.VISIBLE);
        }
        if (footerError != null)
            footerError.setVisibility(View.GONE);
    }
}
