/*
 * Tests login with phone and password against the app's server. onDevice writes
 * Settings.Secure.ANDROID_ID, which decides whether the server knows the device, and type fills a
 * TextView by id. The tests cover a known device returning to the orders screen, a weak password
 * sent on to the reset screen, and an unknown device verified by an SMS code, after which the
 * password alone is accepted. Each test calls onDevice before it logs in.
 */
package cn.zaldarix.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.zhidao.R;

import lib.common.util.SharedPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in with phone and password, and the new-device check by SMS code. */
public class LoginActivityTest extends AppTestCase {

    /**
     * It must be called before the login request, because the device id is read when logging in.
     */
    static void onDevice(String id) {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /**
     * The view must be a TextView, or the cast fails.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void registeredUserLogsInAndGoesWhereHeCameFrom() {
        Context app = RuntimeEnvironment.getApplication();
        onDevice("device-of-u1");
        HomeActivity home = AppRun.launch(HomeActivity.class, new Intent());
        // Logged out, the orders button leads to the login screen; after a successful login the
        // test expects OrdersManageActivity to follow.
        AppRun.tap(home.findViewById(R.id.order));// logged out: log in first
        LoginActivity login = (LoginActivity) AppRun.follow(home);

        AppRun.tap(login.findViewById(R.id.btn_login));// empty fields: refused by the screen
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000000");
        type(login, R.id.et_pwd, "wrong1234");
        AppRun.tap(login.findViewById(R.id.btn_login));
        assertTrue(AppRun.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A refused login must leave login_user empty.
        assertTrue(SharedPrefs.getString(app, "login_user", "").isEmpty());

        type(login, R.id.et_pwd, "abc12345");
        AppRun.tap(login.findViewById(R.id.btn_login));
        Activity orders = AppRun.awaitNext(login);
        assertEquals(OrdersManageActivity.class, orders.getClass());
        assertTrue(login.isFinishing());
        // The stored login_user holds the user's JSON, including the phone.
        assertTrue(SharedPrefs.getString(app, "login_user", "").contains("\"phone\":\"13800000000\""));
    }

    @Test
    public void simplePasswordLogsInAndIsAskedToChangeIt() {
        Context app = RuntimeEnvironment.getApplication();
        onDevice("device-of-u5");
        LoginActivity login = AppRun.launch(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, "13500000000");
        type(login, R.id.et_pwd, "abc123");// 6-16 characters, but not 8-16 digits and letters
        AppRun.tap(login.findViewById(R.id.btn_login));
        // tipDialog stays null until the login response arrives, so both checks are needed.
        assertTrue(AppRun.waitFor(() -> login.tipDialog != null && login.tipDialog.isShowing()));
        assertTrue(AppRun.visibleText(login.tipDialog.getWindow().getDecorView()).contains("您的密码过于简单"));
        assertTrue(SharedPrefs.getBoolean(app, "weak_pwd", false));// what Home nags about
        assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(app).getAll()
                .containsValue("abc123"));// the password itself is not kept
        AppRun.click(login.tipDialog.getWindow().getDecorView(), "确定");
        // Confirming the dialog opens ResetPwdActivity.
        assertEquals(ResetPwdActivity.class, AppRun.follow(login).getClass());
    }

    @Test
    public void newDeviceIsVerifiedBySmsCode() {
        Context app = RuntimeEnvironment.getApplication();
        onDevice("a-new-phone");
        LoginActivity login = AppRun.launch(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, "13900000000");
        type(login, R.id.et_pwd, "xyz12345");
        AppRun.tap(login.findViewById(R.id.btn_login));
        Activity valid = AppRun.awaitNext(login);// ec00044: an unknown device
        assertEquals(ValidPhoneActivity.class, valid.getClass());
        AppRun.tap(valid.findViewById(R.id.btn));
        InputValidCodeActivity input = (InputValidCodeActivity) AppRun.follow(valid);
        assertTrue(AppRun.waitFor(() -> AppRun.server().lastSmsCode("13900000000") != null));
        // Once a code has been sent, the button is disabled, and after 3000 ms its text shows the
        // countdown.
        assertFalse(input.getCodeButton.isEnabled());
        AppRun.advance(3000);
        assertTrue(input.getCodeButton.getText().toString().endsWith("秒后获取"));

        String code = AppRun.server().lastSmsCode("13900000000");
        // Whichever of "000000" or "000001" differs from the real code is typed, so the first
        // attempt is always wrong.
        type(input, R.id.et_valid_code, code.equals("000000") ? "000001" : "000000");
        AppRun.tap(input.findViewById(R.id.btn_login));
        assertTrue(AppRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(SharedPrefs.getString(app, "login_user", "").isEmpty());

        type(input, R.id.et_valid_code, code);
        AppRun.tap(input.findViewById(R.id.btn_login));
        // The right code must store login_user and finish the code screen.
        assertTrue(AppRun.waitFor(() -> !SharedPrefs.getString(app, "login_user", "").isEmpty()));
        assertTrue(input.isFinishing());

        // the device is known now: the password alone logs in
        login = AppRun.launch(LoginActivity.class, new Intent());
        type(login, R.id.et_phone, "13900000000");
        type(login, R.id.et_pwd, "xyz12345");
        AppRun.tap(login.findViewById(R.id.btn_login));
        // login was reassigned above, so the lambda captures this effectively final copy instead.
        LoginActivity l = login;
        assertTrue(AppRun.waitFor(l::isFinishing));
    }
}
