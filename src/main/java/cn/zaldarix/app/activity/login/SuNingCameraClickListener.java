/*
 * Camera button handler for the work-card picker: starts a capture with request code 1010, sets
 * pickTarget to 2, then dismisses workCardPicker.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.app.tools.TakePhotoHelper;

class SuNingCameraClickListener implements View.OnClickListener {
	final SuNingPhotoDialog dialog;

	SuNingCameraClickListener(SuNingPhotoDialog photoDialog) {
		this.dialog = photoDialog;
	}

	@Override
	public void onClick(View v) {
		TakePhotoHelper.takePhoto(dialog.activity, 1010);
		dialog.activity.pickTarget = 2;
		dialog.activity.workCardPicker.dismiss();
	}
}
