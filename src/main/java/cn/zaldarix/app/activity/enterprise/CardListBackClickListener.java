/*
 * Forwards a debounced click on the card list's back view to the activity's onBack; the stored
 * view binder is never consulted.
 */
package cn.zaldarix.app.activity.enterprise;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardListBackClickListener extends DebouncingOnClickListener {

	CardListBackClickListener(final CardListActivity$$ViewBinder binder,
														final CardListActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	final CardListActivity$$ViewBinder binder;
	final CardListActivity activity;

	@Override
	public void doClick(final View v) {
		activity.onBack();
	}
}
