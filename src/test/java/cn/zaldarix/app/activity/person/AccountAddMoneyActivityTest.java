/*
 * Recharges 50 through Alipay. With no channel chosen, the button sends no recharge-order request,
 * which the server's unchanged request count shows. After Alipay is chosen the signed order goes
 * to PayTask, its returned status 6001 appears as a toast, and the screen stays open.
 */
package cn.zaldarix.app.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.zhidao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The older recharge screen: the signed Alipay order goes to PayTask, whose stand-in answers cancelled. */
public class AccountAddMoneyActivityTest extends AppTestCase {

    @Test
    public void anAlipayRechargeIsSignedAndHandedToPayTask() {
        AppRun.loginAs("13211110001");
        AccountAddMoneyActivity add = AppRun.launch(AccountAddMoneyActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.et_add_money)).setText("50");
        // The count is taken before the tap so comparing it afterwards shows that the tap sent
        // nothing.
        int asked = AppRun.server().requestCount(ApiUrls.RECHARGE_ORDER);
        AppRun.tap(add.findViewById(R.id.btn_add_money));// no channel chosen: nothing asked
        assertEquals(asked, AppRun.server().requestCount(ApiUrls.RECHARGE_ORDER));

        AppRun.tap(add.findViewById(R.id.rl_alipay));
        AppRun.tap(add.findViewById(R.id.btn_add_money));
        AppRun.waitFor(() -> "6001".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6001", ShadowToast.getTextOfLatestToast());// the handler shows PayTask's status: cancelled
        assertFalse(add.isFinishing());
    }
}
