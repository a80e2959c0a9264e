/*
 * Tests the forgotten-password reset with the typing and device helpers from LoginActivityTest.
 * The first test goes from login to the reset screen, asks for a code, sees an incomplete form
 * refused, fills in the code the server sent and the new password twice, confirms the dialog back
 * to a login screen with the phone filled in, and there finds the old password refused and the new
 * one accepted. The second test checks that the code countdown continues across a pause and a
 * resume, then clears the static lastCodeTime it leaves behind.
 */
package cn.zaldarix.app.activity.login;

import static cn.zaldarix.app.activity.login.LoginActivityTest.onDevice;
import static cn.zaldarix.app.activity.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.zhidao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten password with an SMS code. */
public class ForgetPwdActivityTest extends AppTestCase {

    @Test
    public void resetBySmsCodeThenNewPasswordLogsIn() {
        // A device id used only here; the new password's login at the end depends on the reset
        // having made this device known.
        onDevice("a-third-phone");
        LoginActivity login = AppRun.launch(LoginActivity.class, new Intent());
        AppRun.tap(login.findViewById(R.id.tv_forget_pwd));
        ForgetPwdActivity forget = (ForgetPwdActivity) AppRun.follow(login);

        type(forget, R.id.et_phone, "13600000000");
        AppRun.tap(forget.getCodeButton);
        // String.valueOf turns a missing toast into "null", so the check can run before any toast
        // appears without a NullPointerException.
        assertTrue(AppRun.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码会以短信")));
        AppRun.tap(forget.findViewById(R.id.btn_next));// no code, no password: refused
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // The code is taken from what the server recorded as sent to this phone.
        type(forget, R.id.et_valid_code, AppRun.server().lastSmsCode("13600000000"));
        type(forget, R.id.et_pwd, "pwd12345x");
        type(forget, R.id.et_newpwd, "pwd12345x");
        AppRun.tap(forget.findViewById(R.id.btn_next));
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog done = ShadowDialog.getLatestDialog();
        AppRun.click(done.getWindow().getDecorView(), "现在登录");
        // The login screen is the one started by the reset screen when "现在登录" is tapped.
        LoginActivity again = (LoginActivity) AppRun.follow(forget);
        assertEquals("13600000000", ((android.widget.TextView) again.findViewById(R.id.et_phone)).getText().toString());

        type(again, R.id.et_pwd, "pwd12345");// the old password no longer works
        AppRun.tap(again.findViewById(R.id.btn_login));
        assertTrue(AppRun.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        type(again, R.id.et_pwd, "pwd12345x");// the reset made this device known
        AppRun.tap(again.findViewById(R.id.btn_login));
        assertTrue(AppRun.waitFor(again::isFinishing));
    }

    @Test
    public void theCodeCountdownGoesOnAfterLeavingBriefly() {
        // Built with an ActivityController rather than AppRun.launch so that the test can drive
        // pause, resume and destroy itself.
        ActivityController<ForgetPwdActivity> screen = Robolectric.buildActivity(ForgetPwdActivity.class, new Intent()).setup();
        ForgetPwdActivity forget = screen.get();
        type(forget, R.id.et_phone, "13600000000");
        AppRun.tap(forget.getCodeButton);
        assertTrue(AppRun.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码会以短信")));
        screen.pause();
        // Five seconds pass while the screen is paused.
        AppRun.advance(5000);
        screen.resume();
        assertFalse(forget.getCodeButton.isEnabled());
        // After resuming, the button must still be disabled and show a remaining count.
        assertTrue(AppRun.waitFor(() -> forget.getCodeButton.getText().toString().endsWith("秒后获取")));
        screen.pause().stop().destroy();
        // The countdown start is kept in a static, so it is set back to -1 to keep later tests
        // from seeing it.
        ForgetPwdActivity.lastCodeTime = -1;
    }
}
