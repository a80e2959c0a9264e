/*
 * Gallery button of CameraGalleryDialog2: starts the gallery pick on the activity with request
 * code 101, sets pickTarget to 1 and dismisses driverCardPicker.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.app.tools.TakePhotoHelper;

class PickGalleryClickListener2 implements View.OnClickListener {
    final CameraGalleryDialog2 dialog;

    PickGalleryClickListener2(CameraGalleryDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TakePhotoHelper.pickImageFromGallery(dialog.activity,
                101);
        dialog.activity.pickTarget = 1;
        dialog.activity.driverCardPicker.dismiss();
    }
}
