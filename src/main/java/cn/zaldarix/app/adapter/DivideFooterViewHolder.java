/*
 * Holder for DivideCarAdapter's footer row; the adapter itself keeps and switches the footer's
 * views.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class DivideFooterViewHolder extends RecyclerView.ViewHolder {
    final   DivideCarAdapter adapter;

    public DivideFooterViewHolder(DivideCarAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
