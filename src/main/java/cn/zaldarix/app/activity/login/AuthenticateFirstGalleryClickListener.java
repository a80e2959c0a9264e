/*
 * Gallery button handler for the first photo picker: opens image picking with request code 101,
 * records pickTarget 0 on the activity, then dismisses firstPicker.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.app.tools.TakePhotoHelper;

class AuthenticateFirstGalleryClickListener implements View.OnClickListener {
	final AuthenticateFirstPhotoDialog dialog;

	AuthenticateFirstGalleryClickListener(AuthenticateFirstPhotoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		TakePhotoHelper.pickImageFromGallery(dialog.activity, 101);
		dialog.activity.pickTarget = 0;
		dialog.activity.firstPicker.dismiss();
	}
}
