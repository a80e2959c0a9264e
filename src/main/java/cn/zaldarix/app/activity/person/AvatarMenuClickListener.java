/*
 * Routes the two choices of the avatar popup on the profile screen to the photo helpers. The
 * positive choice picks an image from the gallery, the negative one takes a photo, and cancel does
 * nothing.
 */
package cn.zaldarix.app.activity.person;

import android.view.View;

import cn.zaldarix.app.tools.PopupActionListener;
import cn.zaldarix.app.tools.TakePhotoHelper;
import lib.common.util.Logger;

class AvatarMenuClickListener implements PopupActionListener {
    final ProfileActivity activity;

    AvatarMenuClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(View view) {
        Logger.debug(ProfileActivity.TAG, "点击了第一个菜单，跳转到相册");
        // The request codes, 100 here and 101 for the camera below, are what let the two kinds of
        // returned result be told apart.
        TakePhotoHelper.pickImageFromGallery(activity, 100);
    }

    @Override
    public void onNegativeClick(View view) {
        Logger.debug(ProfileActivity.TAG, "点击了第二个菜单，跳转到拍照");
        TakePhotoHelper.takePhoto(activity, 101);
    }

    @Override
    public void onCancel() {
    }
}
