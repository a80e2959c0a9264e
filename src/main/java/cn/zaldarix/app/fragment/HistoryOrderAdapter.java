/*
 * Adapts a list of orders for the history list, where the last adapter position is the footer and
 * every other position is an order row. The view-type numbers come from the fragment's itemType
 * and footerType2 fields, and each type maps to a layout and a holder class.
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

class HistoryOrderAdapter extends BaseAdapter2<OrderBean> {
    final HistoryOrderFragment fragment;

    HistoryOrderAdapter(HistoryOrderFragment historyFragment, Context context, List<OrderBean> items, ItemClickCallback<OrderBean> callBack) {
        super(context, items, callBack);
        this.fragment = historyFragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is the footer. itemLayoutId and newHolder receive the type
        // returned here.
        return (position == getItemCount() - 1 ? fragment.footerType2 : fragment.itemType);
    }

    @Override
    public int itemLayoutId(int layoutId) {
        return layoutId == fragment.footerType2 ? R.layout.item_list_footer : R.layout.item_history_order_pager;
    }

    @Override
    protected BaseViewHolder newHolder(View view, int layoutId) {
        // Any type other than itemType gets the footer holder.
        return layoutId == fragment.itemType ? new HistoryOrderViewHolder(this, view) : new HistoryFooterHolder(this, view);
    }

}
