/*
 * Checks NetHelper's session handling and its reaction to a login-required answer. The first test
 * clears the static JsonPostRequest.sessionCookie and sends two SYSTEM_TIME requests one after the
 * other. It expects one new session request in all and the cookie saved to SharedPrefs. The second
 * test saves a user the server has no login for, and expects HomeActivity's request to clear that
 * user and start LoginActivity with back2homePage set. Answer writes a successful result into one
 * slot of a shared array so the test can poll for it.
 */
package cn.zaldarix.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.activity.login.LoginActivity;

import com.android.volley.VolleyError;

import lib.common.util.SharedPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The transport every job rests on: the session cookie and the server's "log in first" answer. */
public class NetHelperTest extends AppTestCase {

    @Test
    public void sessionIsOpenedOnceAndItsCookieSentAfterwards() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the static cookie makes the first request open a new session.
        JsonPostRequest.sessionCookie = null;// a fresh install
        // Counting before both requests lets the final check require exactly one session for the
        // two of them.
        int sessions = AppRun.server().requestCount(ApiUrls.sessionUrl);
        String[] answers = new String[2];
        NetHelper.request(app, ApiUrls.SYSTEM_TIME, null, new Answer(answers, 0));
        assertTrue(AppRun.waitFor(() -> answers[0] != null));
        assertTrue(SharedPrefs.getString(app, "cookie", "").startsWith("JSESSIONID="));

        // The second request is sent only after the first has answered, so it should reuse the
        // saved cookie rather than open another session.
        NetHelper.request(app, ApiUrls.SYSTEM_TIME, null, new Answer(answers, 1));
        assertTrue(AppRun.waitFor(() -> answers[1] != null));
        assertEquals(sessions + 1, AppRun.server().requestCount(ApiUrls.sessionUrl));
    }

    @Test
    public void loginRequiredClearsTheSavedUserAndOpensLogin() {
        Context app = RuntimeEnvironment.getApplication();
        // A saved user with an id and phone, while the server's session has no matching login.
        SharedPrefs.putString(app, "login_user", "{\"id\":\"u1\",\"phone\":\"13800000000\"}");
        // the server knows no login for this session: USER_INFO answers ic0002
        HomeActivity home = AppRun.launch(HomeActivity.class, new Intent());
        assertTrue(AppRun.waitFor(() -> SharedPrefs.getString(app, "login_user", "").isEmpty()));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("back2homePage", false));
    }

    /** Keeps the data of a successful answer. */
    static class Answer implements ResultCallback {
        /**
         * Only onSuccess stores anything. An error or message leaves the slot null, and the test's
         * wait then runs out instead of passing.
         */
        final String[] answers;
        final int index;

        Answer(String[] answers, int index) {
            this.answers = answers;
            this.index = index;
        }

        @Override
        public void onSuccess(String result) {
            answers[index] = result;
        }

        @Override
        public void onError(VolleyError error) {
        }

        @Override
        public void onMessage(String message) {
        }
    }
}
