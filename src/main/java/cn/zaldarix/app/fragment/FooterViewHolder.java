/*
 * Holder for the footer row. On each bind it hands its progress and info views to the fragment so
 * that showState, showLoading and showError can toggle them. It then shows progress while autoLoad
 * is on and the info text otherwise.
 */
package cn.zaldarix.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.zhidao.R;

import java.util.List;

class FooterViewHolder extends BaseViewHolder {
        final TradeAdapter adapter;

        FooterViewHolder(TradeAdapter tradeAdapter, View view) {
            super(view);
            adapter = tradeAdapter;
        }

        @Override
        public void bindItem(int i, List list) {
            adapter.fragment.loadingLayout = (LinearLayout) this.itemView.findViewById(R.id.loading);
            adapter.fragment.infoView = (TextView) this.itemView.findViewById(R.id.tv_info);
            adapter.fragment.showState(adapter.fragment.autoLoad ? 1 : 0);
        }
    }
