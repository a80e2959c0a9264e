/*
 * Binds recharge log entries to list rows. initView finds the three text views of a row and stores
 * them in a TextHolder. bindData then fills them with the amount, date and trade number of one
 * RechargeLogBean.
 */
package cn.zaldarix.app.activity.person;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.adapter.ObjectListAdapter;
import cn.zaldarix.app.adapter.TextHolder;
import cn.zaldarix.app.bean.RechargeLogBean;
import cn.zaldarix.zhidao.R;
import lib.common.util.StringUtils;

import java.util.List;

public class RechargeLogAdapter extends ObjectListAdapter<RechargeLogBean, TextHolder> {
    final RechargeLogActivity activity;

    public RechargeLogAdapter(RechargeLogActivity activity, List data, Context context, Class holderClass, int layoutResId) {
        super(data, context, holderClass, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void bindData(TextHolder holder, RechargeLogBean item) {
        // Each field is written only when it is non-empty. An empty field leaves the view's
        // current text unchanged instead of clearing it.
        if (!StringUtils.isEmpty(item.rechargeValue)) {
            // The amount gets a yuan sign in front, so a rechargeValue of 50.00 is shown as
            // ￥50.00.
            holder.firstView.setText("￥" + item.rechargeValue);
        }

        if (!StringUtils.isEmpty(item.date)) {
            holder.secondView.setText(item.date);
        }

        if (!StringUtils.isEmpty(item.tradeNumber)) {
            holder.thirdView.setText(item.tradeNumber);
        }
    }

    @Override
    protected void initView(View v, TextHolder holder) {
        // These three ids must exist in the layout passed as layoutResId. If one is missing,
        // findViewById returns null and the matching setText in bindData fails.
        holder.firstView = (TextView) v.findViewById(R.id.tv_recharge_value);
        holder.secondView = (TextView) v.findViewById(R.id.tv_recharge_date_time);
        holder.thirdView = (TextView) v.findViewById(R.id.tv_trade_number);
    }
}
