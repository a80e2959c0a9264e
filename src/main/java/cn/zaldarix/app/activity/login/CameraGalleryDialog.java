/*
 * Popup offering camera or gallery for the picture tied to activity.idCardPicker. initContentView
 * finds the two buttons inside the popup's content view and gives each a listener holding this
 * dialog. Through it the listener reaches the activity to start the pick, set pickTarget to 0 and
 * dismiss idCardPicker.
 */
package cn.zaldarix.app.activity.login;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.zaldarix.app.tools.BasePopup;
import cn.zaldarix.zhidao.R;

/**
 * 拍照或从相册选择照片的对话框
 */
class CameraGalleryDialog extends BasePopup {
    final Authenticate4SuNingActivity activity;

    CameraGalleryDialog(Authenticate4SuNingActivity activity, Activity context, int extraHeight) {
        super(context, extraHeight);
        this.activity = activity;
    }

    @Override
    protected void initContentView(View contentView) {
        Button takePhoto = (Button) activity.findViewIn(contentView,
                R.id.btn_to_camera);
        Button pickPhoto = (Button) activity.findViewIn(contentView,
                R.id.btn_to_gallery);

        takePhoto.setOnClickListener(new TakePhotoClickListener(this));
        pickPhoto.setOnClickListener(new PickGalleryClickListener(this));
    }
}
