/*
 * Linear layout manager for the apply history list that keeps the activity reference and asks for
 * a fixed amount of off-screen layout.
 */
package cn.zaldarix.app.activity.enterprise;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ApplyHistoryLayoutManager extends LinearLayoutManager {

	ApplyHistoryLayoutManager(final ApplyHistoryListActivity activity, Context p0) {
		super(p0);
		this.activity = activity;
	}

	final ApplyHistoryListActivity activity;

	// Extra space laid out beyond the visible area
	@Override
	protected int getExtraLayoutSpace(RecyclerView.State state) {
		// A constant 100 pixels, whatever the state argument holds.
		return 100;
	}
}
