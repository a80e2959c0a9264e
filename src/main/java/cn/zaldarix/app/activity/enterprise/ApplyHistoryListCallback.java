/*
 * Receives apply history list results and updates the activity's refresh indicator, list and empty
 * views, and page counter. The stored request type goes back to handleResponse, so the activity
 * can tell a swipe refresh (action_down) from a next-page load (action_up).
 */
package cn.zaldarix.app.activity.enterprise;

import android.view.View;

import com.android.volley.VolleyError;

import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;
import cn.zaldarix.app.net.ApiCallback;

class ApplyHistoryListCallback extends ApiCallback {

	ApplyHistoryListCallback(final ApplyHistoryListActivity activity, final String requestType) {
		super();
		this.activity = activity;
		this.requestType = requestType;
	}

	final ApplyHistoryListActivity activity;
	final String requestType;

	@Override
	public void onSuccess(String result) {
		ToastUtils.show(activity, "请求网络成功");
		activity.setRefreshing(false);
		// An empty body shows the no-record view and leaves pageNum unchanged.
		if (StringUtils.isEmpty(result)) {
			activity.showNoRecord();
		} else {
			// pageNum advances only after a non-empty response, so empty results and failures keep
			// the same page number.
			activity.pageNum++;
			activity.setRecyclerVisibility(View.VISIBLE);
			activity.setGroundVisibility(View.GONE);
			activity.handleResponse(requestType, result);
		}
	}

	@Override
	public void onFailure(String code, String message) {
		ToastUtils.show(activity, "请求网络失败tips");
		activity.setRefreshing(false);
		// Only these five codes show the network-error view. Any other code leaves the list as it is.
		if ("-3".equals(code)
				|| "-1".equals(code)
				|| "-2".equals(code)
				|| "-5".equals(code)
				|| "-4".equals(code)) {
			activity.setRecyclerVisibility(View.GONE);
			activity.showNetError(true);
		}
	}

	@Override
	public void onError(VolleyError error) {
		// onError hides the list and shows the network-error view.
		ToastUtils.show(activity, "请求网络失败error");
		activity.setRefreshing(false);
		activity.setRecyclerVisibility(View.GONE);
		activity.showNetError(true);
	}
}
