/*
 * Binds the list footer row by handing its loading layout, info text and retry text views to the
 * fragment behind ViolationAdapter, so the fragment can switch the footer's state later through
 * those fields.
 */
package cn.zaldarix.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.zhidao.R;

import java.util.List;

class VioFooterHolder extends BaseViewHolder {

    final ViolationAdapter owner;

    VioFooterHolder(ViolationAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }

    @Override
    public void bindItem(int position, List items) {
        owner.fragment.loadingLayout = (LinearLayout) itemView.findViewById(R.id.loading);
        owner.fragment.infoView = (TextView) itemView.findViewById(R.id.tv_info);
        owner.fragment.loadMoreView = (TextView) itemView.findViewById(R.id.tv_err);

        // The retry text is hidden on every bind; showState then gets 1 when autoLoad is on, else
        // 0.
        owner.fragment.loadMoreView.setVisibility(View.GONE);
        owner.fragment.showState(owner.fragment.autoLoad ? 1 : 0);
    }
}
