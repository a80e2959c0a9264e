/*
 * Footer row of the in-progress order list that gives the order fragment its loading layout, info
 * text and load-more text.
 */
package cn.zaldarix.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.zhidao.R;

import java.util.List;

class OrderingFooterHolder extends BaseViewHolder {
    final OrderIngAdapter adapter;

    OrderingFooterHolder(OrderIngAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

    @Override
    public void bindItem(int position, List items) {
        // These fields are reassigned on each bind, so the fragment updates the footer currently
        // on screen.
        adapter.fragment.loadingLayout = (LinearLayout) itemView.findViewById(R.id.loading);
        adapter.fragment.infoView = (TextView) itemView.findViewById(R.id.tv_info);
        adapter.fragment.loadMoreView = (TextView) itemView.findViewById(R.id.tv_err);

        // The load-more text starts hidden. The state is 1 while auto-loading is on and 0
        // otherwise.
        adapter.fragment.loadMoreView.setVisibility(View.GONE);
        adapter.fragment.showState(adapter.fragment.autoLoad ? 1 : 0);
    }
}
