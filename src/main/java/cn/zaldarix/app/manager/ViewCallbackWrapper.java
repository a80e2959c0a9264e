package cn.zaldarix.app.manager;

import android.view.View;

/**
 * Wraps a caller's callback so that a reload click first removes the activity's panel, then
 * forwards the click when the callback is not null.
 */
class ViewCallbackWrapper implements ViewClickCallback {
	final BaseActivity activity;
	final ViewClickCallback callback;

	ViewCallbackWrapper(BaseActivity activity,ViewClickCallback callback) {
		this.activity=activity;
		this.callback = callback;
	}
	@Override
	public void onViewClick(View v) {
		activity.removeNoDataView();
		if(callback!=null){
			callback.onViewClick(v);
		}
	}

}
