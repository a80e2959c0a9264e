/*
 * Camera button handler for the second photo picker: starts a photo capture with request code
 * 1010, sets the activity's pickTarget to 1, then dismisses secondPicker.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.app.tools.TakePhotoHelper;

class AuthenticateSecondCameraClickListener implements View.OnClickListener {
	final AuthenticateSecondPhotoDialog dialog;

	AuthenticateSecondCameraClickListener(AuthenticateSecondPhotoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		TakePhotoHelper.takePhoto(dialog.activity, 1010);
		dialog.activity.pickTarget = 1;
		dialog.activity.secondPicker.dismiss();
	}
}
