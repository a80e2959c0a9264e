/*
 * Handles the card list request for CardListActivity and passes deptType through to parseCards. On
 * any failure code the list view is shown and parseCards runs with an empty string, while
 * transport errors only show a toast.
 */
package cn.zaldarix.app.activity.enterprise;

import android.view.View;

import com.android.volley.VolleyError;

import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;
import cn.zaldarix.app.net.ApiCallback;

class CardListCallback extends ApiCallback {

	CardListCallback(final CardListActivity activity, final int deptType) {
		super();
		this.activity = activity;
		this.deptType = deptType;
	}

	final CardListActivity activity;
	final int deptType;

	@Override
	public void onSuccess(final String text) {
		if (StringUtils.isEmpty(text)) {
			// deptType 0 picks the first message and any other value picks the second.
			activity.showEmpty(deptType == 0 ? "该部门尚未分配卡片" : "抱歉，没找到相关的卡号");
		} else {
			activity.setGroupVisible(View.GONE);
			activity.setListVisible(View.VISIBLE);
			activity.parseCards(text, deptType);
		}
	}

	@Override
	public void onFailure(final String code, final String message) {
		if ("-3".equals(code)
				|| "-1".equals(code)
				|| "-2".equals(code)
				|| "-5".equals(code)
				|| "-4".equals(code)) {
			// Only these five codes show the network error, and the list reset below runs for
			// every code.
			activity.showNetworkError();
		}
		activity.setGroupVisible(View.GONE);
		activity.setListVisible(View.VISIBLE);
		activity.parseCards("", deptType);
	}

	@Override
	public void onError(final VolleyError error) {
		ToastUtils.show(activity, "网络连接不可用，请稍后重试！");
	}
}
