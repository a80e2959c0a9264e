/*
 * Builds the personal-zone screen, which shows either a logged-in header or a login prompt and
 * sends menu taps to other screens. On every resume, checkLogin reads the stored "login_user"
 * preference, redraws the header through updateLoginView and, when that value is non-empty,
 * requests user info. updateUserView fills the avatar, phone and verification label from the user
 * field. widgetClick opens most items only while user is non-null and sends the visitor to
 * LoginActivity otherwise. initView registers with EventBus and builds the dialogs once; onDestroy
 * unregisters.
 */
package cn.zaldarix.app.activity.person;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.activity.WaitressActivity;
import cn.zaldarix.app.activity.login.LoginActivity;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.activity.order.ViolationCenterActivity;
import cn.zaldarix.app.bean.ShowNewHeadEvent;
import cn.zaldarix.app.bean.UserBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ImageLoader;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.views.CircleImageViewPower;
import cn.zaldarix.app.views.ItemView;
import cn.zaldarix.zhidao.R;

import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

import de.greenrobot.event.EventBus;

public class MimeActivity extends BaseActivity {
	public final static Object TAG = MimeActivity.class.getSimpleName();

	/**
	 * Nothing in this class assigns this field, so it stays null until set from outside;
	 * widgetClick treats null as "not logged in" for every item except the waitress contact.
	 */
	UserBean user;
	boolean pendingFlag = false;

	private TextView menuTextView;
	private Toolbar toolbar;

	private RelativeLayout loggedInHeadLayout; // 顶部登陆后信息布局
	private CircleImageViewPower avatarView;
	private TextView phoneView;
	private TextView authView;

	private RelativeLayout loggedOutHeadLayout;
	private Button loginButton;

	private ItemView orderManageItem;
	private ItemView contactWaitressItem;
	private ItemView illegalLogItem;
	private ItemView myAccountItem;
	private ItemView feedbackItem;
	private ItemView couponItem;

	private View marginTopView;

	LoadingDialog loadingDialog;

	TipDialog logoutDialog;

