/*
 * Click handler made for each bound row; on click it passes the row view and the element at the
 * position captured at bind time to the adapter's callback.
 */
package cn.zaldarix.app.fragment.Base;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BaseAdapter2 adapter;
    final BaseViewHolder holder;
    final int position;

    ItemClickListener(BaseAdapter2 baseAdapter2, BaseViewHolder baseViewHolder, int i) {
        adapter = baseAdapter2;
        holder = baseViewHolder;
        position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(holder.itemView, adapter.items.get(position));
    }
}
