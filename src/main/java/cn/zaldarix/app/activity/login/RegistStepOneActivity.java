/*
 * Registration step one: a form for phone, password, repeated password and SMS code, plus an
 * agreement checkbox that gates the next button. validateForm serves two callers. Submit uses it
 * in strict mode, where all four fields must pass before register sends them. Back press uses it
 * in lenient mode, where any one valid field raises a cancel-confirmation dialog. The code
 * button's countdown rests on the static lastCodeTime and the 60 s interval. validateForm and
 * onResume re-arm the handler with a delayed message 7, onPause removes pending messages, and
 * onDestroy resets the timestamp.
 */
package cn.zaldarix.app.activity.login;

import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 * <p>
 * 步骤一:注册
 */
public class RegistStepOneActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag passed to Logger in register.
     */
    static final Object TAG = "RegistStepOneActivity";
    EditText etPhone;
    EditText etPwd;
    EditText etRepedPwd;
    EditText etValidCode;
    Button btnGetValidCode;
    private Button btnNext;
    private CheckBox cbxAgreeProtocol;
    private TextView tvProtocol;

    ImageView ivWrongPhone;
    ImageView ivWrongCode;
    ImageView ivWrongPwd;
    ImageView ivWrongRepedPwd;

    /**
     * Static millisecond timestamp compared with System.currentTimeMillis(); -1 (any value <= 0)
     * means no countdown is pending. Being static, it is shared by every instance until onDestroy
     * resets it.
     */
    static long lastCodeTime = -1;


    String phone;
    String pwd;
    private String repedPwd;
    private String validCode;
    private TextView tvVoiceCode;
    private Toolbar toolbar;
    TipDialog forgetPwdDialog;
    TipDialog cancelDialog;
    LoadingDialog loadingDialog;
    TextView forgetTipsView;
    private TextView cancelTipsView;
    /**
     * Body text of the registered-account dialog, set on forgetTipsView exactly as written.
     */
    String accountRegisteredTip = "\t\t手机号码xxx已被注册.如果此账号为您本人注册,请直接登录,或者找回密码";


    /**
     * Receives message 7, which validateForm and onResume post with a 1000 ms delay while a
     * countdown is running.
     */
    Handler handler = new CountdownHandler(this);
    /**
     * Window of 60 000 ms after lastCodeTime during which the code button stays disabled.
     */
    long codeIntervalMs = 60 * 1000;
    boolean resumed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_one;
    }

    @Override
    public void initView() {
        findViews();
        setupViews();
    }

    /**
     * Depends on findViews having run, since every view field used here is dereferenced.
     */
    private void setupViews() {
        //给tvProtocol添加下划线
        tvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        loadingDialog = new LoadingDialog(this, "正在注册...");

        // Inflates the tip layout with no parent and keeps only its content TextView as the dialog
        // body.
        forgetTipsView = (TextView) View.inflate(RegistStepOneActivity.this, R.layout.dialog_common_tips, null).findViewById(R.id.tv_content_tips);

        forgetTipsView.setText(accountRegisteredTip);
        // The first setup call passes two button texts; the second passes the title, the content
        // view, and the confirm and cancel listeners.
        forgetPwdDialog = new TipDialog(this, false);
        forgetPwdDialog.setup("找回密码", "确定");
        forgetPwdDialog.setup("提示", forgetTipsView, new ForgetPwdClickListener(this), new FinishCancelListener(this));

        cancelTipsView = (TextView) View.inflate(RegistStepOneActivity.this, R.layout.dialog_common_tips, null).findViewById(R.id.tv_content_tips);
        cancelTipsView.setText("您确定要取消？您的信息将不会被保存。");
        cancelTipsView.setGravity(Gravity.CENTER);
        cancelDialog = new TipDialog(this, false);
        cancelDialog.setup("是", "否");
        cancelDialog.setup("温馨提示", cancelTipsView, new FinishConfirmListener(this), new DismissCancelListener(this));

        ToolbarHelper.setupMapToolbar(this, toolbar, R.string.account_regist, new BackPressListener(this));
        btnNext.setOnClickListener(this);
        btnGetValidCode.setOnClickListener(this);
        // Starts disabled; updateCodeButton or validateForm enables it once the phone is a mobile
        // number.
        btnGetValidCode.setEnabled(false);
        cbxAgreeProtocol.setOnCheckedChangeListener(this);
        // If the box starts unchecked, this fires onCheckedChanged, which enables btnNext.
        cbxAgreeProtocol.setChecked(true);
        tvProtocol.setOnClickListener(this);
        // Each field gets its own focus listener, constructed with this activity.
        etPhone.setOnFocusChangeListener(new PhoneFocusListener(this));
        etPwd.setOnFocusChangeListener(new PwdFocusListener(this));
        etRepedPwd.setOnFocusChangeListener(new ConfirmPwdFocusListener(this));
        etValidCode.setOnFocusChangeListener(new CodeFocusListener(this));
    }



    /**
     * Caches every view and hides all four error icons so the form opens without error marks.
     */
    private void findViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        etPhone = (EditText) findView(R.id.et_phone);
        etPwd = (EditText) findView(R.id.et_pwd);
        etRepedPwd = (EditText) findView(R.id.et_reped_pwd);
        etValidCode = (EditText) findView(R.id.et_valid_code);
        btnGetValidCode = (Button) findView(R.id.btn_get_valid_code);
        tvVoiceCode = (TextView) findView(R.id.tv_voice_code2);
        btnNext = (Button) findView(R.id.btn_next);
        cbxAgreeProtocol = (CheckBox) findView(R.id.cbx_agree_protocol);
        tvProtocol = (TextView) findView(R.id.tv_protocol);
        ivWrongPhone = (ImageView) findView(R.id.iv_wrong_phone);
        ivWrongCode = (ImageView) findView(R.id.iv_wrong_code);
        ivWrongPwd = (ImageView) findView(R.id.iv_wrong_pwd);
        ivWrongRepedPwd = (ImageView) findView(R.id.iv_wrong_reped_pwd);
        ivWrongPhone.setVisibility(View.GONE);
        ivWrongCode.setVisibility(View.GONE);
        ivWrongPwd.setVisibility(View.GONE);
        ivWrongRepedPwd.setVisibility(View.GONE);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (isFormValid()) {
                    // Strict validation just above has also refreshed phone, pwd and validCode,
                    // which register reads.
                    register();
                }
                break;
            case R.id.tv_protocol:
                openActivity(ProtocolActivity.class);
                break;
            case R.id.btn_get_valid_code:
                // Disabled before the request so repeated taps cannot send several codes. If
                // sendValidCode returns early, it stays disabled until updateCodeButton or
                // validateForm enables it.
                btnGetValidCode.setEnabled(false);
                sendValidCode();
                break;
            default:

                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void sendValidCode() {
        // Overwrites the shared phone field from the current input.
        phone = etPhone.getText().toString().trim();
        // Returns without any request or message when the phone is empty or not a mobile number.
        if (StringUtils.isEmpty(phone) || !StringUtils.isMobile(phone.trim())) return;
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", "0");
        NetHelper.request(this, ApiUrls.sendCodeUrl, params, new RegistCodeCallback(this));
    }



    /**
     * 注册
     */
    private void register() {
        // Reads phone, pwd and validCode as last stored by validateForm, so it relies on being
        // called right after a strict validation.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("validCode", validCode);

        String deviceId = MyApplication.getDeviceId(this);
        Logger.d(TAG, deviceId);
        // Without a device id the method stops before the loading dialog or any request.
        if (StringUtils.isEmpty(deviceId)) {
            Logger.d(TAG, "设备唯一标示为null");
            return;
        }
        params.put("commonDevice", deviceId);
        // 日志中不输出密码
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("password");
        Logger.d(TAG, logParams);
        // The loading dialog is shown before the request goes out; RegistCallback receives the
        // response.
        loadingDialog.show();
        NetHelper.request(this, ApiUrls.registerUrl, params, new RegistCallback(this));
    }

    // 检查输入信息是否完整
    private boolean isFormValid() {
        return validateForm(false);
    }

    /**
     * With promptWrongRegurd true (back press), toasted starts true, so no toasts appear and no
     * error icons are set. The method returns true if at least one field is valid. With false
     * (submit), it shows at most one toast and marks invalid fields. It returns true only when all
     * four fields pass. Example: phone 13800000000, pwd abc, repeat abc, code valid gives a count
     * of 2. Strict mode returns false with the password-format toast; lenient mode returns true.
     */
    boolean validateForm(boolean promptWrongRegurd) {
        boolean allValid = true;
        // Guarantees at most one toast per call; each branch sets it after showing one.
        boolean toasted = false;
        // 校验通过的输入项个数
        int validCount = 0;
        // Only the phone is trimmed; spaces in passwords or the code are kept and validated as
        // typed.
        phone = etPhone.getText().toString().trim();
        pwd = etPwd.getText().toString();
        repedPwd = etRepedPwd.getText().toString();
        validCode = etValidCode.getText().toString();

        if (promptWrongRegurd) {
            toasted = true;
        } else {
            // One upfront toast for any empty field sets toasted, so the per-field empty branches
            // below stay silent.
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(pwd) || StringUtils.isEmpty(repedPwd) || StringUtils.isEmpty(validCode)) {
                toasted = true;
                ToastUtils.show(getApplicationContext(), "请填写完整信息");
            }
        }
        if (StringUtils.isEmpty(phone)) {
            if (!promptWrongRegurd) {
                btnGetValidCode.setEnabled(false);
                ivWrongPhone.setVisibility(View.VISIBLE);
                ivWrongPhone.setImageDrawable(getResources().getDrawable(R.drawable.icon_answer_wrong));
            }
            if (!toasted) {
                toasted = true;
                ToastUtils.show(this, "请填写完整信息");
            }
        } else if (StringUtils.isMobile(phone.trim())) {
            // Rechecks a pending countdown. For example, a code sent 20 s ago gives delta 20000 <
            // 60000, so the button stays disabled and a tick is scheduled. After 75 s, the button
            // is enabled and lastCodeTime returns to -1. delta > 0 rejects a clock that moved
            // backwards.
            if (lastCodeTime > 0) {
                long delta = System.currentTimeMillis() - lastCodeTime;
                if (delta < codeIntervalMs && delta > 0) {
                    handler.sendEmptyMessageDelayed(7, 1000);
                    btnGetValidCode.setEnabled(false);
                } else {
                    btnGetValidCode.setEnabled(true);
                    lastCodeTime = -1;
                }
            }
            // Runs in both modes, so a valid phone always clears its icon and counts toward
            // validCount.
            ivWrongPhone.setVisibility(View.GONE);
            validCount++;
        } else {
            if (!promptWrongRegurd) {
                btnGetValidCode.setEnabled(false);
                ivWrongPhone.setVisibility(View.VISIBLE);
                ivWrongPhone.setImageDrawable(getResources().getDrawable(R.drawable.icon_answer_wrong));
            }
            if (!toasted) {
                toasted = true;
                ToastUtils.show(this, "请输入正确的手机号码");
            }
        }

        if (StringUtils.isEmpty(pwd)) {
            if (!promptWrongRegurd) {
                ivWrongPwd.setVisibility(View.VISIBLE);
                ivWrongPwd.setImageDrawable(getResources().getDrawable(R.drawable.icon_answer_wrong));
            }
            if (!toasted) {
                toasted = true;
                ToastUtils.show(this, "请填写完整信息");
            }
        } else {
            if (StringUtils.isPasswordFormat(pwd)) {
                validCount++;
                ivWrongPwd.setVisibility(View.GONE);
            } else {
                if (!promptWrongRegurd) {
                    ivWrongPwd.setVisibility(View.VISIBLE);
                    ivWrongPwd.setImageDrawable(getResources().getDrawable(R.drawable.icon_answer_wrong));
                }
                if (!toasted) {
                    toasted = true;
                    ToastUtils.show(this, "请输入8-16位数字、字母组合的密码");
                }
            }
        }

        if (StringUtils.isEmpty(repedPwd)) {
            if (!promptWrongRegurd) {
                ivWrongRepedPwd.setVisibility(View.VISIBLE);
                ivWrongRepedPwd.setImageDrawable(getResources().getDrawable(R.drawable.icon_answer_wrong));

            }
            if (!toasted) {
                toasted = true;
                ToastUtils.show(this, "请填写完整信息");
            }
        } else {
            // Fails when the repeat differs from pwd or fails the format check; both cases show
            // the mismatch toast.
            if (StringUtils.isPasswordFormat(repedPwd) && repedPwd.equals(pwd)) {
                validCount++;
                ivWrongRepedPwd.setVisibility(View.GONE);
            } else {
                if (!promptWrongRegurd) {
                    ivWrongRepedPwd.setVisibility(View.VISIBLE);
                    ivWrongRepedPwd.setImageDrawable(getResources().getDrawable(R.drawable.icon_answer_wrong));
                }
                if (!toasted) {
                    toasted = true;
                    ToastUtils.show(this, "两次密码输入不一致,请重新输入");
                }
            }
        }

        if (StringUtils.isEmpty(validCode)) {
            if (!promptWrongRegurd) {
                ivWrongCode.setVisibility(View.VISIBLE);
                ivWrongCode.setImageDrawable(getResources().getDrawable(R.drawable.icon_answer_wrong));

            }
            if (!toasted) {
                ToastUtils.show(this, "请填写完整信息");
            }
        } else {
            if (StringUtils.isValidCode(validCode)) {
                validCount++;
                ivWrongCode.setVisibility(View.GONE);
            } else {
                if (!promptWrongRegurd) {
                    ivWrongCode.setVisibility(View.VISIBLE);
                    ivWrongCode.setImageDrawable(getResources().getDrawable(R.drawable.icon_answer_wrong));
                }
                if (!toasted) {
                    ToastUtils.show(this, "请填写正确的验证码");
                }
            }
        }

        if (promptWrongRegurd) {
            // 只要有一项输入有效即返回true
            if (validCount <= 0) {
                allValid = false;
            }
        } else if (validCount != 4) {
            // Strict mode accepts only a count of exactly 4, so three valid fields still block
            // registration.
            allValid = false;
        }
        return allValid;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tying btnNext to the checkbox means registration cannot start without agreement.
        if (isChecked) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
            ToastUtils.show(getApplicationContext(), "请先阅读并同意用户服务协议");
        }
    }


    /**
     * Restores the countdown that onPause stopped. Within the window, it re-arms the tick and
     * keeps the button disabled. Otherwise it resets the label, enables the button only for a
     * mobile number, and clears lastCodeTime.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = false;
        if (lastCodeTime > 0) {
            long delta = System.currentTimeMillis() - lastCodeTime;
            if (delta < codeIntervalMs && delta > 0) {
                handler.sendEmptyMessageDelayed(7, 1000);
                btnGetValidCode.setEnabled(false);
            } else {
                updateCodeButton();
                lastCodeTime = -1;
            }
        } else {
            updateCodeButton();
        }

    }

    /**
     * Checks the untrimmed phone text, unlike validateForm, so leading or trailing spaces leave
     * the button disabled.
     */
    private void updateCodeButton() {
        btnGetValidCode.setText("获取校验码");
        if (StringUtils.isMobile(etPhone.getText().toString())) {
            btnGetValidCode.setEnabled(true);
        } else {
            btnGetValidCode.setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        // A null token removes every pending message and callback, stopping countdown ticks while
        // the activity is in the background.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Lenient mode: any one valid field means there is input to lose, so the user is asked to
        // confirm. An untouched form exits directly.
        if (validateForm(true)) {
            cancelDialog.show();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onDestroy() {
        // Clears the static timestamp so the next instance opens without a countdown.
        lastCodeTime = -1;
        super.onDestroy();
    }
}
