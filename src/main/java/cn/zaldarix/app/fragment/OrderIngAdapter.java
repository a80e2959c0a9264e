/*
 * Adapts in-progress orders to a list whose last position is a footer of view type 3 and whose
 * other positions are order rows of type 1. itemLayoutId maps the types to layouts and newHolder
 * maps them to holders.
 */
package cn.zaldarix.app.fragment;

import android.content.Context;
import android.view.View;

import cn.zaldarix.app.bean.OrderBean;
import cn.zaldarix.app.fragment.Base.BaseAdapter2;
import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.app.fragment.Base.ItemClickCallback;
import cn.zaldarix.zhidao.R;

import java.util.List;

class OrderIngAdapter extends BaseAdapter2<OrderBean> {
    final OrderIngFragment fragment;

    OrderIngAdapter(OrderIngFragment orderIngFragment, Context context, List<OrderBean> items, ItemClickCallback<OrderBean> callBack) {
        super(context, items, callBack);
        this.fragment = orderIngFragment;
    }

    @Override
    protected BaseViewHolder newHolder(View view, int layoutId) {
        // Any type other than 3 gets the order row holder, so every non-footer layout shares it.
        return layoutId != 3 ? new OrderingItemViewHolder(this, view) : new OrderingFooterHolder(this, view);
    }

    @Override
    public int itemLayoutId(int viewType) {
        // Type 1 uses the short row layout and any other non-footer type would use the long one,
        // though getItemViewType returns only 1 or 3.
        return viewType == 3 ? R.layout.item_list_footer : viewType == 1 ? R.layout.item_ordering_pager_short : R.layout.item_ordering_pager_long;
    }

    @Override
    public int getItemViewType(int position) {
        final int ITEM_TYPE_FOOTER = 3;
        // Every position before the last is an order row of type 1.
        if (position != getItemCount() - 1) {
            OrderBean data = items.get(position);
            String pickAddress = data.pickCarAddress;
            String returnAddress = data.returnCarAddress;
            String pickStoreName = data.pickCarStoreName;
            String returnStoreName = data.returnCarStoreName;

            return 1;
        } else {
            return ITEM_TYPE_FOOTER;
        }
    }
}
