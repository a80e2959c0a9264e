/*
 * Password login screen: it reads phone and password, checks both locally, and posts them with
 * device id and device type to the login endpoint, showing a loading dialog while the request
 * runs. Links open registration and the forgotten-password screen, and extras can prefill the
 * phone, name a target activity and change what the back key does. handleLoginResult, given the
 * response text, decides where to go next: home when the logged-in phone differs from a phone
 * passed in, otherwise the target class named in the extras, otherwise back to the caller by
 * finishing.
 */
package cn.zaldarix.app.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.bean.UserBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;
import lib.common.util.JsonUtils;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** 登录 */
public class LoginActivity extends BaseActivity {

    static final Object TAG = "LoginActivity";
    private Toolbar     toolbar;
    boolean             backToHomePage     = false;
    private TextView    pwdText;
    private TextView    phoneText;
    private TextView    registText;
    private TextView    forgetPwdText;
    private Button      loginButton;
    private ImageView   phoneWrongTip;
    private ImageView   pwdWrongTip;
    String              userPhone;
    String              target;
    String              phone;
    String              password;
    private boolean     loggingIn = false;
    TipDialog           tipDialog;
    LoadingDialog       loadingDialog;

    private String      pwdErrorTip = "密码输入错误,1小时内有4次输入机会.";
    private String      lockedTip = "账号已被锁定.请一小时后重试";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        readIntentExtras();
        findViews();
        initViews();
    }

    @Override
    protected void afterCreate() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Prefills the phone input from the "phone" extra; the separate "user_phone" extra is
            // what handleLoginResult compares against.
            phoneText.setText(extras.getString("phone"));
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                backToHomePage = extras.getBoolean("back2homePage");
                userPhone = extras.getString("user_phone");
                target = extras.getString("target");
                Logger.debug(TAG, "target = = " + target);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With back2homePage set, back opens HomeActivity through openActivity instead of leaving
        // this screen.
        if (backToHomePage) {
            openActivity(HomeActivity.class);
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this, "正在登陆中...");
        // The toolbar is set up only when the layout provides one.
        if (toolbar != null) {
            ToolbarHelper.setupMapToolbar(this, toolbar, R.string.login, new LoginDoneListener(this));
        }

        loginButton.setOnClickListener(this);
        registText.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
    }

    private void findViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        phoneText = (TextView) findView(R.id.et_phone);
        pwdText = (TextView) findView(R.id.et_pwd);
        loginButton = (Button) findView(R.id.btn_login);
        registText = (TextView) findView(R.id.tv_regist);
        forgetPwdText = (TextView) findView(R.id.tv_forget_pwd);
        phoneWrongTip = (ImageView) findView(R.id.iv_wrong_tip_4phone);
        pwdWrongTip = (ImageView) findView(R.id.iv_wrong_tip_4pwd);
        new TipDialog(this, true, new LoginDialogCallback(this))
                .setContentWithIcon("提示", R.drawable.tip_red, pwdErrorTip, "确定", "忘记密码");
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (validateInput()) {
                    doLogin();// 执行登陆
                }
                break;
            case R.id.tv_regist:
                openActivity(RegistStepOneActivity.class);
                break;
            case R.id.tv_forget_pwd:
                openActivity(ForgetPwdActivity.class);
                break;
            default:
                break;
        }

    }

    /**
     * Phone and password are checked separately; step counts the checks that pass, and the method
     * returns true only when both do.
     */
    private boolean validateInput() {
        boolean isReady = true;
        phone = phoneText.getText().toString();
        password = pwdText.getText().toString();
        int step = 0;
        // stop records that the phone check already showed a toast, so the password check then
        // updates its icon but stays silent. Example: empty phone with password "abc" shows "fill
        // in everything" once, shows both wrong icons, and returns false.
        boolean stop = false;
        if (!StringUtils.isEmpty(phone)) {
            if (StringUtils.isPhoneNumber(phone)) {
                phoneWrongTip.setVisibility(View.INVISIBLE);
                step++;
            } else {
                stop = true;
                phoneWrongTip.setVisibility(View.VISIBLE);
                ToastUtils.show(getApplicationContext(), "请填写正确的手机号码");
            }
        } else {
            stop = true;
            phoneWrongTip.setVisibility(View.VISIBLE);
            ToastUtils.show(getApplicationContext(), "请填写完整信息");
        }
        if (!StringUtils.isEmpty(password)) {
            if (StringUtils.isOldPasswordValid(password)) {
                step++;
                pwdWrongTip.setVisibility(View.INVISIBLE);
            } else {
                pwdWrongTip.setVisibility(View.VISIBLE);
                if (!stop) {
                    // A password that fails isOldPasswordValid gets the length message when it is
                    // under 6 or over 16 characters, otherwise the generic format message.
                    if (password.length() < 6 || password.length() > 16) {
                        ToastUtils.show(getApplicationContext(), "请填6~16位密码");
                    } else {
                        ToastUtils.show(getApplicationContext(), "请输入正确格式的密码");
                    }
                }
            }
        } else {
            pwdWrongTip.setVisibility(View.VISIBLE);
            if (!stop) {
                ToastUtils.show(getApplicationContext(), "请填写完整信息");
            }
        }
        if (step != 2) {
            isReady = false;
        }
        return isReady;
    }

    /** 登录请求 */
    private void doLogin() {
        String url = ApiUrls.LOGIN;
        Map<String, String> map = new HashMap<String, String>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("commonDevice", MyApplication.getDeviceId(this));
        map.put("deviceType", MyApplication.getDeviceType(this));
        // Clears NetHelper's static redirectEnabled flag before this request; being static, it is
        // shared with every other caller of NetHelper.
        NetHelper.redirectEnabled = false;
        loadingDialog.show();
        NetHelper.request(this, url, map, new LoginResponseCallback(this));
    }

    /** 登录成功后解析结果并跳转 */
    void handleLoginResult(String res) {
        UserBean bean = JsonUtils.fromJson(res, UserBean.class);
        ToastUtils.show(this, "登录成功！");
        // phone was set by validateInput, so equals is called on a non-null value. Example:
        // userPhone "13800000000" with phone "13900000000" goes to HomeActivity through
        // openActivityClearTop; when userPhone is null or equal, target decides.
        if (!phone.equals(userPhone) && userPhone != null) {
            openActivityClearTop(this, HomeActivity.class, null);
        } else {
            if (!StringUtils.isEmpty(target)) {
                // target is loaded by class name; if no such class exists the stack trace is
                // printed and this screen stays open.
                try {
                    startActivityAndFinish(Class.forName(target));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // With no target, finishing returns to whatever screen started the login.
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
