/*
 * Reserves car t1-2 for one account through ReserveCarDetailActivity. It checks the success screen
 * and its link to the order, and that a second reservation is refused while the first is
 * unfinished. submit launches the screen with the extras the reserve list passes, waits for the
 * price detail and taps commit. dialogWith waits for a showing dialog containing a given text,
 * since several dialogs appear in turn. Orders are dropped after each test, so the refusal can
 * only come from the reservation made within that test.
 */
package cn.zaldarix.app.activity.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.zhidao.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Reserving a store's car type by the day: price from the times, submit, the confirmation; a second one refused. */
public class ReserveCarDetailActivityTest extends AppTestCase {

    static final String PHONE = "13400000000";

    @After
    public void dropOrders() {
        AppRun.server().dropOrders(PHONE);
    }

    static Dialog dialogWith(String text) {
        // Requiring both the showing state and the text keeps an earlier or loading dialog from
        // ending the wait.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    static ReserveCarDetailActivity submit() {
        ReserveCarDetailActivity detail = AppRun.launch(ReserveCarDetailActivity.class,
                new Intent().putExtra("carId", "t1-2").putExtra("type", "2"));// as the reserve list hands it on
        // The price detail loads asynchronously, and commit is only tapped once it is present.
        AppRun.waitFor(() -> detail.dividPriceDetail != null);
        assertNotNull(detail.dividPriceDetail);
        AppRun.tap(detail.findViewById(R.id.commit));
        return detail;
    }

    @Test
    public void reserveADayRentalAndSeeTheOrder() {
        AppRun.loginAs(PHONE);
        ReserveCarDetailActivity detail = submit();
        // one day: 2800 + insurance 25 (the deposit is optional and off)
        Dialog confirm = dialogWith("确认订单信息");
        AppRun.click(confirm.getWindow().getDecorView(), "确认");
        // The success screen starts only after the server answers the confirmation, so the test
        // waits for a started intent before following it.
        AppRun.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ReserveOrderSuccessActivity success = (ReserveOrderSuccessActivity) AppRun.follow(detail);
        String shown = AppRun.visibleText(success);
        assertTrue(shown, shown.contains("大众朗逸") && shown.contains("西直门门店") && shown.contains("01088886666"));

        AppRun.tap(success.findViewById(R.id.reserve_confirm));// to the order
        Intent order = shadowOf(success).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // Only the id's prefix is checked, because the server generates the rest.
        assertTrue(order.getStringExtra("orderId").startsWith("o"));

        // No orders are dropped in between, so the first reservation still exists when the second
        // is submitted.
        submit();// the reservation is still unfinished
        AppRun.click(dialogWith("确认订单信息").getWindow().getDecorView(), "确认");
        // The refusal arrives as a further dialog, found by its text.
        String text = AppRun.visibleText(dialogWith("尚未完结").getWindow().getDecorView());
        assertTrue(text, text.contains("尚未完结"));
    }
}
