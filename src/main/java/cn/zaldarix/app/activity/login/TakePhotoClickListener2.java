/*
 * Camera button of CameraGalleryDialog2: starts the camera through TakePhotoHelper with request
 * code 1010, sets pickTarget to 1 and dismisses driverCardPicker.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.app.tools.TakePhotoHelper;

class TakePhotoClickListener2 implements View.OnClickListener {
    final CameraGalleryDialog2 dialog;

    TakePhotoClickListener2(CameraGalleryDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 调用摄像头
        TakePhotoHelper.takePhoto(dialog.activity,
                1010);
        dialog.activity.pickTarget = 1;
        dialog.activity.driverCardPicker.dismiss();
    }
}
