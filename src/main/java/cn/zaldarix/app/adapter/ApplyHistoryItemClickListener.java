/*
 * Click listener for one apply-history row. It forwards the tapped view and the position captured
 * at bind time to the adapter's OnItemClickListener.
 */
package cn.zaldarix.app.adapter;

import android.view.View;

class ApplyHistoryItemClickListener implements View.OnClickListener {
    final int position;
    final ApplyHistoryItemAdapter adapter;

    ApplyHistoryItemClickListener(final ApplyHistoryItemAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }
}
