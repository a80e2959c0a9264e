/*
 * Fills the date and description rows of a withdrawal's progress list for
 * WithdrawalsDetailActivity. initView caches the two text views by id, and bindData writes each
 * ProgressItem into them.
 */
package cn.zaldarix.app.activity.person;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.adapter.ObjectListAdapter;
import cn.zaldarix.app.adapter.TwoTextHolder;
import cn.zaldarix.app.bean.WithdrawalsProgressDetailBean.ProgressItem;
import cn.zaldarix.zhidao.R;

import java.util.List;

import lib.common.util.StringUtils;

/**
 * 取现进度条目数据适配器
 */
public class WithdrawalsProgressAdapter extends ObjectListAdapter<ProgressItem, TwoTextHolder> {
	
	final WithdrawalsDetailActivity	activity;
	
	public WithdrawalsProgressAdapter(WithdrawalsDetailActivity activity, List objectList, Context context, Class objectClass,
			int resource) {
		super(objectList, context, objectClass, resource);
		this.activity = activity;
	}
	
	@Override
	protected void bindData(TwoTextHolder viewHolder, ProgressItem beanObjectItem) {
		// Empty or null fields are set to an empty string rather than skipped, so a holder bound
		// to an earlier item never shows that item's text.
		if (!StringUtils.isEmpty(beanObjectItem.date)) {
			viewHolder.firstText.setText(beanObjectItem.date);
		} else {
			viewHolder.firstText.setText("");
		}
		if (!StringUtils.isEmpty(beanObjectItem.description)) {
			viewHolder.secondText.setText(beanObjectItem.description);
		} else {
			viewHolder.secondText.setText("");
		}
	}
	
	@Override
	protected void initView(View convertView, TwoTextHolder viewHolder) {
		viewHolder.firstText = (TextView) convertView.findViewById(R.id.tv_date);
		viewHolder.secondText = (TextView) convertView.findViewById(R.id.tv_withdrawals_description);
	}
}
