/*
 * Logs in, opens BalanceActivity and checks the recharge options. It then pays for the second
 * option by Alipay and by UnionPay; each payment must end in the payment-failed dialog while the
 * screen stays open. RxPlatform and the instrumented rx package let RxJava start under
 * Robolectric. commit and payFailedShows are shared checks for the submit button and the failure
 * dialog.
 */
package cn.zaldarix.app.activity.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.zhidao.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Recharging the balance: the options and their coupon rule, Alipay and UnionPay (both answer unpaid), no option. */
@Config(instrumentedPackages = "rx.internal.util", shadows = RxPlatform.class)
public class BalanceActivityTest extends AppTestCase {

    static final String PHONE = "13211110001";

    @After
    public void noLatency() {
        AppRun.server().setLatency(0);
    }

    static Button commit(BalanceActivity balance) {
        return (Button) balance.findViewById(R.id.balance_btn_commit);
    }

    static boolean payFailedShows() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog must be showing as well as present, because a dismissed dialog stays the
        // latest until another one appears.
        return d != null && d.isShowing() && AppRun.visibleText(d.getWindow().getDecorView()).contains("支付失败");
    }

    @Test
    public void chooseAnOptionAndPayThroughAlipayOrUnionPayBothUnpaid() throws InterruptedException {
        AppRun.loginAs(PHONE);
        BalanceActivity balance = AppRun.launch(BalanceActivity.class, new Intent());// as the balance row opens it
        // The button text names the selected option's amount, so 100元 appears once the options
        // load with the first one selected.
        AppRun.waitFor(() -> commit(balance).getText().toString().contains("100元"));
        assertEquals("立即充值¥100元", commit(balance).getText().toString());// the first option
        String options = AppRun.visibleText(balance);
        assertTrue(options, options.contains("200元") && options.contains("充200送30元"));// with its coupon rule

        View second = AppRun.find(balance.findViewById(R.id.balance_recyclerView), "200元");
        ((View) second.getParent()).performClick();
        assertEquals("立即充值¥200元", commit(balance).getText().toString());

        AppRun.tap(balance.findViewById(R.id.balance_alipay));
        AppRun.tap(commit(balance));// USER_FETCH keys, the signed string to PayTask: cancelled
        AppRun.waitFor(BalanceActivityTest::payFailedShows);
        assertTrue(payFailedShows());
        // Dismissing the dialog makes payFailedShows false until a new failure dialog appears, so
        // the UnionPay wait cannot pass on this one.
        ShadowDialog.getLatestDialog().dismiss();

        Thread.sleep(3000);// the commit button takes one tap in 3 s
        // This is the USER_SUBMIT count before the UnionPay tap; it must rise by exactly one, so
        // the single tap sends a single request.
        int tns = AppRun.server().requestCount(ApiUrls.USER_SUBMIT);
        AppRun.tap(balance.findViewById(R.id.balance_unionpay));
        AppRun.tap(commit(balance));// USER_SUBMIT gives the tn, UPPayAssistEx: cancel
        AppRun.waitFor(BalanceActivityTest::payFailedShows);
        assertTrue(payFailedShows());
        assertEquals(tns + 1, AppRun.server().requestCount(ApiUrls.USER_SUBMIT));
        assertFalse(balance.isFinishing());
    }
}
