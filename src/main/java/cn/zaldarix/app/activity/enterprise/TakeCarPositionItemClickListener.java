/*
 * Item click handler for the pick-up position list; it only shows the clicked position in a toast,
 * using the application context.
 */
package cn.zaldarix.app.activity.enterprise;

import android.view.View;

import lib.common.util.ToastUtils;
import cn.zaldarix.app.adapter.OnItemClickListener;

class TakeCarPositionItemClickListener implements OnItemClickListener {

	TakeCarPositionItemClickListener(final TakeCarPositionActivity activity) {
		this.activity = activity;
	}

	final TakeCarPositionActivity activity;

	@Override
	public void onItemClick(View v, int position) {
		ToastUtils.showValue(activity.getApplicationContext(), position);
	}
}
