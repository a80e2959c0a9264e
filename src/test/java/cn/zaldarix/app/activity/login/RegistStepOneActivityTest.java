/*
 * Drives registration end to end: from the login screen to the registration screen, out to the
 * agreement screen, then through SMS-code requests for an already registered number and for a new
 * one, the submission, and the documents screen. One registration activity is reused across every
 * step, so state left on it carries forward. The agreement box is rechecked after the refusal
 * check, and the phone field is made to lose focus before each code request. The SMS code is read
 * back from the test server, so it can only be typed after the code has been requested.
 */
package cn.zaldarix.app.activity.login;

import static cn.zaldarix.app.activity.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.zhidao.R;

import java.io.IOException;

import lib.common.util.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registering with an SMS code after reading the agreement, then the documents screen. */
public class RegistStepOneActivityTest extends AppTestCase {

    /**
     * Calls the field's focus-change listener with hasFocus false, as a real loss of focus would.
     * Throws NullPointerException if the view has no listener. It is called after typing the phone
     * so the screen's on-leave handling runs before the code button is tapped.
     */
    static void leave(View field) {
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    @Test
    public void registerWithSmsCodeThenDocuments() throws IOException {
        // Storage is reported as mounted and a MediaStore provider is registered before any screen
        // starts, ahead of the photo steps on the documents screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildContentProvider(Authenticate4SuNingActivityTest.MediaScanner.class).create(MediaStore.AUTHORITY);
        Context app = RuntimeEnvironment.getApplication();
        LoginActivity login = AppRun.launch(LoginActivity.class, new Intent());
        AppRun.tap(login.findViewById(R.id.tv_regist));
        // The cast fails with ClassCastException if the tap opened some other screen.
        RegistStepOneActivity regist = (RegistStepOneActivity) AppRun.follow(login);

        AppRun.tap(regist.findViewById(R.id.tv_protocol));
        Activity protocol = AppRun.follow(regist);
        TextView text = (TextView) protocol.findViewById(R.id.tv_protocol);
        // waitFor returns whether the condition came true in time, so assertTrue turns a timeout
        // into a failure.
        assertTrue(AppRun.waitFor(() -> text.getText().toString().contains("用户服务协议")));
        ((CheckBox) regist.findViewById(R.id.cbx_agree_protocol)).setChecked(false);
        // Unchecking the box must both disable next and raise the agreement toast. The box is
        // checked again right after, or every later tap on next would be refused.
        assertFalse(regist.findViewById(R.id.btn_next).isEnabled());
        assertEquals("请先阅读并同意用户服务协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) regist.findViewById(R.id.cbx_agree_protocol)).setChecked(true);

        // a registered phone: ec0003 offers the forgotten password
        type(regist, R.id.et_phone, "13800000000");
        leave(regist.etPhone);
        AppRun.tap(regist.btnGetValidCode);
        // A registered number gets the forgotten-password dialog instead of a code. It is
        // dismissed so the next request is not hidden behind it.
        assertTrue(AppRun.waitFor(() -> regist.forgetPwdDialog.isShowing()));
        assertTrue(regist.forgetTipsView.getText().toString().contains("已被注册"));
        regist.forgetPwdDialog.dismiss();

        type(regist, R.id.et_phone, "13700000007");
        leave(regist.etPhone);
        AppRun.tap(regist.btnGetValidCode);
        assertTrue(AppRun.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码会以短信")));
        AppRun.tap(regist.findViewById(R.id.btn_next));// fields missing: the screen refuses
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_pwd, "new12345");
        type(regist, R.id.et_reped_pwd, "new12345");
        // The code the server issued for this number; it exists only after the request on the line
        // before.
        type(regist, R.id.et_valid_code, AppRun.server().lastSmsCode("13700000007"));
        AppRun.tap(regist.findViewById(R.id.btn_next));
        Activity next = AppRun.awaitNext(regist);
        assertEquals(AuthenticateActivity.class, next.getClass());// otherPicType "0"
        // Registering also logs the user in, saving a login_user entry that holds the phone.
        assertTrue(SharedPrefs.getString(app, "login_user", "").contains("13700000007"));

        // the new user's ID card and licence: both needed, then uploaded
        AuthenticateActivity documents = (AuthenticateActivity) next;
        Authenticate4SuNingActivityTest.shoot(documents, R.id.iv_camera_4id);
        // The ID photo alone is not enough; submit stays disabled until the licence is shot too.
        assertFalse(documents.submitButton.isEnabled());
        Authenticate4SuNingActivityTest.shoot(documents, R.id.iv_camera_4drivecard);
        AppRun.tap(documents.submitButton);
        assertTrue(AppRun.waitFor(() -> documents.authTipDialog.isShowing()));
        // A full first progress bar means the first upload completed.
        assertEquals(100, documents.firstProgress.getProgress());
    }
}
