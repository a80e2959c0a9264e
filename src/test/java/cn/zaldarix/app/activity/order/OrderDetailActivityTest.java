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

    static final String PHONE = "13200000000";

    @After
    public void dropOrders() {
        AppRun.server().dropOrders(PHONE);
    }

    /** Books car c1 at station s1 through the booking route: prepaid (unpaid until paid) or post-paid (booked). */
    static String book(boolean prepaid, long pickInMinutes) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Map<String, String> form = new HashMap<>();
        form.put("carId", "c1");
        form.put("pickStationId", "s1");
        form.put("returnStationId", "s1");
        form.put("pickCarDate", f.format(new Date(System.currentTimeMillis() + pickInMinutes * 60000)));
        form.put("returnCarDate", f.format(new Date(System.currentTimeMillis() + (pickInMinutes + 120) * 60000)));
        form.put("businessType", "1");
        if (prepaid) {
            form.put("itemIds", "ORDERRENT,ORDERINSURANCE");
        }
        return AppRun.server().callAs(PHONE, prepaid ? ApiUrls.SUBMIT_ORDER_URL : ApiUrls.SUBMIT_ORDER, form)
                .getAsJsonObject().get("orderId").getAsString();
    }

    static OrderDetailActivity open(String orderId) {
        // as the ongoing list's item hands it on
        OrderDetailActivity detail = AppRun.launch(OrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("rentType", 1));
        AppRun.waitFor(() -> detail.orderDetail != null);
        return detail;
    }

    static String text(OrderDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String dialogText(String expected) {
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(expected));
        return AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static void click(String text) {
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
        assertEquals("¥" + detail.orderDetail.orderAmount, text(detail, R.id.tv_price_total));
        assertEquals("取消订单", text(detail, R.id.tv_menu));

        AppRun.tap(detail.findViewById(R.id.rl_telephone));
        dialogText("01066668888");
        click("呼出");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01066668888", call.getDataString());

        AppRun.tap(detail.findViewById(R.id.rl_get_car_loc));
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(CarOrStationLocActivity2.class.getName(), map.getComponent().getClassName());
        assertEquals("39.9405", map.getStringExtra("latitude"));
    }
}
