/*
 * Two tests of renewing a running order from the vehicle-control screen. The first prices a
 * renewal one minute past the return time, pays it from the balance at the cashier, and then
 * checks the server's order record and the user's fund. The second seeds an unpaid renewal through
 * the server. Renewing must then offer that renewal, which can be paid or cancelled; once nothing
 * is unpaid, the normal renewal screen opens; and a returned order is refused. The helpers renew,
 * text and fund are shared by both tests.
 */
package cn.zaldarix.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.divid.DividTimePayActivity;
import cn.zaldarix.zhidao.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Extending a running order from the vehicle screen: the new return time priced, paid at the cashier; an unpaid renewal. */
public class DelayOrderActivityTest extends AppTestCase {

    /**
     * Waits for the toolbar's right text to read the renew label, then taps it. The wait's result
     * is ignored, so the tap still happens if the label never appears.
     */
    static void renew(VehicleControlActivity2 car) {
        TextView right = (TextView) car.findViewById(R.id.toolbar_right_tv);
        AppRun.waitFor(() -> "续租".equals(right.getText().toString()));
        AppRun.tap(right);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Parses the server's user JSON with Gson and reads its avaliableFund number. It is fixed to
     * the user of the first test.
     */
    static double fund() {
        return new com.google.gson.Gson().fromJson(AppRun.server().userJson("13012120004"), com.google.gson.JsonObject.class)
                .get("avaliableFund").getAsDouble();
    }

    @Test
    public void aRenewalIsPricedFromTheChosenTimeAndPaidAtTheCashier() {
        VehicleControlActivity2 car = VehicleControlActivity2Test.open("13012120004", "g4");
        renew(car);
        AppRun.waitFor(() -> shadowOf(car).peekNextStartedActivity() != null);
        DelayOrderActivity delay = (DelayOrderActivity) AppRun.follow(car);
        // The notice on the renewal limit shows as the screen opens and is dismissed before any
        // field is read.
        AppRun.click(VehicleControlActivity2Test.dialogShowing("每个订单仅可续租两次").getWindow().getDecorView(), "我知道了");
        assertEquals("2030-01-01 12:00", text(delay, R.id.tv_car_time));
        AppRun.tap(delay.findViewById(R.id.in_return_car_time));// the selector starts a minute after the return time
        AppRun.click(VehicleControlActivity2Test.dialogShowing("确定").getWindow().getDecorView(), "确定");
        // A one-minute extension is billed as a whole hour: 20.00 + 5.00 = 25.00.
        AppRun.waitFor(() -> "¥25.00".equals(text(delay, R.id.realPay)));// c2: 20.00 an hour and 5.00 insurance
        assertEquals("2030-01-01 12:01", text(delay, R.id.tv_car_time1));
        AppRun.tap(delay.findViewById(R.id.tv_confirm));
        AppRun.waitFor(() -> shadowOf(delay).peekNextStartedActivity() != null);
        // The request count is taken before following, so the wait below only ends on the
        // cashier's own payment-info request.
        int asked = AppRun.server().requestCount(ApiUrls.PAY_INFO_URL);
        DividTimePayActivity pay = (DividTimePayActivity) AppRun.follow(delay);
        AppRun.waitFor(() -> AppRun.server().requestCount(ApiUrls.PAY_INFO_URL) > asked);
        AppRun.advance(300);
        double before = fund();
        AppRun.tap(pay.findViewById(R.id.rl_balance_pay));
        AppRun.tap(pay.findViewById(R.id.btn_commit));
        AppRun.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // A paid renewal leads to the order detail.
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        String order = AppRun.server().orderJson("g4");
        // The order JSON is the failure message, so a mismatch shows the whole record.
        assertTrue(order, order.contains("\"returnCarDate\":\"2030-01-01 12:01\"") && order.contains("\"paid\":\"110.00\""));
        // The balance drops by exactly the 25.00 priced above; the 0.001 delta absorbs double
        // rounding.
        assertEquals(before - 25, fund(), 0.001);
    }

    @Test
    public void anUnpaidRenewalIsPaidOrCancelledFirst() {
        Map<String, String> form = new HashMap<>();
        form.put("orderId", "g7");
        form.put("delayTime", "2030-01-01 12:00");
        form.put("newReturnTime", "2030-01-01 15:00");
        // 12:00 to 15:00 is three hours, which the screen below shows as 60.00.
        AppRun.server().callAs("13012120003", ApiUrls.SUBMIT_RENEWAL, form);// 3 hours of c1, left unpaid
        VehicleControlActivity2 car = VehicleControlActivity2Test.open("13012120003", "g7");
        renew(car);
        AppRun.click(VehicleControlActivity2Test.dialogShowing("未支付的续租订单").getWindow().getDecorView(), "支付订单");// ec00058
        DelayOrderUnPaidActivity unpaid = (DelayOrderUnPaidActivity) AppRun.follow(car);
        // The unpaid screen shows the server's price and new return time, not a fresh quote.
        assertEquals("¥60.00", text(unpaid, R.id.realPay));
        assertEquals("2030-01-01 15:00", text(unpaid, R.id.tv_car_time1));
        String shown = AppRun.visibleText(unpaid);
        assertTrue(shown, shown.contains("续租费用 | ¥60.00") && !shown.contains("超时费"));// no timeout fee: no such row
        AppRun.tap(AppRun.find(unpaid.getWindow().getDecorView(), "去支付"));
        Intent cashier = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(DividTimePayActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier receives the order JSON carrying the renewal's id, whose value starts with
        // r.
        assertTrue(cashier.getStringExtra("order").contains("\"sonRenewalId\":\"r"));

        // Starting the cashier paid nothing, so renewing again still offers the same unpaid
        // renewal.
        renew(car);
        AppRun.click(VehicleControlActivity2Test.dialogShowing("未支付的续租订单").getWindow().getDecorView(), "支付订单");
        DelayOrderUnPaidActivity again = (DelayOrderUnPaidActivity) AppRun.follow(car);
        AppRun.tap(again.findViewById(R.id.cancle));// CANCEL_ORDER
        AppRun.waitFor(() -> "续租订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling closes the unpaid screen.
        assertTrue(again.isFinishing());
        renew(car);// nothing unpaid now: the renewal screen opens
        AppRun.waitFor(() -> shadowOf(car).peekNextStartedActivity() != null);
        assertEquals(DelayOrderActivity.class.getName(), shadowOf(car).getNextStartedActivity().getComponent().getClassName());

        VehicleControlActivity2 done = VehicleControlActivity2Test.open("13012120004", "g5");// returned: not renewable
        renew(done);
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("现在联系"));// ec00047
        // The refusal dialog carries both a contact button and the not-renewable message.
        assertTrue(AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该订单当前不能续租"));
    }
}
