/*
 * Listener for BaseActivity's panel button. It forwards the click to the caller's
 * ViewClickCallback and does nothing when that callback is null.
 */
package cn.zaldarix.app.manager;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
	final BaseActivity activity;
	final ViewClickCallback callback;

	ForwardClickListener(BaseActivity activity,ViewClickCallback callback) {
		this.activity=activity;
		this.callback=callback;
	}

	@Override
	public void onClick(View v) {
		if(callback!=null){
			callback.onViewClick(v);
		}
	}
}
