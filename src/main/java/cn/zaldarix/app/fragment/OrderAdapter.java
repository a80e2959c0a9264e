/*
 * Adapts order records to a recycler list whose last position is a loading footer, not an order.
 * View type, layout and holder are each picked by comparing against the owning fragment's
 * footerType and itemType codes, so the three methods must agree: order rows bind through
 * OrderHolder and the footer through OrderFooterHolder.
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

class OrderAdapter extends BaseAdapter2<OrderBean> {

    final VioFragment fragment;

    OrderAdapter(VioFragment fragment, Context context, List<OrderBean> data, ItemClickCallback<OrderBean> callback) {
        super(context, data, callback);
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last index is the footer, e.g. with 6 positions index 5 gets footerType and 0
        // to 4 get itemType.
        return position == getItemCount() - 1 ? fragment.footerType : fragment.itemType;
    }

    @Override
    public int itemLayoutId(int viewType) {
        // for item, footer
        return viewType == fragment.footerType ? R.layout.item_list_footer : R.layout.item_history_order_pager ;
    }

    @Override
    protected BaseViewHolder newHolder(View itemView, int viewType) {
        return viewType == fragment.itemType ? new OrderHolder(this, itemView) : new OrderFooterHolder(this, itemView);
    }
}
