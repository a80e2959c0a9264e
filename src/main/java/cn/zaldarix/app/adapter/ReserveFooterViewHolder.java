/*
 * Holder for the reserve list's footer row. It keeps the adapter, and the adapter switches the
 * footer's views.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ReserveFooterViewHolder extends RecyclerView.ViewHolder {
    final ReserveCarListAdapter adapter;

    public ReserveFooterViewHolder(ReserveCarListAdapter adapter, View view) {
        super(view);
        this.adapter=adapter;
    }
}