	private TipDialog phoneVerifyDialog;
	/**
	 * Derived only from whether the "login_user" preference is non-empty, so it can be true while
	 * user is still null before the info request answers.
	 */
	private boolean loggedIn = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mime;
	}

	@Override
	public void initView() {
		// Must be paired with the unregister in onDestroy, or EventBus keeps a reference to the
		// destroyed activity and keeps delivering ShowNewHeadEvent to it.
		EventBus.getDefault().register(this);
		findViews();
		setupDialogs();
	}

	/**
	 * Besides the two dialogs, this also hides the bottom lines of two items and sets up the back
	 * toolbar, so it must run after findViews has filled those fields.
	 */
	private void setupDialogs() {
		illegalLogItem.hideBottomLine();
		feedbackItem.hideBottomLine();
		ToolbarHelper.setupBackToolbar(this, toolbar, R.string.my_zone);
		loadingDialog = new LoadingDialog(this);
		// The inflated layout is used only to borrow its content TextView, which is then handed to
		// logoutDialog as custom content.
		TextView textView = (TextView) View.inflate(this, R.layout.dialog_common_tips, null).findViewById(R.id.tv_content_tips);
		textView.setText("您确定要退出登录吗？");
		textView.setGravity(Gravity.CENTER);
		logoutDialog = new TipDialog(this, false);
		logoutDialog.setButtons("取消", "确定");
		logoutDialog.setCustomContent("温馨提示", textView, new MimeDialogCallback(this),
				new MimeDialogConfirmCallback(this));

		// The second dialog gets its choice callback in the constructor rather than through
		// setCustomContent, so button handling for it lives in MimeAuthChoiceCallback.
		phoneVerifyDialog = new TipDialog(this, false, new MimeAuthChoiceCallback(this));
		phoneVerifyDialog.setTipContent("提示", R.drawable.tip_red, "不是常有设备,需要短信验证!",
				"确定", "修改密码");
	}

	/**
	 * 执行注销操作
	 */
	final void logout() {
		// The loading dialog is shown before the request starts; this class never dismisses it
		// itself, and LogoutResponseCallback receives the activity.
		loadingDialog.show();
		NetHelper.request(this, ApiUrls.LOGOUT, null, new LogoutResponseCallback(this));
	}

	/**
	 * 更新界面
	 */
	private void updateLoginView() {
		// The two header layouts are toggled as a pair so exactly one is visible; the top menu
		// text becomes a logout action or a register action to match.
		if (loggedIn) {
			marginTopView.setVisibility(View.VISIBLE);
			loggedInHeadLayout.setVisibility(View.VISIBLE);
			loggedOutHeadLayout.setVisibility(View.GONE);
			menuTextView.setText("退出登录");
			menuTextView.setOnClickListener(new MimeCancelClickListener(this));
		} else {
			marginTopView.setVisibility(View.GONE);
			loggedOutHeadLayout.setVisibility(View.VISIBLE);
			loggedInHeadLayout.setVisibility(View.GONE);
			// The login button only gets its listener in the logged-out branch, because it sits in
			// the header that is hidden when logged in.
			loginButton.setOnClickListener(this);
			menuTextView.setText("注册");
			menuTextView.setOnClickListener(new RegisterStartClickListener(this));
		}
		// Called in both branches; setting the same listener again just replaces it, so repeated
		// calls are harmless.
		bindClicks();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-checking on every resume means that returning from LoginActivity or a logout updates
		// the header without recreating the activity.
		checkLogin();
	}

	/**
	 * 检查是否已经登陆
	 */
	final void checkLogin() {
		// An empty default means a missing key reads as logged out; any non-empty stored value
		// counts as logged in, without parsing it.
		String userString = SharedPrefs.getString(getApplicationContext(),
				"login_user", "");
		if (!StringUtils.isEmpty(userString)) {
			loggedIn = true;
		} else {
			loggedIn = false;
		}
		// The header is redrawn first, so the logged-in layout appears at once while the user info
		// request is still pending.
		updateLoginView();
		if (loggedIn) {
			loadUserInfo();
		}
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			openActivity(LoginActivity.class);
			break;
		// The logged-in header opens the profile only when user is loaded; a tap before that does
		// nothing instead of opening the login screen.
		case R.id.rl_head2:
			if (user != null) {
				openActivity(ProfileActivity.class);
			}
			break;
		case R.id.itemview_order_manage:
			if (user != null) {
				openActivity(OrdersManageActivity.class);
			} else {
				openActivity(LoginActivity.class);
			}

			break;
		case R.id.itemview_my_account:
			if (user != null) {
				// The account screen receives the user name under the key "name".
				Bundle b = new Bundle();
				b.putString("name", user.userName);
				openActivity(AccountInfoActivity.class, b);
			} else {
				openActivity(LoginActivity.class);
			}

			break;
		case R.id.itemview_coupon:
			if (user != null) {
				openActivity(CouponActivity.class);
			} else {
				openActivity(LoginActivity.class);
			}

			break;
		case R.id.itemview_illegal_log:
			if (user != null) {
				openActivity(ViolationCenterActivity.class);
			} else {
				openActivity(LoginActivity.class);
			}

			break;
		// This is the only item that opens regardless of login state.
		case R.id.itemview_contact_waitress:

			openActivity(WaitressActivity.class);
			break;
		case R.id.itemview_feedback:
			if (user != null) {
				openActivity(FeedbackActivity.class);
			} else {
				openActivity(LoginActivity.class);
			}
		default:
			break;
		}
	}

	/**
	 * Requests the user info from the server.
	 */
	final void loadUserInfo() {
		Logger.debug(TAG, "获取用户信息---------------------------");
		Logger.debug(TAG, "url === " + ApiUrls.USER_INFO);
		// Each resume while logged in shows the loading dialog and sends a new request;
		// UserInfoResponseCallback receives the activity.
		loadingDialog.show();
		NetHelper.request(this, ApiUrls.USER_INFO, null, new UserInfoResponseCallback(this));
	}

	/**
	 * Shows the loaded user info.
	 */
	final void updateUserView() {
		// Only the non-emptiness of headPic is checked; displayHead is not given the URL, so it
		// must take the image source from elsewhere.
		if (!StringUtils.isEmpty(user.headPic)) {
			ImageLoader.displayHead(this, avatarView);
		}
		setTextOrEmpty(phoneView, user.phone);
		String status1 = user.status;
		if (!StringUtils.isEmpty(status1)) {
			// Status strings outside 1–5, or ones that do not parse, leave authView unchanged.
			// Inside the range, "3" shows the verified text with checkbox_yes, and any of 1, 2, 4
			// or 5 shows the unverified text with the orange icon.
			Integer status = StringUtils.toInteger(status1);
			if (status != null && status > 0 && status < 6) {
				if (status == 3) {
					authView.setText("租客已认证");
					Drawable cbx_yes = getResources().getDrawable(
							R.drawable.checkbox_yes);
					// The arguments are left, top, right and bottom, so the icon appears at the
					// right end of the label.
					authView.setCompoundDrawablesWithIntrinsicBounds(null,
							null, cbx_yes, null);
				} else {
					authView.setText("租客未认证");
					Drawable cbx_no = getResources().getDrawable(
							R.drawable.cbx_no_orange);
					authView.setCompoundDrawablesWithIntrinsicBounds(null,
							null, cbx_no, null);
				}
			}
		}
		bindClicks();
	}

	/**
	 * Every item routes through this activity's click handling, which ends in widgetClick.
	 */
	private void bindClicks() {
		loggedInHeadLayout.setOnClickListener(this);
		orderManageItem.setOnClickListener(this);
		illegalLogItem.setOnClickListener(this);
		myAccountItem.setOnClickListener(this);
		couponItem.setOnClickListener(this);
		contactWaitressItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread after a ShowNewHeadEvent is posted; it reloads the
	 * avatar view without fetching user info again.
	 */
	public void onEventMainThread(ShowNewHeadEvent event) {
		if (!StringUtils.isEmpty(user.headPic)) {
			ImageLoader.displayHead(this, avatarView);
		}

	}

	private void findViews() {
		menuTextView = (TextView) findView(R.id.tv_menu);
		toolbar = (Toolbar) findView(R.id.toolbar);
		loggedInHeadLayout = (RelativeLayout) findView(R.id.rl_head2);
		avatarView = (CircleImageViewPower) findView(R.id.iv_head);
		phoneView = (TextView) findView(R.id.tv_phone);
		authView = (TextView) findView(R.id.tv_auth);

		loggedOutHeadLayout = (RelativeLayout) findView(R.id.rl_head);
		loginButton = (Button) findView(R.id.btn_login);

		contactWaitressItem = (ItemView) findView(R.id.itemview_contact_waitress);
		feedbackItem = (ItemView) findView(R.id.itemview_feedback);

		orderManageItem = (ItemView) findView(R.id.itemview_order_manage);
		illegalLogItem = (ItemView) findView(R.id.itemview_illegal_log);
		myAccountItem = (ItemView) findView(R.id.itemview_my_account);
		couponItem = (ItemView) findView(R.id.itemview_coupon);
		marginTopView = findView(R.id.view_margintop);
	}
}
