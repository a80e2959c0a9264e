/*
 * Camera button of CameraGalleryDialog: starts the camera through TakePhotoHelper with request
 * code 1010, sets pickTarget to 0 and dismisses idCardPicker.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.app.tools.TakePhotoHelper;

class TakePhotoClickListener implements View.OnClickListener {
    final CameraGalleryDialog dialog;

    TakePhotoClickListener(CameraGalleryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 调用摄像头
        TakePhotoHelper.takePhoto(dialog.activity,
                1010);
        dialog.activity.pickTarget = 0;
        dialog.activity.idCardPicker.dismiss();
    }
}
