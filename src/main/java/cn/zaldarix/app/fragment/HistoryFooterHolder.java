/*
 * Footer row of the history order list, which hands its own views to the owning fragment so the
 * fragment can show loading and end-of-list state there.
 */
package cn.zaldarix.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.zhidao.R;

import java.util.List;

class HistoryFooterHolder extends BaseViewHolder {
    final HistoryOrderAdapter adapter;

    HistoryFooterHolder(HistoryOrderAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void bindItem(int position, List items) {
        // These fields are reassigned on every bind, so the fragment always drives the views of
        // the footer currently shown.
        adapter.fragment.loadingLayout = (LinearLayout) itemView.findViewById(R.id.loading);
        adapter.fragment.infoView = (TextView) itemView.findViewById(R.id.tv_info);
        adapter.fragment.loadMoreView = (TextView) itemView.findViewById(R.id.tv_err);

        adapter.fragment.loadMoreView.setVisibility(View.GONE);
        // The state is 1 while auto-loading is on and 0 once it is off.
        adapter.fragment.showState(adapter.fragment.autoLoad ? 1 : 0);

    }
}
