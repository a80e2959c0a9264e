/*
 * Click handler for a trade row's detail button: it puts the row's orderId under "orderId" and
 * opens OrderDetailActivity through the adapter's activity.
 */
package cn.zaldarix.app.activity.person;

import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.app.bean.TradeDetail;

class TradeDetailClickListener implements View.OnClickListener {

	final TradeDetail		detail;

	final TradeDetailAdapter	adapter;

	TradeDetailClickListener(TradeDetailAdapter adapter, TradeDetail detail) {
		this.adapter = adapter;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("orderId", detail.orderId);
		adapter.activity.openActivity(OrderDetailActivity.class, bundle);
	}
}
