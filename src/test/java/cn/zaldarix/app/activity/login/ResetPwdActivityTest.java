/*
 * Sets the weak-password flag for a logged-in seeded user and checks that the home screen raises a
 * nag whose confirm button opens the reset screen. A wrong old password is refused by the server,
 * then the right one succeeds. Success must clear the flag and keep the new password out of the
 * default preferences. Confirming it logs the user out and opens login with extras pointing back
 * to home.
 */
package cn.zaldarix.app.activity.login;

import static cn.zaldarix.app.activity.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.zhidao.R;

import lib.common.util.SharedPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing a weak password while logged in, from the home screen's nag, then logging in again. */
public class ResetPwdActivityTest extends AppTestCase {

    @Test
    public void weakPasswordNagLeadsToChangeThenLogin() {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.loginAs("13500000000");
        SharedPrefs.putBoolean(app, "weak_pwd", true);// as the login saved it: too simple
        HomeActivity home = AppRun.launch(HomeActivity.class, new Intent());
        // The nag appears asynchronously after launch, so the test polls for a showing dialog
        // rather than reading it at once.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog nag = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.visibleText(nag.getWindow().getDecorView()).contains("您的密码过于简单"));
        AppRun.click(nag.getWindow().getDecorView(), "确定");
        // Pressing confirm on the nag must start the reset screen from home; the cast fails if
        // another screen opened.
        ResetPwdActivity reset = (ResetPwdActivity) AppRun.follow(home);

        type(reset, R.id.et_reset_old_pwd, "abc124");// wrong old password: the server refuses
        type(reset, R.id.et_reset_new_pwd, "abc12345");
        type(reset, R.id.et_reset_repeat_pwd, "abc12345");
        AppRun.tap(reset.findViewById(R.id.btn_commit));
        assertTrue(AppRun.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));

        // Only the old password is retyped; the new and repeat fields keep their earlier values.
        type(reset, R.id.et_reset_old_pwd, "abc123");
        AppRun.tap(reset.findViewById(R.id.btn_commit));
        assertTrue(AppRun.waitFor(() -> reset.successDialog.isShowing()));
        // The default is true, so this passes only if the key was written as false, not merely
        // removed.
        assertFalse(SharedPrefs.getBoolean(app, "weak_pwd", true));
        // Scans every value in the default preferences, so the new password stored under any key
        // fails the test.
        assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(app).getAll()
                .containsValue("abc12345"));
        AppRun.click(reset.successDialog.getWindow().getDecorView(), "确定");
        LoginActivity login = (LoginActivity) AppRun.awaitNext(reset);
        // An empty login_user means the reset logged the user out.
        assertTrue(SharedPrefs.getString(app, "login_user", "").isEmpty());
        // These two extras tell the login screen to return to home once the user logs in again.
        assertTrue(login.getIntent().getBooleanExtra("back2homePage", false));
        assertEquals(HomeActivity.class.getName(), login.getIntent().getStringExtra("target"));
    }
}
