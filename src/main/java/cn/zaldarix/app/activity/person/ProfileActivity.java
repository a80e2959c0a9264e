/*
 * Displays and edits the user's profile. onResume fetches the detail each time, and the response
 * callback is expected to set userDetail before calling updateView. updateView maps the fields to
 * views and enables the ID-card row only for statuses where documents can be resubmitted. Tapping
 * the avatar opens AvatarPicker. Its result comes back in onActivityResult, where the image is
 * decoded, shown, saved under MyApplication.imageDir and uploaded.
 */
package cn.zaldarix.app.activity.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.login.Authenticate4SuNingActivity;
import cn.zaldarix.app.activity.login.AuthenticateActivity;
import cn.zaldarix.app.activity.login.ResetPwdActivity;
import cn.zaldarix.app.bean.UserDetailBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.AvatarPicker;
import cn.zaldarix.app.tools.ImageLoader;
import cn.zaldarix.app.tools.TakePhotoHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.views.CircleImageViewPower;
import cn.zaldarix.zhidao.R;

import lib.common.util.Logger;
import lib.common.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ProfileActivity extends BaseActivity {
	private Toolbar toolbar;

	private CircleImageViewPower avatarView;
	private TextView nameView;
	private RadioGroup genderGroup;
	private TextView phoneView;
	private TextView idCardStatusView;
	private RelativeLayout idCardLayout;
	private RelativeLayout resetPwdLayout;

	private AvatarPicker avatarPicker;
	/**
	 * Read by updateView and widgetClick; this class never assigns it, so both rely on the detail
	 * response having arrived first.
	 */
	UserDetailBean userDetail;
	final static Object TAG = ProfileActivity.class.getSimpleName();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_profile2;
	}

	@Override
	public void initView() {
		findViews();
		setupToolbar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the verification status after returning from the
		// authentication screens.
		loadUserDetail();
	}

	final void loadUserDetail() {
		NetHelper.request(this, ApiUrls.USER_DETAIL, null, new ProfileDetailResponseCallback(this));
	}

	final void updateView() {
		ImageLoader.displayHead(this, avatarView);
		avatarView.setOnClickListener(this);
		if (!StringUtils.isEmpty(userDetail.name)) {
			nameView.setText(userDetail.name);
		} else {
			nameView.setText("");
		}
		// Clearing first ensures that a gender other than "0" or "1" shows no selection instead of
		// keeping the previous one.
		genderGroup.clearCheck();

		if (!StringUtils.isEmpty(userDetail.gender)) {
			if ("0".equals(userDetail.gender)) {
				genderGroup.check(R.id.rbn_female);
			} else if ("1".equals(userDetail.gender)) {
				genderGroup.check(R.id.rbn_male);
			}
		}

		if (!StringUtils.isEmpty(userDetail.phoneNum)) {
			// formatPhone runs only on a non-empty number; an empty or missing number leaves the
			// field blank.
			String phone = StringUtils.formatPhone(userDetail.phoneNum);
			phoneView.setText(phone);
		} else {
			phoneView.setText("");
		}

		idCardLayout.setOnClickListener(this);
		// The reset-password row is hidden even though it gets a click listener, so its
		// widgetClick branch is reachable only if something else makes it visible.
		resetPwdLayout.setVisibility(View.GONE);
		resetPwdLayout.setOnClickListener(this);
		/*
		 * 用户状态:1-资料不全，2-待审核，3-审核通过，4-审核不通过，5-已被列入黑名单
		 */
		if (userDetail.userStatus.equals("2")) {
			// Statuses 1 and 4 enable the ID-card row so documents can be resubmitted; 2, 3 and 5
			// disable it. Any other value leaves both the text and the enabled state from the
			// previous call.
			idCardStatusView.setText("待审核");
			idCardLayout.setEnabled(false);
		} else if (userDetail.userStatus.equals("3")) {
			idCardStatusView.setText("审核通过");

			idCardLayout.setEnabled(false);
		} else if (userDetail.userStatus.equals("1")) {
			idCardStatusView.setText("资料不全");
			idCardLayout.setEnabled(true);
		} else if (userDetail.userStatus.equals("4")) {
			idCardStatusView.setText("审核不通过");
			idCardLayout.setEnabled(true);
		} else if (userDetail.userStatus.equals("5")) {
			idCardStatusView.setText("已被列入黑名单");
			idCardLayout.setEnabled(false);
		}
	}

	private void setupToolbar() {
		ToolbarHelper.setupBackToolbar(this, toolbar, R.string.profile);

		// The picker is created here, inside toolbar setup, so it exists before updateView makes
		// the avatar clickable.
		avatarPicker = new AvatarPicker(this);
		avatarPicker.setMenuListener(new AvatarMenuClickListener(this));
	}

	private void findViews() {
		toolbar = (Toolbar) findView(R.id.toolbar);

		avatarView = (CircleImageViewPower) findView(R.id.civ_head);
		nameView = (TextView) findView(R.id.tv_username_value);
		genderGroup = (RadioGroup) findView(R.id.rg_gender);
		phoneView = (TextView) findView(R.id.tv_phone_value);
		idCardStatusView = (TextView) findView(R.id.tv_idcard_status);
		idCardLayout = (RelativeLayout) findView(R.id.rl_id_card);
		resetPwdLayout = (RelativeLayout) findView(R.id.rl_reset_pwd);
	}

	@Override
	public void widgetClick(View v) {
		Bundle b = new Bundle();
		switch (v.getId()) {
		// Passes the three picture URLs and their statuses to the authentication screen.
		// otherPicType "0" opens AuthenticateActivity, "1" opens the second authentication screen,
		// and any other value opens nothing.
		case R.id.rl_id_card:
			b.putString("url_idpic", userDetail.idPic);
			b.putString("url_dcpic", userDetail.driverCardPic);
			b.putString("url_workpic", userDetail.otherPic);
			b.putString("status_idpic", userDetail.idStatus);
			b.putString("status_dcpic", userDetail.driverStatus);
			b.putString("status_workpic", userDetail.otherPicStatus);
			b.putBoolean("isComefromRegist", false);
			if (userDetail.otherPicType.equals("0")) {
				openActivity(AuthenticateActivity.class, b);
			} else if (userDetail.otherPicType.equals("1")) {
				openActivity(Authenticate4SuNingActivity.class, b);
			}
			break;

		case R.id.civ_head:
			// The picker is anchored to the tapped avatar view.
			avatarPicker.show(v);
			break;
		case R.id.rl_reset_pwd:
			openActivity(ResetPwdActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String path = null;

		// Request code 100 reads the chosen image path from the gallery result intent; 101 uses
		// the path TakePhotoHelper kept for the camera shot. Any other code leaves path null and
		// nothing happens.
		switch (requestCode) {
		case 100:
			path = TakePhotoHelper.getImagePathFromGallery(this, data);
			break;
		case 101:
			path = TakePhotoHelper.getPendingPhotoPath();
			break;
		default:
			break;
		}
		if (!StringUtils.isEmpty(path)) {
			// Decoded with rotation applied and bounded by 300 by 300; a null bitmap stops the
			// flow before anything is shown or uploaded.
			Bitmap bitmap = TakePhotoHelper.decodeRotatedBitmap(path, 300, 300);
			if (bitmap == null) {
				return;
			}
			// The avatar is updated locally before the upload, so the new picture shows even while
			// the request is in flight.
			avatarView.setImageBitmap(bitmap);
			String newPath = TakePhotoHelper.saveBitmapToFile(bitmap,
					MyApplication.imageDir);
			if (!StringUtils.isEmpty(newPath)) {
				Logger.debug(TAG, "保存为新的图片，并且开始上传图片");
				Map<String, Object> params = new HashMap<String, Object>();
				// The upload sends picType "3", the saved file's name and the file itself;
				// AvatarUploadCallback handles the reply.
				params.put("picType", "3");
				File iconFile = new File(newPath);
				params.put("picName", iconFile.getName());
				params.put("pic", iconFile);

				NetHelper.requestWithFiles(this, ApiUrls.UPLOAD_PIC, params, new AvatarUploadCallback(this));
			}
		}
	}
}
