/*
 * Gallery button of CameraGalleryDialog: starts the gallery pick on the activity with request code
 * 101, sets pickTarget to 0 and dismisses idCardPicker.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.app.tools.TakePhotoHelper;

class PickGalleryClickListener implements View.OnClickListener {
    final CameraGalleryDialog dialog;

    PickGalleryClickListener(CameraGalleryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TakePhotoHelper.pickImageFromGallery(dialog.activity,
                101);
        dialog.activity.pickTarget = 0;
        dialog.activity.idCardPicker.dismiss();
    }
}
