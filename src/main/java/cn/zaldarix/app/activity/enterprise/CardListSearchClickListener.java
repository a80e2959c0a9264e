/*
 * Forwards a debounced click on the card list's search view to the activity's onSearch; the binder
 * field is kept but not read.
 */
package cn.zaldarix.app.activity.enterprise;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardListSearchClickListener extends DebouncingOnClickListener {

	CardListSearchClickListener(final CardListActivity$$ViewBinder binder,
															final CardListActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	final CardListActivity$$ViewBinder binder;
	final CardListActivity activity;

	@Override
	public void doClick(View v) {
		activity.onSearch();
	}
}
