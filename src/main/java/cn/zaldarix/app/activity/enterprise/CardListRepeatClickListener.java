/*
 * Forwards a debounced click on the card list's repeat view to the activity's onRepeat; the binder
 * field is kept but not read.
 */
package cn.zaldarix.app.activity.enterprise;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardListRepeatClickListener extends DebouncingOnClickListener {

	CardListRepeatClickListener(final CardListActivity$$ViewBinder binder,
															final CardListActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	final CardListActivity$$ViewBinder binder;
	final CardListActivity activity;

	@Override
	public void doClick(View v) {
		activity.onRepeat();
	}
}
