/*
 * Base class for the app's screens. It registers them with AppManager, records a lifecycle number
 * in state, filters rapid clicks, and can lay a full-window "empty or no network" panel over the
 * content. onCreate inflates the subclass layout from getLayoutId, registers the activity, then
 * calls initView and afterCreate in that order, and onDestroy unregisters it. Clicks that use the
 * activity as their listener go through onClick, which drops any click within 500 ms of the last
 * accepted one and passes the rest to widgetClick. showError chooses between that panel and a
 * toast based on the error code.
 */
package cn.zaldarix.app.manager;

import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldarix.zhidao.R;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements
		View.OnClickListener {
	@Override
	public void onClick(View v) {
		if (!isFastClick()) {
			widgetClick(v);
		}
	}

	static final Object TAG = "BaseActivity";
	/**
	 * Lifecycle marker read by AppManager: 100 before onCreate, then -2 created, -1 started, 0
	 * resumed, 2 paused, 1 stopped and 3 destroyed.
	 */
	public int state = 100;
	private boolean hideTitleBar = true;
	public FragmentManager fragmentManager;

	/**
	 * Subclasses return a layout resource. A value of zero or less skips both setContentView and
	 * AppManager registration.
	 */
	protected int getLayoutId() {
		return -1;
	}

	// 禁止快速点击
	private static long lastClickTime;

	/**
	 * lastClickTime is static, so one window is shared by all activities. For example, a click
	 * accepted at 1000 ms stores 1000; a click at 1300 (difference 300) is dropped and does not
	 * update the time, so a click at 1600 (difference 600) is accepted.
	 */
	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.debug(this, this.toString() + "---------onCreat ");
		// requestWindowFeature must run before any content is set, which is why it comes before
		// setContentView. hideTitleBar is always true here.
		if (hideTitleBar) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
		state = -2;

		int layoutId = getLayoutId();

		if (layoutId > 0) {
			setContentView(layoutId);
			// Clears the window background, so only the inflated layout paints behind the content.
			getWindow().setBackgroundDrawable(null);
			AppManager.getInstance().addActivity(this);
		}
		fragmentManager = getSupportFragmentManager();

		// initView runs after the layout and fragmentManager are ready, so it can look up views
		// and fragments, and afterCreate always follows it.
		initView();
		afterCreate();
	}

	/**
	 * 初始化视图
	 */
	public abstract void initView();

	/**
	 * 该方法在initView方法之后调用。
	 * 通常设置一些额外的方法，继承类可以根据需要来重写该方法。
	 */
	protected void afterCreate() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.info(this, this.toString() + "---------onStart*** ");
		state = -1;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		state = 0;
		Logger.info(this, this.toString() + "---------onResume*** ");
	}

	private View noNetView;

	/**
	 * 展示数据为空View
	 */
	public void showNoData(String msg, String btnText, ViewClickCallback callback) {
		 // Uses the no-violation icon with a caller-chosen message and button.
		 showEmptyView( R.drawable.icon_noviolation, msg, btnText,
				  callback); 
	}

	/**
	 * Codes "-1" to "-5" show the no-network panel with a reload button, and the wrapper removes
	 * the panel before running the caller's callback. Any other code, including null, only toasts
	 * a non-empty msg. An existing panel is removed first in every case.
	 */
	public void showError(String code, String msg, ViewClickCallback callback) {
		removeNoDataView();
		if ("-3".equals(code)
				|| "-1".equals(code)
				|| "-2".equals(code)
				|| "-5".equals(code)
				|| "-4".equals(code)) {
			showNoNetwork(msg, new ViewCallbackWrapper(this, callback));
		} else {
			if (!StringUtils.isEmpty(msg)) {
				ToastUtils.show(getApplicationContext(), msg);
			}
		}
	}

	public void showNoNetwork(String msg, ViewClickCallback callback) {
		showEmptyView( R.drawable.no_net,  msg,
				 "重新加载", callback); 
	}
	
	/**
	 * 
	 * @param imgResId  // 图片资源ID,-1表示隐藏图片
	 * @param msg // 显示的信息
	 * @param btnText  //按钮显示的值
	 */
	private void showEmptyView(
			int imgResId, String msg, String btnText,
			ViewClickCallback callback ) {
		   
		 // This is the only caller of showEmptyViewWithBar, and it always passes false, so the
		 // navigator view stays hidden.
		 showEmptyViewWithBar(  imgResId, msg, btnText,
				  callback, false); 
	}

	private void showEmptyViewWithBar(
			 int imgResId, String msg, String btnText,
			ViewClickCallback callback , boolean isWaitting) {

		// Removing the old panel first keeps at most one panel attached per activity.
		removeNoDataView();
		noNetView = View.inflate(BaseActivity.this, R.layout.layout_no_net,
				null);
		FrameLayout fl_top = (FrameLayout) findViewIn(noNetView, R.id.fl_top);
		// Giving the top frame a listener makes it consume touches, so they do not reach the
		// content underneath.
		fl_top.setOnClickListener(new InterceptClickListener(this));
		ImageView iv = (ImageView) findViewIn(noNetView, R.id.iv);
		TextView tv = (TextView) findViewIn(noNetView, R.id.tv);
		Button btn = (Button) findViewIn(noNetView, R.id.btn);
		View view_navigator = findViewIn(noNetView, R.id.view_navigator);
		
		if (isWaitting) {
			view_navigator.setVisibility(View.VISIBLE);
		} else {
			view_navigator.setVisibility(View.GONE);
		}

		// The image shows only for a positive resource id, so 0 or -1 hides it.
		if (imgResId > 0) {
			iv.setVisibility(View.VISIBLE);
			iv.setImageDrawable(getResources().getDrawable(imgResId));
		} else {
			iv.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(msg)) {
			tv.setVisibility(View.VISIBLE);
			tv.setText(msg);
		} else {
			tv.setVisibility(View.GONE);
		}

		// The button shows only when its text is non-empty. With a null callback it still appears,
		// but clicking it does nothing.
		if (!StringUtils.isEmpty(btnText)) {
			btn.setVisibility(View.VISIBLE);
			btn.setText(btnText);
			btn.setOnClickListener(new ForwardClickListener(this, callback));
		} else {
			btn.setVisibility(View.GONE);
		}

		// addContentView places the panel above the existing content, filling the window.
		BaseActivity.this.getWindow().addContentView(noNetView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
		noNetView.setVisibility(View.VISIBLE);
		Logger.debug(this, this.toString() + "---------onResume***** ");
	}

	/**
	 * 隐藏展示出来的数据为空
	 */
	public void removeNoDataView() {
		// The field is cleared only when the panel had a parent. Otherwise it keeps the hidden
		// view, and the next call tries again.
		if (noNetView != null) {
			noNetView.setVisibility(View.GONE);
			ViewGroup vg = (ViewGroup) noNetView.getParent();
			if (vg != null) {
				vg.removeView(noNetView);
				noNetView = null;
			} else {
				Logger.info(TAG, "noDataView.getParent()获取null值!");
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		state = 1;
		Logger.debug(this, this.toString() + "---------onStop ");
	}

	@Override
	protected void onPause() {
		// state drops to 2 before the superclass pause. The analytics onPause pairs with the
		// onResume call made in onResume.
		state = 2;
		Logger.debug(this, this.toString() + "---------onPause ");
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		Logger.debug(this, this.toString() + "---------onRestart ");
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// state becomes 3 first, so AppManager's finish helpers skip this activity; then
		// finishActivity removes it from the stack.
		state = 3;
		Logger.debug(this, this.toString() + "---------onDestroy ");
		super.onDestroy();
		AppManager.getInstance().finishActivity(BaseActivity.this);
	}

	/**
	 * 跳转到无参数的Activity
	 */
	public void openActivity(Class<?> cls) {
		openActivity(cls, null);
	}

	public void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(BaseActivity.this, cls);
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		this.startActivity(intent);
	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of cls in the
	 * task. The given context builds the intent, but this activity launches it.
	 */
	public void openActivityClearTop(Context context, Class cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		this.startActivity(intent);
	}
	
	/**
	 * 跳转后目前页面关闭
	 */
	public void startActivityAndFinish(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		this.startActivity(intent);
		this.finish();
	}

	public void startActivityAndFinish(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(BaseActivity.this, cls);
		this.startActivity(intent);
		this.finish();
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * A null or empty text clears the TextView.
	 */
	public static void setTextOrEmpty(TextView tv, String text) {
		if (!StringUtils.isEmpty(text)) {
			tv.setText(text);
		} else {
			tv.setText("");
		}
	}

	/**
	 * 处理控件点击事件
	 */
	public abstract void widgetClick(View v);

	/**
	 * 拨打电话
	 */
	public void callPhone2(String number) {
		// ACTION_CALL places the call directly and requires the CALL_PHONE permission. The number
		// is appended to "tel:" unchanged.
		Intent phoneIntent = new Intent("android.intent.action.CALL",
				Uri.parse("tel:" + number));
		startActivity(phoneIntent);
	}

	/**
	 * The cast is unchecked, so a wrong target type fails with ClassCastException where the result
	 * is assigned.
	 */
	public <T> T findView(int resourceId) {
		return (T) findViewById(resourceId);
	}

	public <T> T findViewIn(View view, int resourceId) {
		return (T) view.findViewById(resourceId);
	}

}
