/*
 * Second step of a password reset: it takes the phone number and SMS code from the extras that
 * started it, lets the user type a new password twice, and posts phone, code, password and device
 * id to the reset endpoint when Next is tapped. Two text watchers receive this activity and work
 * with its password fields and icons. The request listener and the success dialog's callback are
 * also given the activity, so replies and the dialog's button act back on it.
 */
package cn.zaldarix.app.activity.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivityStep2 extends BaseActivity {
    private static final Object TAG = "ForgetPwdActivitySetp2";

    private Toolbar     toolbar;
    private EditText    pwdEdit;
    private EditText    confirmPwdEdit;
    Button              nextButton;
    private String      phone;
    private String      validCode;
    String              password;
    String              confirmPassword;
    ImageView           pwdIcon;
    ImageView           newPwdIcon;

    @Override
    protected void afterCreate() {
        // getExtras is used without a null check, so this screen must be started with extras
        // carrying phone and validCode.
        Bundle extras = getIntent().getExtras();
        phone = extras.getString("phone");
        validCode = extras.getString("validCode");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd_step2;
    }

    @Override
    public void initView() {
        findViews();
        setupViews();
    }

    private void setupViews() {
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.title_setNewPwd);
        nextButton.setOnClickListener(this);
    }

    private void findViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        pwdEdit = (EditText) findView(R.id.et_pwd);
        confirmPwdEdit = (EditText) findView(R.id.et_newpwd);
        nextButton = (Button) findView(R.id.btn_next);
        pwdIcon = (ImageView) findView(R.id.iv_pwd_new1);
        newPwdIcon = (ImageView) findView(R.id.iv_pwd_new);
        // Watchers are given this activity so they can work with its package-private password
        // fields and icons.
        pwdEdit.addTextChangedListener(new ForgetPwdStep2PasswordWatcher(this));
        confirmPwdEdit.addTextChangedListener(new ForgetPwdStep2ConfirmWatcher(this));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Tapping Next submits at once; this class runs no input check before the request.
                submitNewPassword();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 提交
     */
    private void submitNewPassword() {
        // password comes from the field, not the edit text; phone and validCode are the values
        // read in afterCreate.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("validCode", validCode);
        params.put("password", password);
        params.put("commonDevice", MyApplication.getDeviceId(this));
        ForgetPwdStep2RequestListener listener = new ForgetPwdStep2RequestListener(this);
        NetHelper.request(this, ApiUrls.RESET_PASSWORD, params, listener);
    }

    /**
     * 修改密码成功，提示框
     */
    final void showSuccessDialog() {
        // Shows the same success text as the single-screen reset, with a callback that receives
        // this activity.
        TipDialog dialog = new TipDialog(this, false, new ForgetPwdStep2NextCallback(this));
        dialog.setContent("温馨提示", "密码修改成功", "现在登录", null);
        dialog.show();

    }

}
