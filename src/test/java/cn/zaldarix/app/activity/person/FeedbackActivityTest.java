package cn.zaldarix.app.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.login.LoginActivity;
import cn.zaldarix.app.net.JsonPostRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback: an empty text is not sent, a filled one is sent and kept; a lost login leads to login. */
public class FeedbackActivityTest extends AppTestCase {

    @Test
    public void emptyIsRefusedAndFilledIsSent() {
        AppRun.loginAs("13800000000");
        FeedbackActivity feedback = AppRun.launch(FeedbackActivity.class, new Intent());
        int sent = AppRun.server().requestCount(ApiUrls.FEEDBACK);
        feedback.et_content.setText("   ");
        assertFalse(feedback.btn_commit_feedback.isEnabled());
        AppRun.tap(feedback.btn_commit_feedback);
        assertEquals(sent, AppRun.server().requestCount(ApiUrls.FEEDBACK));

        feedback.et_content.setText("车内有点脏");
        feedback.et_qq_tel_mail.setText("13800000000");
        AppRun.tap(feedback.btn_commit_feedback);
        assertTrue(AppRun.waitFor(feedback::isFinishing));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("感谢您的反馈，已收到第"));
    }

    @Test
    public void aLostLoginLeadsToLogin() {
        AppRun.loginAs("13800000000");
        FeedbackActivity feedback = AppRun.launch(FeedbackActivity.class, new Intent());
        String session = JsonPostRequest.sessionCookie;
        JsonPostRequest.sessionCookie = "JSESSIONID=gone";// the server no longer knows the session
        feedback.et_content.setText("车内有点脏");
        AppRun.tap(feedback.btn_commit_feedback);
        Intent[] next = new Intent[1];
        boolean started = AppRun.waitFor(() -> (next[0] = shadowOf(feedback).getNextStartedActivity()) != null);
        JsonPostRequest.sessionCookie = session;
        assertTrue(started);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(feedback.isFinishing());
    }
}
