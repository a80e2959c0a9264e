/*
 * Footer row for the refund list. It hands its loading layout and info text to the refund
 * fragment, then shows state 1 while auto-loading is on and 0 otherwise.
 */
package cn.zaldarix.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.zhidao.R;

import java.util.List;

class LoadingFooterHolder extends BaseViewHolder {
    final RefundAdapter adapter;

    LoadingFooterHolder(RefundAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void bindItem(int position, List items) {
        // Unlike the order footers, this one wires no load-more view.
        adapter.fragment.loadingLayout = (LinearLayout) itemView.findViewById(R.id.loading);
        adapter.fragment.infoView = (TextView) itemView.findViewById(R.id.tv_info);
        adapter.fragment.showState(adapter.fragment.autoLoad ? 1 : 0);
    }
}
