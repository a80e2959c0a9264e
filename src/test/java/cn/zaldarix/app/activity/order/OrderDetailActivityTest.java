/*
 * Tests the order detail screen against the in-process server, all as one seeded user whose orders
 * are dropped after each test. book creates orders through the server's submit routes with times
 * relative to now. open launches the detail as the ongoing list does and waits for its data.
 * dialogText and click read and press the latest dialog. The tests cover the shown fields, the
 * call and map intents, cancelling with a reason, the late-cancel fee, a refused cancel, a yearly
 * store reservation, and changing the return station.
 */
package cn.zaldarix.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.zhidao.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order detail: what the user booked, calling the company, the stations; cancelling; changing the return station. */
public class OrderDetailActivityTest extends AppTestCase {

    public static final String PHONE = "13200000000";

    /**
     * Every test books under the same phone, so its orders are dropped after each one to keep them
     * from leaking into the next.
     */
    @After
    public void dropOrders() {
        AppRun.server().dropOrders(PHONE);
    }

    /** Books car c1 at station s1 through the booking route: prepaid (unpaid until paid) or post-paid (booked). */
    public static String book(boolean prepaid, long pickInMinutes) {
        // Minute precision in the JVM's default time zone, matching the form the server reads.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Map<String, String> form = new HashMap<>();
        form.put("carId", "c1");
        form.put("pickStationId", "s1");
        form.put("returnStationId", "s1");
        // Offsets are minutes times 60000 ms; for pickInMinutes 60, pick-up is one hour from now.
        form.put("pickCarDate", f.format(new Date(System.currentTimeMillis() + pickInMinutes * 60000)));
        // Return is always two hours after pick-up; for 60, that is three hours from now.
        form.put("returnCarDate", f.format(new Date(System.currentTimeMillis() + (pickInMinutes + 120) * 60000)));
        form.put("businessType", "1");
        if (prepaid) {
            // Only prepaid orders name the rent and insurance items to pay.
            form.put("itemIds", "ORDERRENT,ORDERINSURANCE");
        }
        // Prepaid orders go to SUBMIT_ORDER_URL, post-paid ones to SUBMIT_ORDER. The orderId is
        // read from the reply, which throws if it is absent.
        return AppRun.server().callAs(PHONE, prepaid ? ApiUrls.SUBMIT_ORDER_URL : ApiUrls.SUBMIT_ORDER, form)
                .getAsJsonObject().get("orderId").getAsString();
    }

    static OrderDetailActivity open(String orderId) {
        // as the ongoing list's item hands it on
        OrderDetailActivity detail = AppRun.launch(OrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("rentType", 1));
        // The screen loads its order asynchronously; callers get it only once orderDetail is set.
        AppRun.waitFor(() -> detail.orderDetail != null);
        return detail;
    }

