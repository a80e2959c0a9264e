/*
 * Search callback for the card list. It shows a toast, copies the query into both mSearch and
 * cardNum, and then calls loadCards(1) so the cards load with the new query.
 */
package cn.zaldarix.app.activity.enterprise;

import lib.common.util.ToastUtils;
import cn.zaldarix.app.views.SearchListener;

class CardListSearchListener implements SearchListener {

	CardListSearchListener(final CardListActivity activity) {
		this.activity = activity;
	}

	final CardListActivity activity;

	@Override
	public boolean onQuery(String query) {
		ToastUtils.show(activity, "点击了搜索按钮！");
		activity.mSearch.setText(query);
		activity.cardNum = query;
		activity.loadCards(1);
		return false;
	}
}
