/*
 * Binds WithdrawalsLogBean rows for WithdrawalsLogActivity into three text views and a button
 * labelled to view progress. initView caches the title, amount, date and button views by id.
 * bindData writes each non-empty field, and rows with an id get a listener that opens that
 * withdrawal's detail.
 */
package cn.zaldarix.app.activity.person;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zaldarix.app.adapter.ObjectListAdapter;
import cn.zaldarix.app.adapter.ThreeTextButtonViewHolder;
import cn.zaldarix.app.bean.WithdrawalsLogBean;
import cn.zaldarix.zhidao.R;

import java.util.List;

import lib.common.util.StringUtils;

public class WithdrawalsLogAdapter extends ObjectListAdapter<WithdrawalsLogBean, ThreeTextButtonViewHolder> {
	
	final WithdrawalsLogActivity	activity;
	
	public WithdrawalsLogAdapter(WithdrawalsLogActivity activity, List objectList, Context context, Class objectClass, int resource) {
		super(objectList, context, objectClass, resource);
		this.activity = activity;
	}
	
	@Override
	protected void bindData(ThreeTextButtonViewHolder viewHolder, WithdrawalsLogBean beanObjectItem) {
		// Empty fields are skipped rather than cleared, and a row without an id gets no new
		// listener. A view bound before therefore keeps its earlier text and click action.
		if (!StringUtils.isEmpty(beanObjectItem.typeName)) {
			viewHolder.firstText.setText(beanObjectItem.typeName);
		}
		if (!StringUtils.isEmpty(beanObjectItem.withdrawalsValue)) {
			viewHolder.secondText.setText(beanObjectItem.withdrawalsValue);
		}
		if (!StringUtils.isEmpty(beanObjectItem.date)) {
			viewHolder.thirdText.setText(beanObjectItem.date);
		}
		viewHolder.actionButton.setText("查看进度");
		if (!StringUtils.isEmpty(beanObjectItem.id)) {
			viewHolder.actionButton.setOnClickListener(new WithdrawalsDetailClickListener(this, beanObjectItem.id));
		}
		
	}
	
	@Override
	protected void initView(View convertView, ThreeTextButtonViewHolder viewHolder) {
		viewHolder.firstText = (TextView) convertView.findViewById(R.id.tv_title);
		viewHolder.secondText = (TextView) convertView.findViewById(R.id.tv_recharge_value);
		viewHolder.thirdText = (TextView) convertView.findViewById(R.id.tv_date_time);
		viewHolder.actionButton = (Button) convertView.findViewById(R.id.btn_detail);
	}
}
