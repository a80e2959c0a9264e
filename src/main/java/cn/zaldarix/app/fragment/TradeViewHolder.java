/*
 * Holder for one transaction row, writing the element's car name, amount, date and order number
 * into the row's text views.
 */
package cn.zaldarix.app.fragment;

import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.bean.TradeDetail;
import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.zhidao.R;

import java.util.List;

class TradeViewHolder extends BaseViewHolder<TradeDetail> {
        final TradeAdapter adapter;
        /**
         * Field initializers run after super(view), so itemView is already set when these lookups
         * execute.
         */
        public TextView nameView = (TextView) this.itemView.findViewById(R.id.tradeName);
        public TextView amountView = (TextView) this.itemView.findViewById(R.id.amount);
        public TextView dateView = (TextView) this.itemView.findViewById(R.id.tradeDate);
        public TextView numberView = (TextView) this.itemView.findViewById(R.id.tradeNumber);

        TradeViewHolder(TradeAdapter tradeAdapter, View view) {
            super(view);
            adapter = tradeAdapter;
        }

        @Override
        public void bindItem(int i, List<TradeDetail> list) {
            System.out.println(list);
            // Item rows sit only at positions below the list size, since the footer holds the last
            // position, so i indexes the list directly.
            TradeDetail tradeDetail = list.get(i);
            // The brand, sub-brand and type names are joined with no separator.
            nameView.setText(tradeDetail.carBrandName + tradeDetail.carSubBrandName + tradeDetail.carTypeName);
            amountView.setText("-¥" + tradeDetail.tradeAmount);
            dateView.setText(tradeDetail.tradeDate);
            numberView.setText(tradeDetail.orderNumber);
        }
    }
