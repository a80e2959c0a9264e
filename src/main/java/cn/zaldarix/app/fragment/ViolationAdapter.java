/*
 * Adapter for VioCenterFragment that treats the last position as a footer and every other position
 * as a violation row, reading both view-type codes from the fragment. Footer rows use
 * item_list_footer with VioFooterHolder, and data rows use item_violation with PeccancyHolder.
 */
package cn.zaldarix.app.fragment;

import android.content.Context;
import android.view.View;

import cn.zaldarix.app.bean.PeccancyBean;
import cn.zaldarix.app.fragment.Base.BaseAdapter2;
import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.app.fragment.Base.ItemClickCallback;
import cn.zaldarix.zhidao.R;

import java.util.List;

/**
 * VioCenterFragment
 */
class ViolationAdapter extends BaseAdapter2<PeccancyBean> {
    final VioCenterFragment fragment;

    ViolationAdapter(VioCenterFragment fragment, Context context, List<PeccancyBean> items, ItemClickCallback<PeccancyBean> listener) {
        super(context, items, listener);
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // When getItemCount() is 5, position 4 is the footer and positions 0 to 3 are violation
        // rows.
        if (position == getItemCount() - 1) {
            return fragment.footerType5;
        } else {
            return fragment.itemType;
        }
    }

    @Override
    public int itemLayoutId(int viewType) {
        return (viewType == fragment.footerType5) ? R.layout.item_list_footer : R.layout.item_violation;
    }

    @Override
    protected BaseViewHolder newHolder(View v, int viewType) {
        // Any view type other than itemType gets the footer holder.
        return viewType == fragment.itemType ? new PeccancyHolder(this, v) : new VioFooterHolder(this, v);
    }
}
