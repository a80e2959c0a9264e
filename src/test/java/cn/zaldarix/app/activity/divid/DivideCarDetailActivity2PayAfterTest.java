/*
 * Tests the post-paid car detail screen for car c1. open waits for the price detail, taps commit
 * and accepts the start-of-use notice, after which each test confirms the order dialog. With user
 * 13400000000 the submit leads to VehicleControlActivity2 for the new order. With 13300000000,
 * whose balance lacks the bail, a dialog mentioning 保证金 appears and its 充值 button opens
 * BailActivity. Only 13400000000's orders are dropped after each test.
 */
package cn.zaldarix.app.activity.divid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.order.VehicleControlActivity2;
import cn.zaldarix.app.activity.person.BailActivity;
import cn.zaldarix.zhidao.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Booking a time-share car, post-paid: submit goes straight to vehicle control; without bail, to the deposit. */
public class DivideCarDetailActivity2PayAfterTest extends AppTestCase {

    static final String PHONE = "13400000000";

    @After
    public void dropOrders() {
        AppRun.server().dropOrders(PHONE);
    }

    static DivideCarDetailActivity2PayAfter open() {
        DivideCarDetailActivity2PayAfter detail = AppRun.launch(DivideCarDetailActivity2PayAfter.class,
                new Intent().putExtra("carId", "c1"));
        AppRun.waitFor(() -> detail.priceDetail != null);
        assertNotNull(detail.priceDetail);
        AppRun.tap(detail.findViewById(R.id.commit));
        AppRun.click(latestDialog().getWindow().getDecorView(), "确定");// the start-of-use notice
        return detail;
    }

    /**
     * Waits until a dialog is showing before returning it, so callers get one that is visible at
     * that moment.
     */
    static Dialog latestDialog() {
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void submitOpensVehicleControlForTheNewOrder() {
        AppRun.loginAs(PHONE);
        DivideCarDetailActivity2PayAfter detail = open();
        AppRun.waitFor(() -> detail.commitDialog.isShowing());
        assertTrue(AppRun.visibleText(detail.commitDialog.getWindow().getDecorView()).contains("京A12345"));
        AppRun.click(detail.commitDialog.getWindow().getDecorView(), "确认");
        AppRun.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(VehicleControlActivity2.class.getName(), next.getComponent().getClassName());
        // Order ids from the server start with "o".
        assertTrue(next.getStringExtra("orderId").startsWith("o"));
    }

    @Test
    public void withoutBailTheDepositScreenOpens() {
        AppRun.loginAs("13300000000");// no balance for the bail
        DivideCarDetailActivity2PayAfter detail = open();
        AppRun.waitFor(() -> detail.commitDialog.isShowing());
        AppRun.click(detail.commitDialog.getWindow().getDecorView(), "确认");
        // commitDialog may still be the latest dialog, so the bail dialog is told apart by
        // identity and by its 保证金 text.
        AppRun.waitFor(() -> latestDialog() != detail.commitDialog
                && AppRun.visibleText(latestDialog().getWindow().getDecorView()).contains("保证金"));
        AppRun.click(latestDialog().getWindow().getDecorView(), "充值");
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(BailActivity.class.getName(), next.getComponent().getClassName());
    }
}
