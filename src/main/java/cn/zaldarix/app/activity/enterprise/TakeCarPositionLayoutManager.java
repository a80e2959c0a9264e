/*
 * Linear layout manager for the pick-up position list that keeps the activity reference and asks
 * for a fixed amount of off-screen layout.
 */
package cn.zaldarix.app.activity.enterprise;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class TakeCarPositionLayoutManager extends LinearLayoutManager {

	TakeCarPositionLayoutManager(final TakeCarPositionActivity activity, Context p0) {
		super(p0);
		this.activity = activity;
	}

	final TakeCarPositionActivity activity;

	// Extra space laid out beyond the visible area
	@Override
	protected int getExtraLayoutSpace(RecyclerView.State state) {
		// A constant 400 pixels, four times the apply history list's value.
		return 400;
	}
}
