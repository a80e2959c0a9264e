/*
 * Gallery button handler for the work-card picker: opens image picking with request code 101, sets
 * pickTarget to 2, then dismisses workCardPicker.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.app.tools.TakePhotoHelper;

class SuNingGalleryClickListener implements View.OnClickListener {
	final SuNingPhotoDialog dialog;

	SuNingGalleryClickListener(SuNingPhotoDialog photoDialog) {
		this.dialog = photoDialog;
	}

	@Override
	public void onClick(View v) {
		TakePhotoHelper.pickImageFromGallery(dialog.activity, 101);
		dialog.activity.pickTarget = 2;
		dialog.activity.workCardPicker.dismiss();
	}
}
