/*
 * Popup that offers camera or gallery for the work-card photo. Its layout must provide
 * btn_to_camera and btn_to_gallery. bindClickListeners finds both through the owning activity and
 * attaches listeners that set pickTarget 2.
 */
package cn.zaldarix.app.activity.login;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.zaldarix.app.tools.BasePopup;
import cn.zaldarix.zhidao.R;

class SuNingPhotoDialog extends BasePopup {

	SuNingPhotoDialog(Authenticate4SuNingActivity activity, Activity context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	final Authenticate4SuNingActivity activity;

	@Override
	protected void bindClickListeners(View view) {
		Button camera = (Button) activity.findViewIn(view, R.id.btn_to_camera);
		Button gallery = (Button) activity.findViewIn(view, R.id.btn_to_gallery);

		camera.setOnClickListener(new SuNingCameraClickListener(this));
		gallery.setOnClickListener(new SuNingGalleryClickListener(this));
	}

}
