package cn.zaldarix.app.activity.divid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.zhidao.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Booking a time-share car, prepaid: times, price, return station, submit to the cashier; the refusals. */
public class DivideCarDetailActivity2Test extends AppTestCase {

    static final String PHONE = "13400000000";

    @After
    public void dropOrders() {
        AppRun.server().dropOrders(PHONE);
    }

    static DivideCarDetailActivity2 open(String carId) {
        DivideCarDetailActivity2 detail = AppRun.launch(DivideCarDetailActivity2.class,
                new Intent().putExtra("carId", carId));// as the car card hands it on
        AppRun.waitFor(() -> detail.priceDetail != null);
        assertNotNull(detail.priceDetail);
        return detail;
    }

    static void confirmLatestDialog(String text) {
        // the dialog that shows this text: an earlier one (e.g. the loading dialog) may still be the latest
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppRun.click(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void pickTimesAndAReturnStationThenSubmitOpensTheCashier() {
        AppRun.loginAs(PHONE);
        DivideCarDetailActivity2 detail = open("c2");
        // the first price: from the server time, the minimum one hour: 20 + insurance 25 + deposit 500
        assertEquals("¥545.00", ((android.widget.TextView) detail.findViewById(R.id.tv_total_price)).getText().toString());

        AppRun.tap(detail.findViewById(R.id.in_take_car_time_click));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirmLatestDialog("下一步");// the earliest pick-up: server time + 5 minutes
        confirmLatestDialog("确定");// the earliest return: an hour and 10 minutes later: 2 hours
        AppRun.waitFor(() -> "¥565.00".equals(((android.widget.TextView) detail.findViewById(R.id.tv_total_price)).getText().toString()));
        assertEquals("¥565.00", ((android.widget.TextView) detail.findViewById(R.id.tv_total_price)).getText().toString());

        AppRun.tap(detail.findViewById(R.id.in_return_car_station_click));
        AppRun.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(CarOrStationLocActivity2.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getStringExtra("data").contains("国贸站"));

        AppRun.tap(detail.findViewById(R.id.commit));
        AppRun.waitFor(() -> detail.commitDialog.isShowing());
        assertTrue(AppRun.visibleText(detail.commitDialog.getWindow().getDecorView()).contains("¥565.00"));
        AppRun.click(detail.commitDialog.getWindow().getDecorView(), "确认");
        AppRun.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(DividTimePayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("order"), pay.getStringExtra("order").contains("\"needPay\":\"565.00\""));
    }

    static void submit(DivideCarDetailActivity2 detail) {
        AppRun.tap(detail.findViewById(R.id.commit));
        AppRun.waitFor(() -> detail.commitDialog.isShowing());
        AppRun.click(detail.commitDialog.getWindow().getDecorView(), "确认");
    }

    /** The text of the dialog the app shows next that holds this text (not the loading dialog). */
    static String dialogText(String expected) {
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(expected));
        return AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void anUnfinishedOrderATakenCarAndUnverifiedDocumentsAreRefused() {
        AppRun.loginAs(PHONE);
        DivideCarDetailActivity2 first = open("c1");
        submit(first);
        AppRun.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);

        DivideCarDetailActivity2 again = open("c3");// the same user, an order still unpaid
        submit(again);
        String text = dialogText("您有尚未完结的订单,是否立即查看");
        assertTrue(text, text.contains("您有尚未完结的订单,是否立即查看"));

        AppRun.loginAs("13300000000");// another user, the car the first order holds
        DivideCarDetailActivity2 taken = open("c1");
        submit(taken);
        text = dialogText("该车辆已被预订");
        assertTrue(text, text.contains("该车辆已被预订"));

        AppRun.loginAs("13500000000");// documents not in yet: told to complete them, no order dialog
        DivideCarDetailActivity2 noDocs = open("c3");
        AppRun.tap(noDocs.findViewById(R.id.commit));
        text = dialogText("您提交的证件信息不全");
        assertTrue(text, text.contains("您提交的证件信息不全"));
    }
}
