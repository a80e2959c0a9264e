/*
 * Popup that offers camera or gallery for the first photo slot. Its layout must contain
 * btn_to_camera and btn_to_gallery. bindClickListeners finds both buttons through the owning
 * activity and attaches the first-slot listeners, each of which sets pickTarget 0.
 */
package cn.zaldarix.app.activity.login;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.zaldarix.app.tools.BasePopup;
import cn.zaldarix.zhidao.R;

/**
 * 选择图片或拍照
 */
class AuthenticateFirstPhotoDialog extends BasePopup {

	AuthenticateFirstPhotoDialog(AuthenticateActivity activity, Activity context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	final AuthenticateActivity activity;

	@Override
	protected void bindClickListeners(View view) {
		Button camera = (Button) activity.findViewIn(view, R.id.btn_to_camera);
		Button gallery = (Button) activity.findViewIn(view, R.id.btn_to_gallery);

		camera.setOnClickListener(new AuthenticateFirstCameraClickListener(this));
		gallery.setOnClickListener(new AuthenticateFirstGalleryClickListener(this));
	}
}
