package cn.zaldarix.app.activity.divid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.net.JsonPostRequest;
import cn.zaldarix.zhidao.R;

import lib.common.util.SharedPrefs;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Suning web cashier: its page with the session cookie, then the outcome back at the cashier. */
public class SnPayActivityTest extends AppTestCase {

    @After
    public void dropOrders() {
        AppRun.server().dropOrders(DividTimePayActivityTest.PHONE);
    }

    @Test
    public void theWebCashierLoadsWithTheSessionAndAnUnpaidOutcomeFailsAtTheCashier() {
        DividTimePayActivity pay = DividTimePayActivityTest.openCashier("ORDERRENT");
        // the session cookie as the app keeps it after the server set it
        SharedPrefs.putString(RuntimeEnvironment.getApplication(), "cookie", JsonPostRequest.sessionCookie);
        DividTimePayActivityTest.payWith(pay, R.id.rl_snpay);
        AppRun.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        SnPayActivity sn = (SnPayActivity) AppRun.follow(pay);

        String url = ApiUrls.SN_PAY_URL + "?orderId=" + pay.order.orderId + "&consumType=5";
        assertEquals(url, shadowOf((WebView) sn.findViewById(R.id.wb)).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(url);
        assertTrue(cookie, cookie != null && JsonPostRequest.sessionCookie.contains(cookie.split(";")[0].trim()));

        AppRun.tap(sn.findViewById(R.id.sn_finish));// SN_PAY_RESULT_URL: the order is still unpaid
        AppRun.waitFor(sn::isFinishing);
        assertTrue(sn.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());// the cashier hears the outcome
        assertTrue(AppRun.server().orderJson(pay.order.orderId).contains("\"status\":\"unpaid\""));
    }
}
