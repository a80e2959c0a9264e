/*
 * Opens the customer service screen from MimeActivity's contact row. It then checks that the phone
 * row starts an ACTION_CALL intent whose tel: URI uses the contact_phone string, and that the
 * agreement link opens ProtocolActivity. The agreement text arrives after launch, so the test
 * waits for its heading before printing the screen.
 */
package cn.zaldarix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.login.ProtocolActivity;
import cn.zaldarix.app.activity.person.MimeActivity;
import cn.zaldarix.zhidao.R;

import org.junit.Test;

/** Customer service: the hotline is dialled, the user agreement loads. */
public class WaitressActivityTest extends AppTestCase {

    @Test
    public void hotlineIsDialledAndTheAgreementLoads() {
        MimeActivity me = AppRun.launch(MimeActivity.class, new Intent());
        AppRun.tap(me.findViewById(R.id.itemview_contact_waitress));
        // follow turns the intent that MimeActivity started into the launched screen, which is
        // cast to its expected type.
        WaitressActivity waitress = (WaitressActivity) AppRun.follow(me);
        AppRun.print(waitress);

        AppRun.tap(waitress.findViewById(R.id.rl_phone_togo));
        Intent call = shadowOf(waitress).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number comes from the contact_phone resource, so the check holds whatever
        // that string is set to.
        assertEquals("tel:" + waitress.getString(R.string.contact_phone), call.getDataString());

        AppRun.tap(waitress.findViewById(R.id.tv_protocol));
        ProtocolActivity protocol = (ProtocolActivity) AppRun.follow(waitress);
        TextView text = (TextView) protocol.findViewById(R.id.tv_protocol);
        assertTrue(AppRun.waitFor(() -> text.getText().toString().contains("用户服务协议")));
        AppRun.print(protocol);
    }
}
