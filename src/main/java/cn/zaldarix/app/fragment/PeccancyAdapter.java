/*
 * Adapts violation records to a recycler list whose last position is a loading footer, not a
 * violation. View type, layout and holder are each picked by comparing against the owning
 * VioListFragment's footerType and itemType, so the three methods must agree: rows bind through
 * PeccancyItemHolder and the footer through PeccancyFooterHolder.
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

class PeccancyAdapter extends BaseAdapter2<PeccancyBean> {

    final VioListFragment fragment;

    PeccancyAdapter(VioListFragment fragment, Context context, List<PeccancyBean> data, ItemClickCallback<PeccancyBean> callback) {
        super(context, data, callback);
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last index is the footer, e.g. with 4 positions index 3 gets footerType and 0
        // to 2 get itemType.
        return position == getItemCount() - 1 ? fragment.footerType: fragment.itemType;
    }

    @Override
    public int itemLayoutId(int viewType) {
        return viewType ==  fragment.footerType ? R.layout.item_list_footer : R.layout.item_violation;
    }

    @Override
    protected BaseViewHolder newHolder(View itemView, int viewType) {
        return viewType == fragment.itemType ? new PeccancyItemHolder(this, itemView) : new PeccancyFooterHolder(this, itemView);
    }
}
