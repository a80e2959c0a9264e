/*
 * Fills one refund row with the title, the date and the refund price shown as a negative amount.
 * The order number block appears only for titles other than 保证金.
 */
package cn.zaldarix.app.fragment;

import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.bean.UserRefund;
import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.zhidao.R;

import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

class RefundViewHolder extends BaseViewHolder<UserRefund> {
    final RefundAdapter adapter;

    public TextView tradeNameView;
    public TextView amountView;
    public TextView tradeDateView;
    public TextView tradeNumberView;

    public TextView orderNumberLabel;
    public PercentRelativeLayout orderNumberLayout;
    public View dividerView;

    /**
     * Views are looked up once, so bindItem only changes their text and visibility.
     */
    RefundViewHolder(RefundAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        tradeNameView = (TextView) itemView.findViewById(R.id.tradeName);
        amountView = (TextView) itemView.findViewById(R.id.amount);
        tradeDateView = (TextView) itemView.findViewById(R.id.tradeDate);
        tradeNumberView = (TextView) itemView.findViewById(R.id.tradeNumber);

        orderNumberLabel = (TextView) itemView.findViewById(R.id.ddbh);
        orderNumberLayout = (PercentRelativeLayout) itemView.findViewById(R.id.ddh);
        dividerView = itemView.findViewById(R.id.line);
    }

    @Override
    public void bindItem(int position, List<UserRefund> items) {
        UserRefund item = items.get(position);
        tradeNameView.setText(item.title);
        tradeDateView.setText(item.refundDate);
        // The price string is prefixed as it is, so refundPrice 50 gives -¥50.
        amountView.setText("-¥" + item.refundPrice);
        // title must be non-null because equals is called on it. A 保证金 refund hides its order
        // number block and divider.
        if (item.title.equals("保证金")) {
            orderNumberLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            // Visibility is set back in this branch because the holder may have shown a 保证金 row
            // before.
            tradeNumberView.setText(item.orderNumber);
            orderNumberLabel.setText("订单号：");
            orderNumberLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }
    }
}
