/*
 * Resets a forgotten password on one screen: the user enters a phone number, asks for an SMS code,
 * then enters the code and a new password twice and submits everything to the reset endpoint. Text
 * watchers on the four inputs are given this activity so they can update icons and fields while
 * the user types. Clicks go through widgetClick either to the code request or to validation
 * followed by submission, and network replies are handled by listener objects that also receive
 * the activity. A static lastCodeTime, shared by every instance, works with a countdown handler
 * that onResume restarts and onPause stops, keeping the get-code button disabled for one minute
 * after a code was sent.
 */
package cn.zaldarix.app.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.activity.order.ViolationActivity;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity {
    private static final Object TAG = "ForgetPwdActivity";

    Button                getCodeButton;
    private Button        nextButton;
    private EditText      validCodeEdit;
    EditText              phoneEdit;
    private Toolbar       toolbar;
    private EditText      pwdEdit;
    private EditText      confirmPwdEdit;
    ImageView             pwdIcon;
    ImageView             newPwdIcon;
    ImageView             phoneIcon;
    ImageView             validCodeIcon;
    /**
     * Length of the code cooldown in milliseconds: 1 × 60 × 1000 = 60000, one minute.
     */
    long                  period = 1 * 60 * 1000;
    boolean               isRequesting = false;
    boolean               back2HomePage = false;
    /** API参数里的手机号、验证码和密码 */
    String                phone, validCode, password, confirmPassword;
    boolean               canSendCode = true;
    boolean               isCounting = false;
    /**
     * Static, so the time the last code was sent survives this activity being closed and reopened
     * within the same process; -1 means no cooldown is running.
     */
    static long           lastCodeTime = -1;
    /**
     * Countdown handler bound to this activity; onResume posts the first tick one second ahead and
     * onPause removes every pending message.
     */
    Handler               handler = new ForgetPwdCountdownHandler(this);
    static int            pendingCount = 0;
    static long           savedTime = -1;
    static int            retryCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        readIntentExtras();
        findViews();
        setupViews();
    }

    @Override
    public void onBackPressed() {
        // The home page is opened through openActivityClearTop with no extras rather than by
        // letting the default back behaviour finish this screen.
        if (back2HomePage) {
            openActivityClearTop(this, HomeActivity.class, null);
        } else {
            super.onBackPressed();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Both the intent and its extras may be null; back2homePage then keeps its default of
        // false.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                back2HomePage = extras.getBoolean("back2homePage", false);//为true时，点击返回跳到首页
            }
        }
    }

    private void setupViews() {
        // 设置toolbar
        ToolbarHelper.setupMapToolbar(this, toolbar, R.string.forget_pwd2, new ForgetPwdBackCallback(this));

        getCodeButton.setOnClickListener(this);
        getCodeButton.setEnabled(false);// 首次进入，获取验证码设置不可点，由onResume判断是否需要设置可点
        nextButton.setOnClickListener(this);
    }

    private void findViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        phoneEdit = (EditText) findView(R.id.et_phone);
        validCodeEdit = (EditText) findView(R.id.et_valid_code);
        getCodeButton = (Button) findView(R.id.btn_get_valid_code);
        nextButton = (Button) findView(R.id.btn_next);
        phoneIcon = (ImageView) findView(R.id.iv_phone);
        validCodeIcon = (ImageView) findView(R.id.iv_valid_code);
        // 两个新密码
        this.pwdEdit = (EditText) findView(R.id.et_pwd);
        this.confirmPwdEdit = (EditText) findView(R.id.et_newpwd);
        this.newPwdIcon = (ImageView) findView(R.id.iv_pwd_new);
        this.pwdIcon = (ImageView) findView(R.id.iv_pwd_new1);


        // Each watcher is given this activity so it can read and update the activity's fields and
        // views as text changes.
        phoneEdit.addTextChangedListener(new ForgetPwdPhoneWatcher(this));
        validCodeEdit.addTextChangedListener(new ValidCodeTextWatcher(this));

        pwdEdit.addTextChangedListener(new ForgetPwdFirstAnswerWatcher(this));
        confirmPwdEdit.addTextChangedListener(new ForgetPwdSecondAnswerWatcher(this));

    }

    /**
     * 根据文本内容和校验结果，设置对应输入图标及其是否隐藏
     * @param text 输入内容
     * @param isInputRight 输入是否正确
     * @param imageView 对应的图标
     * @return 输入非空且正确时返回true
     */
    boolean updateIconState(CharSequence text, boolean isInputRight, ImageView imageView) {
        // Returns true only when the text is non-null, non-empty and right. A right but empty or
        // null input still gets the right image, hidden, and only a wrong input makes the icon
        // visible. Example: text null with isInputRight false shows the wrong image and returns
        // false.
        if (text != null && !StringUtils.isEmpty(text.toString()) && isInputRight) {
            imageView.setImageResource(R.drawable.icon_answer_right);
            imageView.setVisibility(View.INVISIBLE);
            return true;
        } else if (isInputRight) {
            imageView.setImageResource(R.drawable.icon_answer_right);
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setImageResource(R.drawable.icon_answer_wrong);
            imageView.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_valid_code:// 获取验证码
                // The button is disabled before the request, and it stays disabled even when
                // requestValidCode sends nothing because canSendCode is false.
                getCodeButton.setEnabled(false);
                requestValidCode();// 获取验证码
                break;
            case R.id.btn_next:// 确认修改
                // Submission happens only after validateInput returns true, which also refreshes
                // the phone and validCode fields that submitNewPassword sends.
                if (validateInput()) {
                    submitNewPassword();
                }
                break;
            default:
                break;
        }
    }

    final void showForbidDialog() {
        final Dialog dialog = new Dialog(this, R.style.update_dialog);
        dialog.setContentView(R.layout.dialog_forbid);
        Button ok = (Button) dialog.findViewById(R.id.bt_ok);
        ok.setOnClickListener(new ForgetPwdDialogDismissListener(this, dialog));

        // Not cancelable, so neither the back key nor a touch outside closes it; the OK button's
        // listener is given the dialog instance.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 请求验证码
     */
    private void requestValidCode() {
        // Phone and code are copied from the inputs into the fields before the request,
        // overwriting any earlier values.
        this.phone = phoneEdit.getText().toString();
        validCode = validCodeEdit.getText().toString();
        // canSendCode is set back to true on every onResume.
        if (canSendCode) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("phone", phone);
            // The request carries the phone with type "1"; the code-login screen sends type "2"
            // for its own code request.
            params.put("type", "1");
            ForgetPwdCodeRequestListener listener = new ForgetPwdCodeRequestListener(this);
            NetHelper.request(this, ApiUrls.SEND_VALID_CODE, params, listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the requesting flag and allows sending again, then sets the button
        // from the cooldown state.
        isRequesting = false;
        canSendCode = true;
        if (lastCodeTime > 0) {
            // Example: a code sent 20000 ms ago gives cha = 20000, inside the 60000 ms window, so
            // a tick is posted for one second later and the button stays disabled. At 60000 ms or
            // more, or when the clock has moved back so cha is zero or negative, the cooldown is
            // dropped and the button is refreshed from the phone input.
            long cha = System.currentTimeMillis() - lastCodeTime;
            if (cha < period && cha > 0) {
                handler.sendEmptyMessageDelayed(7, 1000);
                getCodeButton.setEnabled(false);
            } else {
                updateGetCodeButton();
                lastCodeTime = -1;
            }
        } else {
            updateGetCodeButton();
        }
    }

    private void updateGetCodeButton() {
        getCodeButton.setText("获取校验码");
        // The label is reset either way; only a number that passes isPhoneNumber enables the
        // button.
        if (StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {// 手机号码正确
            getCodeButton.setEnabled(true);
        } else {
            getCodeButton.setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        // Pausing stops the countdown ticks. lastCodeTime stays, so onResume restarts them while
        // the 60 s window lasts.
        isCounting = false;
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * 校验输入是否合法，并会根据校验结果弹提示框 true表示校验通过，false表示校验未通过
     */
    private boolean validateInput() {
        // isCorrect is never set to true, so the method returns true only when correctCount
        // reaches 3.
        boolean isCorrect = false;
        phone = phoneEdit.getText().toString();
        validCode = validCodeEdit.getText().toString();
        // password and confirmPassword are not read from the edit texts in this class; these
        // checks use whatever the fields already hold. If any of the four values is empty, each
        // icon is updated from its format check and a single "fill in everything" toast is shown.
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(validCode) || StringUtils.isEmpty(confirmPassword) || StringUtils.isEmpty(password)) {
            updateIconState(null, StringUtils.isNewPasswordFormat(confirmPassword), pwdIcon);
            updateIconState(null, StringUtils.isNewPasswordFormat(password), newPwdIcon);
            updateIconState(null, StringUtils.isPhoneNumber(phone), phoneIcon);
            updateIconState(null, StringUtils.isValidCode(validCode), validCodeIcon);// 验证码校验正确
            ToastUtils.show(this, "请填写完整信息");
            return false;
        }

        // popedWarningTip lets only the first failed check show a toast, so one tap produces at
        // most one message.
        boolean popedWarningTip = false;
        // One point each for a valid phone, a valid code and a valid, matching password pair.
        // Example: a valid phone with code "12ab" shows only the six-digit code toast and ends at
        // 1, so the method returns false.
        int correctCount = 0;
        if (StringUtils.isPhoneNumber(phone)) {// 手机号码正确
            correctCount++;
        } else {
            ToastUtils.show(this, "请输入正确的手机号码");
            popedWarningTip = true;
        }

        if (!StringUtils.isEmpty(validCode)) {// 验证码非空
            if (StringUtils.isValidCode(validCode)) {
                correctCount++;// 验证码校验正确
            } else if (!popedWarningTip) {
                ToastUtils.show(this, "请输入6位数字的验证码");
                popedWarningTip = true;
            }
        } else if (!popedWarningTip) {
            ToastUtils.show(this, "请输入验证码");
            popedWarningTip = true;
        }

        // The two passwords are compared after trimming, so "abc12345 " and "abc12345" count as
        // equal; the confirmation gets no separate format check.
        if (checkPasswords(password, confirmPassword, popedWarningTip)) {
            if (!password.trim().equals(confirmPassword.trim())) {
                if (!popedWarningTip) {
                    ToastUtils.show(this, "两次输入密码不一致,请重试");
                }
            } else {
                correctCount++;
            }
        }
        if (correctCount == 3) {
            return true;
        }
        return isCorrect;
    }

    /**
     * 提交
     */
    private void submitNewPassword() {
        // Sends the phone and code last set by validateInput, the password field and the device id
        // from MyApplication; the reply goes to the verify listener.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("validCode", validCode);
        params.put("password", password);
        params.put("commonDevice", MyApplication.getDeviceId(this));
        ForgetPwdVerifyListener listener = new ForgetPwdVerifyListener(this);
        NetHelper.request(this, ApiUrls.RESET_PASSWORD, params, listener);
    }

    /**
     * 修改密码成功，提示框
     */
    final void showSuccessDialog() {
        // The dialog's callback is given this activity so it can act on it when the dialog's
        // button is pressed.
        TipDialog dialog = new TipDialog(this, false, new ForgetPwdToLoginCallback(this));
        dialog.setContent("温馨提示", "密码修改成功", "现在登录", null);
        dialog.show();

    }

    /**
     * 检查两次输入的新密码是否合法
     * @param pwd1 新密码
     * @param pwd2 确认密码
     * @param isError 是否已弹过提示，已弹过则不再提示
     * @return 合法返回true
     */
    public boolean checkPasswords(String pwd1, String pwd2, boolean isError) {
        // Checks run in order and stop at the first failure: empty password, empty confirmation,
        // then the new-password format of pwd1 only. isError suppresses the toast but not the
        // false result, so a caller that already showed a message still gets the verdict.
        if (StringUtils.isEmpty(pwd1)) {
            if (!isError) {
                ToastUtils.show(this, "请输入密码");
            }
            return false;
        }

        if (StringUtils.isEmpty(pwd2)) {
            if (!isError) {
                ToastUtils.show(this, "请输入确认密码");
            }
            return false;
        }

        if (!StringUtils.isNewPasswordFormat(pwd1)) {
            if (!isError) {
                ToastUtils.show(this, "请输入8-16位数字、字母组合的密码");
            }
            return false;
        }

        return true;
    }

    public void test(View v) {
        // Opens ViolationActivity when a view wired to this method is tapped.
        openActivity(ViolationActivity.class);
    }
}
