/*
 * Adapter for the transaction list over TradeDetail rows, with one footer row added.
 * getItemViewType marks the last position as the footer type. That type then picks the footer
 * layout and FooterViewHolder.
 */
package cn.zaldarix.app.fragment;

import android.content.Context;
import android.view.View;

import cn.zaldarix.app.bean.TradeDetail;
import cn.zaldarix.app.fragment.Base.BaseAdapter2;
import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.app.fragment.Base.ItemClickCallback;
import cn.zaldarix.zhidao.R;

import java.util.List;

class TradeAdapter extends BaseAdapter2<TradeDetail> {
        final TransactionFragment fragment;

        TradeAdapter(TransactionFragment transactionFragment, Context context, List list, ItemClickCallback itemClickCallback) {
            super(context, list, itemClickCallback);
            fragment = transactionFragment;
        }

        // The last row is the footer
        @Override
        public int getItemViewType(int i) {
            return i == getItemCount() - 1 ? fragment.footerViewType.intValue() : fragment.itemType.intValue();
        }

        @Override
        public int itemLayoutId(int i) {
            // Receives a view type, not a position. Any type but the footer type gets the bill
            // item layout, while newHolder builds a footer holder for any type but the item type.
            return i == fragment.footerViewType.intValue() ? R.layout.item_list_footer : R.layout.item_mybill;
        }

        @Override
        protected BaseViewHolder newHolder(View view, int i) {
            return i == fragment.itemType.intValue() ? new TradeViewHolder(this, view) : new FooterViewHolder(this, view);
        }
    }
