/*
 * Checks the forced logout that follows a login to the same account from another device.
 * loginElsewhere uses plain HttpURLConnection to the app's server: it opens a session, keeps the
 * first Set-Cookie pair, and posts the login with that cookie. post writes a form-encoded body,
 * reads the response to its end and returns the connection so that headers can be read afterwards.
 * The test then opens the profile, expects the logout notice, and follows both of its buttons.
 */
package cn.zaldarix.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.person.ProfileActivity;

import lib.common.util.SharedPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Forced logout: the account logged in on another device. */
public class BeenLogoutActivityTest extends AppTestCase {

    /** Another phone opens a session and logs in with the same account. */
    static void loginElsewhere(String phone, String password, String device) throws IOException {
        // The session request has an empty body; only the name=value part before the first ";" of
        // the cookie is kept for the login.
        HttpURLConnection session = post(ApiUrls.sessionUrl, null, "");
        String cookie = session.getHeaderField("Set-Cookie").split(";")[0];
        // commonDevice names the other phone, and the request carries the session cookie obtained
        // just above.
        post(ApiUrls.LOGIN, cookie, "phone=" + phone + "&password=" + password + "&commonDevice=" + device
                + "&deviceType=other").getInputStream().close();
    }

    /**
     * getInputStream throws IOException on an HTTP error status, so a failed request ends the test
     * instead of being ignored. Draining the body makes the request finish before the connection
     * is returned.
     */
    static HttpURLConnection post(String url, String cookie, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            while (in.read() >= 0) {
                // drain
            }
        }
        return c;
    }

    @Test
    public void takenOverSessionShowsTheNoticeThenLoginOrForgottenPassword() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.loginAs("13800000000");
        // The stored phone is what the notice passes on to the login screen, checked by the
        // user_phone extra below.
        SharedPrefs.putString(app, "user_phone", "13800000000");
        loginElsewhere("13800000000", "abc12345", "device-of-u1");

        ProfileActivity profile = AppRun.launch(ProfileActivity.class, new Intent());
        // The profile's first request is answered with the logout code, and that opens the notice;
        // the local login_user must have been cleared by then.
        BeenLogoutActivity notice = (BeenLogoutActivity) AppRun.awaitNext(profile);// ec00045
        assertTrue(notice.dialog.isShowing());
        String text = AppRun.visibleText(notice.dialog.getWindow().getDecorView());
        assertTrue(text, text.contains("您的账号已在其他设备登录"));
        assertTrue(SharedPrefs.getString(app, "login_user", "").isEmpty());
        AppRun.click(notice.dialog.getWindow().getDecorView(), "重新登录");
        Activity login = AppRun.follow(notice);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("13800000000", login.getIntent().getStringExtra("user_phone"));
        // back2homePage true tells the login screen where to go after a successful login.
        assertTrue(login.getIntent().getBooleanExtra("back2homePage", false));

        // The first notice left for the login screen, so the second button is tried on a new
        // notice launched with the same intent.
        BeenLogoutActivity second = AppRun.launch(BeenLogoutActivity.class, notice.getIntent());
        AppRun.click(second.dialog.getWindow().getDecorView(), "忘记密码");
        Activity forget = AppRun.follow(second);
        assertEquals(ForgetPwdActivity.class, forget.getClass());
    }
}
