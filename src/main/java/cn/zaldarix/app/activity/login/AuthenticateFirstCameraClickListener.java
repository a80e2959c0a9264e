/*
 * Camera button handler for the first photo picker: starts a photo capture with request code 1010,
 * sets the activity's pickTarget to 0, then dismisses firstPicker.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.app.tools.TakePhotoHelper;

class AuthenticateFirstCameraClickListener implements View.OnClickListener {
	final AuthenticateFirstPhotoDialog dialog;

	AuthenticateFirstCameraClickListener(AuthenticateFirstPhotoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		TakePhotoHelper.takePhoto(dialog.activity, 1010);
		dialog.activity.pickTarget = 0;
		dialog.activity.firstPicker.dismiss();
	}
}
