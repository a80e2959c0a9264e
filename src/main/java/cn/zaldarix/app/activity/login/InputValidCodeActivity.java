/*
 * Confirms a phone-and-password login with an SMS code. It reads phone and password from the
 * starting intent, shows the number formatted, and on start either sends a code or resumes the
 * one-minute cooldown countdown. A tap on login checks the typed code and posts phone, password,
 * code, device details and the common-device choice to the code-login endpoint. Static
 * lastCodeTime and lastCodePhone are shared across instances, so reopening the screen for the same
 * number within a minute sends no new code, while a different number clears the cooldown.
 */
package cn.zaldarix.app.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入验证码界面
 *
 */
public class InputValidCodeActivity extends BaseActivity {
    static final Object TAG     = "InputValidCodeActivity";

    String              phone;
    String              password;
    private Button      loginButton;
    Button              getCodeButton;
    private EditText    validCodeEdit;
    private TextView    phoneText;
    private Toolbar     toolbar;
    private boolean     codeRequested = false;
    LoadingDialog       loadingDialog;
    boolean             isLastPhone;
    String              target;
    TipDialog           dialog;
    Handler             handler = new InputValidCodeCountdownHandler(this);
    private boolean     loggingIn = false;
    private CheckBox    commonDeviceBox;

    /** 短信验证码限制在60秒内之间 */
    static long         lastCodeTime  = -1;
    /**
     * Phone the running cooldown belongs to; initView clears it and lastCodeTime when the incoming
     * phone differs.
     */
    static String       lastCodePhone = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_valid_code;
    }

    @Override
    public void initView() {
        readIntentExtras();
        findViews();
        initViews();
        // phone must be non-null here: readIntentExtras throws when the extras carry an empty
        // phone or password, but leaves phone null when there are no extras at all.
        if (!phone.equals(lastCodePhone)) {
            lastCodeTime = -1;
            lastCodePhone = null;
        }
        // Example: same number, code sent 30000 ms ago gives cha = 30000, so the countdown resumes
        // and no request is made; at 60000 ms or more a new code is requested and the cooldown
        // restarts from now.
        if (lastCodeTime > 0) {
            long cha = System.currentTimeMillis() - lastCodeTime;
            if (cha < 60 * 1000 && cha > 0) {
                handler.sendEmptyMessageDelayed(7, 1000);
                getCodeButton.setEnabled(false);
            } else {
                requestValidCode();
                getCodeButton.setEnabled(false);
                lastCodeTime = System.currentTimeMillis();
                lastCodePhone = phone;
                handler.sendEmptyMessageDelayed(7, 1000);
            }
        } else {
            // With no cooldown running, a fresh instance requests a code here, since codeRequested
            // starts false.
            if (!codeRequested) {
                requestValidCode();
                getCodeButton.setEnabled(false);
                lastCodeTime = System.currentTimeMillis();
                lastCodePhone = phone;
                handler.sendEmptyMessageDelayed(7, 1000);
                codeRequested = true;
            } else {
                getCodeButton.setEnabled(true);
                getCodeButton.setText("获取校验码");
            }
        }
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this, "正在登陆...");
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.validMsgCode);
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        // Example: "13812345678" becomes "138 12345678", then "138 1234 5678", then "+86 138 1234
        // 5678". The second insert needs a phone of at least seven characters or it throws.
        StringBuilder sb = new StringBuilder(phone);
        sb.insert(3, " ");
        sb.insert(8, " ");
        sb.insert(0, "+86 ");
        phoneText.setText(sb.toString());
    }

    private void findViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        getCodeButton = (Button) findView(R.id.btn_get_valid_code);
        commonDeviceBox = (CheckBox) findView(R.id.cbx);
        // The common-device box starts checked, so isCommon is sent as "true" unless the user
        // unticks it.
        commonDeviceBox.setChecked(true);
        loginButton = (Button) findView(R.id.btn_login);
        validCodeEdit = (EditText) findView(R.id.et_valid_code);
        phoneText = (TextView) findView(R.id.tv_phone);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                phone = extras.getString("phone");
                password = extras.getString("pwd");
                target = extras.getString("target");
                isLastPhone = extras.getBoolean("isLastPhone");
                Logger.debug(TAG, "target = = " + target);
                Logger.debug(TAG, "isLastPhone = = " + isLastPhone);
                // Empty phone or password stops the screen: the values are logged and a
                // RuntimeException is thrown.
                if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(password)) {
                    // The password is printed only when it is empty; otherwise "***" is logged.
                    Logger.error(TAG, "传递过来的参数 phone= " + phone + ", pwd == " + (StringUtils.isEmpty(password) ? password : "***"));
                    throw new RuntimeException();
                }
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_valid_code:
                // The button is disabled even when requestValidCode sends nothing because the
                // phone fails its check.
                requestValidCode();
                getCodeButton.setEnabled(false);
                break;
            case R.id.btn_login:
                String tmpValidCode = validCodeEdit.getText().toString();
                // The code must be non-empty and pass isValidCode before any request; each failure
                // shows its own toast and returns.
                if (StringUtils.isEmpty(tmpValidCode)) {
                    ToastUtils.show(this, "请填写完整信息");
                    return;
                }
                if (!StringUtils.isValidCode(tmpValidCode)) {
                    ToastUtils.show(this, "请填写正确的验证码");
                    return;
                }
                requestLogin(tmpValidCode);// 登陆
                break;
        }
    }

    /** 登陆请求 */
    private void requestLogin(String tmpValidCode) {
        Map<String, String> map = new HashMap<>();
        String isCommon = commonDeviceBox.isChecked() ? "true" : "false";
        map.put("phone", phone);
        map.put("password", password);
        map.put("validCode", tmpValidCode);
        map.put("isCommon", isCommon);
        map.put("commonDevice", MyApplication.getDeviceId(this));
        map.put("deviceType", MyApplication.getDeviceType(this));
        // 日志中不输出密码和验证码
        Map<String, String> logMap = new HashMap<>(map);
        logMap.put("password", "***");
        logMap.put("validCode", "***");
        Logger.debug(TAG, logMap);
        // The loading dialog is shown before the request starts; the response listener receives
        // this activity.
        loadingDialog.show();
        NetHelper.request(this, ApiUrls.LOGIN_WITH_VALID_CODE, map, new InputValidCodeRequestListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same 60000 ms window as initView: inside it a tick is scheduled and the method returns
        // early; otherwise the button is enabled with its default label.
        if (lastCodeTime > 0) {
            long cha = System.currentTimeMillis() - lastCodeTime;
            if (cha < 60 * 1000 && cha > 0) {
                handler.sendEmptyMessageDelayed(7, 1000);
                getCodeButton.setEnabled(false);
                return;
            }
        }
        getCodeButton.setEnabled(true);
        getCodeButton.setText("获取校验码");
    }

    @Override
    public void onPause() {
        // Removing all pending messages stops the countdown while paused; onResume restarts it if
        // the window is still open.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /** 请求验证码 */
    private void requestValidCode() {
        // Sends only when the phone is non-empty and its trimmed value passes isPhoneNumber,
        // though the untrimmed phone goes into the request with type "2".
        if (!StringUtils.isEmpty(phone) && StringUtils.isPhoneNumber(phone.trim())) {
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("type", "2");
            NetHelper.request(this, ApiUrls.SEND_VALID_CODE, params, new InputValidCodeSendListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
