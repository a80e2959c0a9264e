/*
 * Launch screen that checks the network and the server's newest version before it moves on to the
 * guide or home screen. onResume either shows a network error dialog or, unless a download is
 * running, sends the version check with an UpdateCheckCallback. scheduleHome delays the jump so
 * the splash stays at least two seconds from the start of that check. When an update is accepted,
 * startDownload shows a full-window progress dialog and downloads the APK to external storage, and
 * installUpdate or installAPK passes the file to the system installer via a VIEW intent. Download
 * state lives in static fields, so the static Context-taking helpers share it with the instance
 * methods.
 */
package cn.zaldarix.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.bean.UpdateBean;
import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.download.FileDownloader;
import cn.zaldarix.zhidao.R;
import lib.common.net.NetworkUtils;
import lib.common.util.DateConverter;
import lib.common.util.DateUtil;
import lib.common.util.ScreenUtils;
import lib.common.util.SharedPrefs;
import lib.common.util.ToastUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity implements View.OnTouchListener {
  private TextView updateButton;
  private TextView cancelButton;
  static int pendingCount;
  /**
   * These static fields are shared between the instance path (startDownload) and the static path
   * (startDownloadWithContext), and they outlive any single activity instance. Whichever path ran
   * last owns the dialog, views and downloader.
   */
  static TipDialog alertDialogHelper;
  public static Dialog updatingDialog;
  static FileDownloader downloadTask;
  static TextView percentText;
  static View barView;
  static RelativeLayout.LayoutParams barLayoutParams;
  private Handler delayHandler = new SplashHandler(this);
  static UpdateBean updateBean;
  /**
   * startTime is set when the version check starts. scheduleHome measures elapsed time from it, so
   * checkVersion must run first.
   */
  private long startTime;
  private long requestTime;
  private Dialog updateDialog;
  /**
   * While true, onResume skips the version check. Both download paths set it, and onDestroy resets
   * it.
   */
  private static boolean updateInProgress = false;
  int lastCode;
  String currentDate;
  TipDialog noticeDialog;
  double progressValue;
  static double progressUnit;
  private static double dialogWidth;
  private TipDialog tipDialog = null;
  Handler messageHandler = new SplashUpdateHandler(this);

  @Override protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override public void initView() {
    // If the activity was brought to the front of an existing task, it finishes without recording
    // anything.
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      // 应用已被带到前台时,关闭当前activity
      finish();
    } else {
      currentDate = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
      // The flag defaults to true and is cleared right away, so reportFirstLaunch runs at most
      // once per installation's preferences.
      boolean dateBoolean = SharedPrefs.getBoolean(this, "user_first_date_boolean", true);// 首次启动应用为true
      if (dateBoolean) {
        SharedPrefs.putBoolean(this, "user_first_date_boolean", false);
        // 首次启动
        reportFirstLaunch();
      }
    }
  }

  /**
   * 首次启动时发送请求
   */
  private void reportFirstLaunch() {
    String url = ApiUrls.SYSTEM_TIME;
    // The request carries no parameters, and the reply is handled by VersionCheckCallback.
    NetHelper.request(this, url, null, new VersionCheckCallback(this));
  }

  /**
   * 保存应用数据信息
   */
  void todayInHistory(String currentDate) {
    SharedPrefs.putString(this, "user_first_date_after_three", DateUtil.addDays(currentDate, 2));// 两天之后的时间
    SharedPrefs.putString(this, "system_time_now",
        DateConverter.convert(currentDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));// 系统当前时间
  }

  @Override protected void onResume() {
    // 网络不可用时提示用户，否则检测版本更新
    super.onResume();
    if (!NetworkUtils.isConnected(this)) {
      showNetworkError();
    } else {
      // A dialog left from an earlier resume is dismissed before a new check may open another.
      if (updateDialog != null) {
        updateDialog.dismiss();
      }
      if (updateInProgress == false) {
        checkVersion();
      }
    }
  }



  /**
   * 检测版本更新
   */
  private void checkVersion() {
    startTime = System.currentTimeMillis();
    String url = ApiUrls.CHECK_VERSION;
    Map<String, String> params = new HashMap<>();
    int currentVersionCode = ((MyApplication) getApplication()).getVersionCode();
    params.put("systemType", "1");
    params.put("currentVersion", currentVersionCode + "");
    UpdateCheckCallback callback = new UpdateCheckCallback(this);
    requestTime = System.currentTimeMillis();
    NetHelper.request(this, url, params, callback);
  }

  /**
   * 延迟跳转，启动页至少显示2秒
   */
  final void scheduleHome() {
    requestTime = System.currentTimeMillis();
    // Waits 2000 ms minus the elapsed time, floored at 0. If the check took 500 ms the jump comes
    // after 1500 ms; after 2500 ms it comes at once.
    delayHandler.sendEmptyMessageDelayed(0, 2000 - (requestTime - startTime) >= 0 ? 2000
        - (requestTime - startTime)
        : 0);
  }

  /**
   * 静默更新提示
   */
  void openUpdateDialog(String title, String message, String newestVersionName) {
    int widthPixels = ScreenUtils.getInstance(SplashActivity.this).getScreenWidth();
    updateDialog = new Dialog(SplashActivity.this, R.style.update_dialog);
    updateDialog.setContentView(R.layout.dialog_update);
    updateDialog.setCanceledOnTouchOutside(false);// 不能点击边界
    updateDialog.setOnCancelListener(new SplashCancelListener(this));
    Window dialogWindow = updateDialog.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = widthPixels / 4 * 3;// 定义宽度
    dialogWindow.setAttributes(lp);
    TextView version = (TextView) updateDialog.findViewById(R.id.tv_version);
    version.setText("发现新版本" + newestVersionName);
    TextView update_info = (TextView) updateDialog.findViewById(R.id.tv_update_info);
    if (NetworkUtils.isWifi(getApplicationContext())) {
      update_info.setText(message + "还不快去更新！");
    } else {
      update_info.setText("当前为非wifi网络，不建议您继续下载更新。");
    }
    cancelButton = (TextView) updateDialog.findViewById(R.id.tv_cancel);
    // Each button gets both listeners: clicks go to widgetClick, and touches go to onTouch for the
    // press effect.
    cancelButton.setOnClickListener(this);
    cancelButton.setOnTouchListener(this);
    updateButton = (TextView) updateDialog.findViewById(R.id.tv_update);
    updateButton.setOnClickListener(this);
    updateButton.setOnTouchListener(this);
    updateDialog.show();
  }

  /**
   * 监听按钮点击事件
   */
  @Override public void widgetClick(View v) {
    switch (v.getId()) {
      case R.id.tv_cancel:// 忽略
        updateDialog.dismiss();
        openGuideOrHome();
        break;
      // Without a connection this shows the network error dialog. Otherwise it starts the instance
      // download with request code "0".
      case R.id.tv_update:// 立即更新
        updateDialog.dismiss();
        if (!NetworkUtils.isConnected(SplashActivity.this)) {
          showNetworkError();
        } else {
          if (NetworkUtils.isConnected(SplashActivity.this)) {// 静默更新
            startDownload("0");
          }
        }
        break;
    }
  }

  /**
   * 显示网络错误界面
   */
  private void showNetworkError() {
    tipDialog = new TipDialog(SplashActivity.this, false, new NetworkDialogListener(this));
    tipDialog.setIconMessage("系统提示", R.drawable.tip_red, "未连接网络，请检查WIFI或数据是否开启", "取消", "设置");
    tipDialog.show();
  }

  /**
   * 显示更新提示对话框
   */
  public void showNoticeDialog() {
    // Both listeners are built with this activity. The static showUpdateNotice builds the same
    // dialog from any Context with a different listener pair.
    noticeDialog = new TipDialog(SplashActivity.this, false);
    String title = getResources().getString(R.string.notice);
    String content = getResources().getString(R.string.update_info);
    String cancelStr = getResources().getString(R.string.cancel_key);
    String sureStr = getResources().getString(R.string.sure_key);
    noticeDialog.setMessage(title, content, cancelStr, sureStr, new SplashDialogConfirmListener(this),
        new SplashRetryListener(this));
    noticeDialog.showDialog();
  }

  /**
   * 显示更新提示对话框
   */
  public static void showUpdateNotice(final Context context) {
    alertDialogHelper = new TipDialog(context, false);
    String title = context.getString(R.string.notice);
    String content = context.getString(R.string.update_info);
    String cancelStr = context.getString(R.string.cancel_key);
    String sureStr = context.getString(R.string.sure_key);
    alertDialogHelper.setMessage(title, content, cancelStr, sureStr, new SplashInstallListener(context),
        new SplashGrantListener(context));
    alertDialogHelper.showDialog();
  }

  /**
   * 静默更新的下载回调
   */
  public void startDownload(final String requestCode) {
    // Set before anything else, so an onResume during the download does not start another version
    // check.
    updateInProgress = true;
    WindowManager winMgr = (WindowManager) this.getApplicationContext()
        .getSystemService(Context.WINDOW_SERVICE);
    // dialogWidth is 75% of the screen width, and progressUnit is one hundredth of that. A 1080 px
    // screen gives 810 and 8.1.
    dialogWidth = winMgr.getDefaultDisplay().getWidth() * 0.75;
    progressUnit = dialogWidth / 100;
    updatingDialog = new Dialog(this, R.style.update_dialog1);
    updatingDialog.setContentView(R.layout.dialog_updating);
    updatingDialog.setCanceledOnTouchOutside(false);// 不能点击边界
    updatingDialog.setCancelable(false);// 按后退键不会关闭

    Display defaultDisplay = getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = updatingDialog.getWindow().getAttributes();
    layoutParams.width = defaultDisplay.getWidth();
    layoutParams.height = defaultDisplay.getHeight();
    updatingDialog.getWindow().setAttributes(layoutParams);
    percentText = (TextView) updatingDialog.findViewById(R.id.tv_persent);
    barView = updatingDialog.findViewById(R.id.v_bar);
    barLayoutParams = (RelativeLayout.LayoutParams) barView.getLayoutParams();
    // Without mounted external storage no dialog is shown, and message 2 goes to messageHandler
    // instead.
    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      Message message = new Message();
      message.what = 2;
      messageHandler.sendMessage(message);
    } else {
      updatingDialog.show();
      // updateBean must already be set, since its downloadUrl is read here. The file is saved
      // under "/local" in external storage with a fixed name.
      downloadTask =
          new FileDownloader(2, Environment.getExternalStorageDirectory().getAbsolutePath()
              + "/local", "weizuche.apk", updateBean.downloadUrl, this, requestCode);
      downloadTask.syncProgress();
      downloadTask.setListener(new SplashDownloadListener(this));
      downloadTask.start();
    }
  }

  /**
   * 静默更新的下载回调
   */
  public static void startDownloadWithContext(final String requestCode, Context context) {
    // The same setup as startDownload, but for any Context. Without storage it shows a toast and
    // moves on through openNextPage, and it does not call syncProgress before starting.
    updateInProgress = true;
    WindowManager winMgr =
        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    dialogWidth = winMgr.getDefaultDisplay().getWidth() * 0.75;
    progressUnit = dialogWidth / 100;
    updatingDialog = new Dialog(context, R.style.update_dialog1);
    updatingDialog.setContentView(R.layout.dialog_updating);
    updatingDialog.setCanceledOnTouchOutside(false);// 不能点击边界
    updatingDialog.setCancelable(false); // 按后退键不会关闭

    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    context.getResources().getDisplayMetrics();
    Display defaultDisplay = windowManager.getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = updatingDialog.getWindow().getAttributes();
    layoutParams.width = defaultDisplay.getWidth();
    layoutParams.height = defaultDisplay.getHeight();
    updatingDialog.getWindow().setAttributes(layoutParams);
    percentText = (TextView) updatingDialog.findViewById(R.id.tv_persent);
    barView = updatingDialog.findViewById(R.id.v_bar);
    barLayoutParams = (RelativeLayout.LayoutParams) barView.getLayoutParams();
    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      ToastUtils.show(context, "没有找到SD卡!");// 静默更新的时候，没有找到SD卡，直接进行首次启动页面
      openNextPage(context);
    } else {
      updatingDialog.show();
      downloadTask =
          new FileDownloader(2, Environment.getExternalStorageDirectory().getAbsolutePath()
              + "/local", "weizuche.apk", updateBean.downloadUrl, context, requestCode);
      downloadTask.setListener(new InstallDownloadListener(context));
      downloadTask.start();
    }
  }

  /**
   * 安装下载好的apk
   */
  void installUpdate(File file) {
    Intent intent = new Intent();
    intent.setAction("android.intent.action.VIEW");
    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    startActivity(intent);
  }

  /**
   * 安装下载好的apk
   */
  static void installAPK(File file, Context context) {
    Intent intent = new Intent();
    intent.setAction("android.intent.action.VIEW");
    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    context.startActivity(intent);
  }

  /**
   * 触屏监听
   */
  @Override public boolean onTouch(View view, MotionEvent event) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:// 按下，缩小
            cancelButton.setTextSize(10);
            break;
          case MotionEvent.ACTION_UP:// 弹起，放大
            cancelButton.setTextSize(14);
            break;
        }
        break;
      case R.id.tv_update:
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:// 按下，缩小
            updateButton.setTextSize(10);
            break;
          case MotionEvent.ACTION_UP:// 弹起，放大
            updateButton.setTextSize(14);
            break;
        }
        break;
    }
    return false;
  }

  public void openGuideOrHome() {
    // The guide is shown only while the stored flag is "0", the default. Setting it to "1" first
    // means every later launch goes to HomeActivity.
    if (SharedPrefs.getString(this, "show_guide_page", "0").equals("0")) {// 首次显示引导页面
      SharedPrefs.putString(this, "show_guide_page", "1");
      startActivityAndFinish(GuideActivity.class);
    } else {
      startActivityAndFinish(HomeActivity.class);
    }
  }

  public static void openNextPage(Context context) {
    // This static variant finishes the screen through AppManager.finishCurrentActivity rather than
    // through this activity.
    AppManager appManager = AppManager.getInstance();
    if (SharedPrefs.getString(context, "show_guide_page", "0").equals("0")) {// 首次显示引导页面
      SharedPrefs.putString(context, "show_guide_page", "1");
      Intent intent = new Intent();
      intent.setClass(context, GuideActivity.class);
      context.startActivity(intent);
      appManager.finishCurrentActivity();
    } else {
      Intent intent = new Intent();
      intent.setClass(context, HomeActivity.class);
      context.startActivity(intent);
      appManager.finishCurrentActivity();
    }
  }

  @Override protected void onDestroy() {
    updateInProgress = false;
    // Boolean.parseBoolean(null) returns false, so the flag ends up false after both assignments.
    updateInProgress = Boolean.parseBoolean(null);
    // Stops a running download and dismisses its dialog so neither outlives the activity.
    if (downloadTask != null) {
      downloadTask.stop();
      downloadTask.syncProgress();
    }
    if (updatingDialog != null && updatingDialog.isShowing()) {
      updatingDialog.dismiss();
    }
    super.onDestroy();
  }
}
