/*
 * Submits a store order for car type t1 as the logged-in phone and opens the notice screen with
 * the order id from the server's answer. It then checks, in order, the pay-at-store dialog, the
 * shop name and both times, the call dialog and the dial intent it leads to, and that confirming
 * starts the home screen. The After hook removes the phone's orders so every test starts with
 * none.
 */
package cn.zaldarix.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.zhidao.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/** The store-order notice of a reserved store car type: the store, the times, calling the store, confirm to home. */
public class ShopOrderNoticeActivityTest extends AppTestCase {

    /**
     * Runs after each test so orders placed here never reach other tests' lists for the same
     * phone.
     */
    @After
    public void dropOrders() {
        AppRun.server().dropOrders(OrderDetailActivityTest.PHONE);
    }

    @Test
    public void theReservedStoreOrderItsCallAndConfirm() {
        AppRun.loginAs(OrderDetailActivityTest.PHONE);
        // The submit form holds the car type, the order type and the pick-up and return times,
        // written as year-month-day hour:minute.
        Map<String, String> form = new HashMap<>();
        form.put("carTypeId", "t1");
        form.put("type", "2");
        form.put("pickCarDate", "2030-01-02 10:00");
        form.put("returnCarDate", "2030-01-05 10:00");
        // The order id is read from the submit answer's JSON so the notice opens on exactly this
        // order.
        String orderId = AppRun.server().callAs(OrderDetailActivityTest.PHONE, ApiUrls.SUBMIT_ORDER, form)
                .getAsJsonObject().get("orderId").getAsString();

        ShopOrderNoticeActivity notice = AppRun.launch(ShopOrderNoticeActivity.class,
                new Intent().putExtra("orderId", orderId));
        // The notice first shows a dialog that must be confirmed before the order detail is waited
        // on.
        OrderDetailActivityTest.dialogText("请于租车前去门店完成支付");
        OrderDetailActivityTest.click("确定");
        AppRun.waitFor(() -> notice.orderDetail != null);
        assertEquals("西直门门店", ((TextView) notice.findViewById(R.id.tv_shop_name_value)).getText().toString());
        // Times are shown with a two-digit year, so 2030-01-02 10:00 becomes 30-01-02 10:00.
        assertEquals("30-01-02 10:00", ((TextView) notice.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("30-01-05 10:00", ((TextView) notice.findViewById(R.id.tv_end_time)).getText().toString());

        AppRun.tap(notice.findViewById(R.id.rl_shop_phone));
        // Tapping the shop phone row first shows the number in a dialog, and only 现在联系 starts the
        // ACTION_CALL intent with a tel: URI.
        OrderDetailActivityTest.dialogText("01088886666");
        OrderDetailActivityTest.click("现在联系");
        Intent call = shadowOf(notice).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01088886666", call.getDataString());

        AppRun.tap(notice.findViewById(R.id.btn_sure));
        assertEquals(HomeActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
    }
}
