/*
 * Gallery button handler for the second photo picker: opens image picking with request code 101,
 * records pickTarget 1 on the activity, then dismisses secondPicker.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.app.tools.TakePhotoHelper;

class AuthenticateSecondGalleryClickListener implements View.OnClickListener {

	final AuthenticateSecondPhotoDialog dialog;

	AuthenticateSecondGalleryClickListener(AuthenticateSecondPhotoDialog photoDialog) {
		this.dialog = photoDialog;
	}

	@Override
	public void onClick(View v) {
		TakePhotoHelper.pickImageFromGallery(dialog.activity, 101);
		dialog.activity.pickTarget = 1;
		dialog.activity.secondPicker.dismiss();
	}
}
