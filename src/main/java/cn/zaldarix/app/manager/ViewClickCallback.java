/*
 * Receives the clicked view from the button on BaseActivity's panel.
 */
package cn.zaldarix.app.manager;

import android.view.View;

public interface ViewClickCallback {
	public void onViewClick(View v);
}
