/*
 * Tests the personal centre screen reached from HomeActivity, the profile screen it opens, and
 * logout. The first test waits until MimeActivity has loaded its user before reading the page. It
 * then follows the header to ProfileActivity and checks the loaded name, gender, review status and
 * phone prefix. The second test confirms the logout dialog and expects the screen to finish toward
 * HomeActivity with login_user cleared. It then checks that a fresh MimeActivity offers
 * registration and sends the coupon item to LoginActivity.
 */
package cn.zaldarix.app.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.activity.login.LoginActivity;
import cn.zaldarix.zhidao.R;

import lib.common.util.SharedPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The personal centre: the user shown, the profile, and logging out. */
public class MimeActivityTest extends AppTestCase {

    @Test
    public void personalCentreAndProfileShowTheUser() {
        AppRun.loginAs("13600000000");
        HomeActivity home = AppRun.launch(HomeActivity.class, new Intent());
        AppRun.tap(home.findViewById(R.id.me));
        MimeActivity mime = (MimeActivity) AppRun.follow(home);
        // The user is loaded asynchronously, so the page text is only read once the field is set.
        assertTrue(AppRun.waitFor(() -> mime.user != null));
        String shown = AppRun.visibleText(mime);
        assertTrue(shown, shown.contains("租客已认证"));// status "3"
        assertTrue(shown, shown.contains("退出登录"));

        AppRun.tap(mime.findViewById(R.id.rl_head2));
        ProfileActivity profile = (ProfileActivity) AppRun.follow(mime);
        // The profile loads its own detail, so the fields are read only after userDetail has
        // arrived.
        assertTrue(AppRun.waitFor(() -> profile.userDetail != null));
        assertEquals("王五", ((TextView) profile.findViewById(R.id.tv_username_value)).getText().toString());
        assertEquals(R.id.rbn_male, ((RadioGroup) profile.findViewById(R.id.rg_gender)).getCheckedRadioButtonId());
        assertEquals("审核通过", ((TextView) profile.findViewById(R.id.tv_idcard_status)).getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.tv_phone_value)).getText().toString().startsWith("136"));
    }

    @Test
    public void logoutClearsTheUserAndAsksForLoginAgain() {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.loginAs("13900000000");
        MimeActivity mime = AppRun.launch(MimeActivity.class, new Intent());
        assertTrue(AppRun.waitFor(() -> mime.user != null));
        // On this screen tv_menu is the control that brings up logoutDialog.
        AppRun.tap(mime.findViewById(R.id.tv_menu));
        assertTrue(mime.logoutDialog.isShowing());
        AppRun.click(mime.logoutDialog.getWindow().getDecorView(), "确定");
        assertTrue(AppRun.waitFor(mime::isFinishing));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(mime).getNextStartedActivity().getComponent().getClassName());
        // An empty saved value for login_user means no user remains logged in.
        assertTrue(SharedPrefs.getString(app, "login_user", "").isEmpty());

        MimeActivity again = AppRun.launch(MimeActivity.class, new Intent());
        assertTrue(AppRun.visibleText(again).contains("注册"));
        // With no saved user, the coupon item starts LoginActivity instead of the coupon list.
        AppRun.tap(again.findViewById(R.id.itemview_coupon));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
