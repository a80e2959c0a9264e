/*
 * Binds TradeDetail rows into ThreeTextButtonHolder views for TradeDetailActivity's list. initView
 * caches the car name, price, date and button views by id. bindData fills those views and attaches
 * a TradeDetailClickListener when the row has an orderId, so the button can open that order.
 */
package cn.zaldarix.app.activity.person;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zaldarix.app.adapter.ObjectListAdapter;
import cn.zaldarix.app.adapter.ThreeTextButtonHolder;
import cn.zaldarix.app.bean.TradeDetail;
import cn.zaldarix.zhidao.R;

import java.util.List;

import lib.common.util.StringUtils;

public class TradeDetailAdapter extends ObjectListAdapter<TradeDetail, ThreeTextButtonHolder> {

	final TradeDetailActivity activity;

	public TradeDetailAdapter(TradeDetailActivity activity, List objectList,
							  Context context, Class objectClass, int resource) {
		super(objectList, context, objectClass, resource);
		this.activity = activity;
	}

	@Override
	protected void bindData(ThreeTextButtonHolder holder, TradeDetail detail) {
		// The car name joins brand, sub-brand and type with no separator. Each part is added only
		// when every earlier part is present: brand "A" with an empty sub-brand gives "A" even
		// when a type exists.
		StringBuilder builder = new StringBuilder("");
		if (!StringUtils.isEmpty(detail.carBrandName)) {
			builder.append(detail.carBrandName);
			if (!StringUtils.isEmpty(detail.carSubBrandName)) {
				builder.append(detail.carSubBrandName);
				if (!StringUtils.isEmpty(detail.carTypeName)) {
					builder.append(detail.carTypeName);
				}
			}
		}
		holder.firstText.setText(builder.toString());
		// An empty amount or date is set to an empty string rather than skipped, so no earlier
		// text is left in the view.
		if (!StringUtils.isEmpty(detail.tradeAmount)) {
			holder.secondText.setText("￥" + detail.tradeAmount);
		} else {
			holder.secondText.setText("");
		}
		if (!StringUtils.isEmpty(detail.tradeDate)) {
			holder.thirdText.setText(detail.tradeDate);
		} else {
			holder.thirdText.setText("");
		}
		if (!StringUtils.isEmpty(detail.orderId)) {
			holder.actionButton.setOnClickListener(new TradeDetailClickListener(
					this, detail));
		} else {
			// If this holder was bound to another row before, clearing the listener stops its
			// button from opening that row's order.
			holder.actionButton.setOnClickListener(null);
		}
	}

	@Override
	protected void initView(View convertView, ThreeTextButtonHolder viewHolder) {
		viewHolder.firstText = (TextView) convertView.findViewById(R.id.tv_car_name);
		viewHolder.secondText = (TextView) convertView.findViewById(R.id.tv_rent_price);
		viewHolder.thirdText = (TextView) convertView.findViewById(R.id.tv_date_time);
		viewHolder.actionButton = (Button) convertView.findViewById(R.id.btn_detail);
	}

}