    static String text(OrderDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the latest dialog to show with the expected text, then returns all its visible
     * text. On a timeout it still returns the latest dialog's text, or throws NullPointerException
     * if there is none.
     */
    public static String dialogText(String expected) {
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(expected));
        return AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Presses the button with that label in the most recent dialog, whether or not it is still
     * showing.
     */
    public static void click(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        AppRun.click(d.getWindow().getDecorView(), text);
    }

    @Test
    public void theBookedOrderCallingTheCompanyAndThePickUpPlace() {
        AppRun.loginAs(PHONE);
        String orderId = book(true, 60);
        OrderDetailActivity detail = open(orderId);
        assertEquals("已预订", text(detail, R.id.tv_order_status_value));
        assertEquals("北汽EV160", text(detail, R.id.tv_car_type));
        assertTrue(text(detail, R.id.tv_car_licence).contains("12345"));
        assertEquals("北京市西城区西直门外大街1号", text(detail, R.id.tv_get_car_loc));
        // The total is compared with the loaded orderAmount, so this checks the display rather
        // than a fixed price.
        assertEquals("¥" + detail.orderDetail.orderAmount, text(detail, R.id.tv_price_total));
        assertEquals("取消订单", text(detail, R.id.tv_menu));

        AppRun.tap(detail.findViewById(R.id.rl_telephone));
        dialogText("01066668888");
        click("呼出");
        // getNextStartedActivity consumes the intent, so the map tap below is read on its own.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01066668888", call.getDataString());

        AppRun.tap(detail.findViewById(R.id.rl_get_car_loc));
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(CarOrStationLocActivity2.class.getName(), map.getComponent().getClassName());
        assertEquals("39.9405", map.getStringExtra("latitude"));
    }

    @Test
    public void cancellingAnUnpaidOrderWithAReason() {
        AppRun.loginAs(PHONE);
        OrderDetailActivity detail = open(book(true, 60));
        AppRun.tap(detail.findViewById(R.id.tv_menu));
        dialogText("行程有变");
        android.widget.ListView reasons = (android.widget.ListView) detail.dialog.findViewById(R.id.lv_reasons);
        // Position 1 selects the second reason in the list.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);// 车辆距离太远
        AppRun.tap(detail.dialog.findViewById(R.id.rl_sure));
        AppRun.waitFor(() -> "已取消".equals(text(detail, R.id.tv_order_status_value)));
        assertEquals("已取消", text(detail, R.id.tv_order_status_value));
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // The server stored the chosen reason with the cancelled order.
        String order = AppRun.server().orderJson(detail.orderDetail.orderId);
        assertTrue(order, order.contains("\"cancelReason\":\"车辆距离太远\""));
    }

    @Test
    public void cancellingNearThePickUpCostsAFeeAndAnOrderAlreadyEndedIsRefused() {
        AppRun.loginAs(PHONE);
        // Ten minutes ahead puts the pick-up close enough to charge the cancel fee shown below.
        String orderId = book(true, 10);// pick-up in 10 minutes
        AppRun.server().setOrderStatus(orderId, "paid");// as the cashier leaves it: 55.00 paid
        double fund = fund();
        OrderDetailActivity detail = open(orderId);
        AppRun.tap(detail.findViewById(R.id.tv_menu));
        // The fee notice comes before the reasons; continuing leads on to the reason list.
        dialogText("取消订单需缴纳15.00元");
        click("继续");
        dialogText("行程有变");
        AppRun.tap(detail.dialog.findViewById(R.id.rl_sure));// the first reason
        AppRun.waitFor(() -> "已取消".equals(text(detail, R.id.tv_order_status_value)));
        assertEquals("已取消", text(detail, R.id.tv_order_status_value));
        // Worked: 55.00 paid back less the 15.00 fee raises the balance by 40.00.
        assertEquals(fund + 55 - 15, fund(), 0.001);// the balance gets back what was paid, less the fee

        String other = book(true, 10);
        AppRun.server().setOrderStatus(other, "paid");
        OrderDetailActivity again = open(other);
        Map<String, String> form = new HashMap<>();
        form.put("orderId", other);
        AppRun.server().callAs(PHONE, ApiUrls.FEE_DETAIL, form);// cancelled meanwhile on another device
        AppRun.tap(again.findViewById(R.id.tv_menu));
        // Tapping cancel must show the refusal instead of the reason list.
        assertTrue(dialogText("不能取消").contains("订单已开始用车或已结束，不能取消"));// ec00095
    }

    /**
     * Same reading as in the renewal tests, but for this file's user.
     */
    static double fund() {
        return new com.google.gson.Gson().fromJson(AppRun.server().userJson(PHONE), com.google.gson.JsonObject.class)
                .get("avaliableFund").getAsDouble();
    }

    @Test
    public void aStoreReservationByTheYearShowsItsRentRow() {
        AppRun.loginAs(PHONE);
        Map<String, String> form = new HashMap<>();
        form.put("carTypeId", "t1");
        form.put("type", "6");// by the year
        form.put("pickCarDate", "2030-01-02 10:00");
        form.put("returnCarDate", "2031-01-02 10:00");
        String orderId = AppRun.server().callAs(PHONE, ApiUrls.SUBMIT_ORDER, form).getAsJsonObject().get("orderId").getAsString();
        OrderDetailActivity detail = AppRun.launch(OrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("rentType", 2));// as the long-rent list hands it on
        AppRun.waitFor(() -> detail.orderDetail != null);
        String shown = AppRun.visibleText(detail);
        assertTrue(shown, shown.contains("租车订单") && shown.contains("西直门门店"));
    }

    @Test
    public void changingTheReturnStation() {
        AppRun.loginAs(PHONE);
        String orderId = book(true, 60);
        OrderDetailActivity detail = open(orderId);
        AppRun.tap(detail.findViewById(R.id.rl_return_car_loc));
        AppRun.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        CarOrStationLocActivity2 map = (CarOrStationLocActivity2) AppRun.follow(detail);
        AppRun.tap(map.findViewById(R.id.rl_change_station));
        cn.zaldarix.app.views.PickerView picker = (cn.zaldarix.app.views.PickerView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.pv_station_list);
        picker.setSelected(1);// the user turns the picker to the second station of the city
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure1));
        AppRun.waitFor(() -> "修改订单还车网点位置成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改订单还车网点位置成功!", ShadowToast.getTextOfLatestToast());

        OrderDetailActivity reopened = open(orderId);
        assertEquals("北京市朝阳区建国门外大街1号", text(reopened, R.id.tv_return_car_loc));

        // the picker opens on the station chosen: confirmed as it is, the return stays there
        AppRun.tap(reopened.findViewById(R.id.rl_return_car_loc));
        AppRun.waitFor(() -> shadowOf(reopened).peekNextStartedActivity() != null);
        CarOrStationLocActivity2 again = (CarOrStationLocActivity2) AppRun.follow(reopened);
        AppRun.tap(again.findViewById(R.id.rl_change_station));
        // The count is taken before confirming, so the wait below sees this confirmation's
        // request.
        int changes = AppRun.server().requestCount(ApiUrls.CHANGE_RETURN_STATION);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure1));
        AppRun.waitFor(() -> AppRun.server().requestCount(ApiUrls.CHANGE_RETURN_STATION) > changes);
        // Confirming the unchanged selection still sends a change, and the return address stays
        // the same.
        assertEquals("北京市朝阳区建国门外大街1号", text(open(orderId), R.id.tv_return_car_loc));
    }
}
