/*
 * Popup that offers camera or gallery for the second photo slot. Its layout must provide
 * btn_to_camera and btn_to_gallery. bindClickListeners finds both through the owning activity and
 * attaches the second-slot listeners, which set pickTarget 1.
 */
package cn.zaldarix.app.activity.login;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.zaldarix.app.tools.BasePopup;
import cn.zaldarix.zhidao.R;

class AuthenticateSecondPhotoDialog extends BasePopup {

	AuthenticateSecondPhotoDialog(AuthenticateActivity activity, Activity context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	final AuthenticateActivity activity;

	@Override
	protected void bindClickListeners(View view) {
		Button camera = (Button) activity.findViewIn(view, R.id.btn_to_camera);
		Button gallery = (Button) activity.findViewIn(view, R.id.btn_to_gallery);

		camera.setOnClickListener(new AuthenticateSecondCameraClickListener(this));
		gallery.setOnClickListener(new AuthenticateSecondGalleryClickListener(this));
	}

}
