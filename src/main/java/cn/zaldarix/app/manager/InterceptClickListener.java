/*
 * Listener for the panel's top frame. Having any listener makes the frame consume clicks, and this
 * one only logs them.
 */
package cn.zaldarix.app.manager;

import lib.common.util.Logger;

import android.view.View;

class InterceptClickListener implements View.OnClickListener {
	final BaseActivity activity;

	InterceptClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//拦截上层容器FrameLayout的点击事件，防止点击到底层
		Logger.debug(BaseActivity.TAG, "拦截点击事件");
	}
}
