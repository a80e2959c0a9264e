/*
 * Routes a debounced click on the apply result screen's cancel view to the activity's
 * cancelUseCar, passing along the clicked view.
 */
package cn.zaldarix.app.activity.enterprise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class ApplyResultCancelClickListener extends DebouncingOnClickListener {

	ApplyResultCancelClickListener(final ApplyResultActivity$$ViewBinder binder,
																 final ApplyResultActivity activity, final ButterKnife.Finder finder) {
		this.binder = binder;
		this.activity = activity;
		this.finder = finder;
	}

	final ApplyResultActivity$$ViewBinder binder;
	final ApplyResultActivity activity;
	final ButterKnife.Finder finder;

	@Override
	public void doClick(View p0) {
		// castParam converts p0 to cancelUseCar's first parameter type and fails with an error
		// naming both methods if it cannot.
		activity.cancelUseCar(finder.castParam(p0, "doClick", 0, "cancelUseCar", 0));
	}
}
