/*
 * Row holder for an ApplyHistoryItemAdapter list that keeps only the row view and a back-reference
 * to its adapter.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ApplyHistoryViewHolder extends RecyclerView.ViewHolder {
    final  ApplyHistoryItemAdapter adapter;
    public ApplyHistoryViewHolder(ApplyHistoryItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
