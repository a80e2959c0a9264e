/*
 * Shown when the account has been signed out from elsewhere. It reads the stored phone, clears the
 * local user info, then shows a tip dialog. The dialog's body is the intent's "msg" extra, and its
 * two buttons go to the forget-password and re-login callbacks.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.TipDialog;
import lib.common.util.SharedPrefs;

/**
 * 账号已在其它设备登录: 透明界面, 只显示一个提示框 (NetHelper 收到 ec00045 时打开, extra "msg")
 */
public class BeenLogoutActivity extends BaseActivity {
    String userPhone;
    TipDialog dialog;

    @Override
    public void initView() {
        // Read before clearUserInfo runs, so the value held here is the one stored before the
        // clearing.
        userPhone = SharedPrefs.getString(this, "user_phone", "");
        // 本机的登录信息已失效
        MyApplication.clearUserInfo(this);
        dialog = new TipDialog(this, false);
        dialog.setContent("下线通知", getIntent().getStringExtra("msg"), "忘记密码", "重新登录",
                new BeenLogoutForgetPwdCallback(this), new BeenLogoutLoginCallback(this));
        dialog.show();
    }

    @Override
    public void widgetClick(View v) {
    }
}
