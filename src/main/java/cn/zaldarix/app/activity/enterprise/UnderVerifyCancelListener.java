/*
 * Dialog cancel listener for UnderVerifyActivity; cancelling runs no code, and the stored activity
 * reference is unused.
 */
package cn.zaldarix.app.activity.enterprise;

import android.content.DialogInterface;

class UnderVerifyCancelListener implements DialogInterface.OnCancelListener {

	UnderVerifyCancelListener(final UnderVerifyActivity activity) {
		this.activity = activity;
	}

	final UnderVerifyActivity activity;

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
