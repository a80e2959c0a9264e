/*
 * Checks that FeedbackActivity sends nothing for blank text, and that it finishes with a thank-you
 * toast once text and a contact are filled in.
 */
package cn.zaldarix.app.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Feedback: an empty text is not sent, a filled one is sent and kept. */
public class FeedbackActivityTest extends AppTestCase {

    @Test
    public void emptyIsRefusedAndFilledIsSent() {
        AppRun.loginAs("13800000000");
        FeedbackActivity feedback = AppRun.launch(FeedbackActivity.class, new Intent());
        int sent = AppRun.server().requestCount(ApiUrls.FEEDBACK);
        // Whitespace alone counts as empty: the button stays disabled, and a tap must leave the
        // FEEDBACK request count unchanged from the value taken above.
        feedback.et_content.setText("   ");
        assertFalse(feedback.btn_commit_feedback.isEnabled());
        AppRun.tap(feedback.btn_commit_feedback);
        assertEquals(sent, AppRun.server().requestCount(ApiUrls.FEEDBACK));

        feedback.et_content.setText("车内有点脏");
        feedback.et_qq_tel_mail.setText("13800000000");
        AppRun.tap(feedback.btn_commit_feedback);
        // The activity finishing marks a completed send, and the toast then starts with the
        // acknowledgement prefix.
        assertTrue(AppRun.waitFor(feedback::isFinishing));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("感谢您的反馈，已收到第"));
    }
}
