/*
 * Tests the post-pay order detail screen, whose content is PostPayOrderDetailsFragment inside
 * PostPayOrderDetailsActivity. book submits an order for car c1 at station s1 with pick-up a given
 * number of minutes away. open launches the activity for an order id and waits for the fragment's
 * detail. next waits for the next intent the activity starts and takes it. The tests reach the
 * screen from the ongoing order list and check its fields and the call, car control and station
 * intents. They then cancel with a reason, meet a server refusal, and lose cancelling once pick-up
 * is due.
 */
package cn.zaldarix.app.postpay.orderdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.balance.RxPlatform;
import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.app.activity.order.OrderDetailActivityTest;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.activity.order.VehicleControlActivity2;
import cn.zaldarix.app.fragment.Base.BaseListFragment;
import cn.zaldarix.zhidao.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The post-pay order detail: status, stations, call, car control, cancelling with a reason and its rules. */
@Config(instrumentedPackages = "rx.internal.util", shadows = RxPlatform.class)
public class PostPayOrderDetailsActivityTest extends AppTestCase {

    /**
     * Every booking and the After cleanup use this account, so dropping its orders resets what
     * each test builds on.
     */
    public static final String PHONE = "13211110011";

    @After
    public void dropOrders() {
        AppRun.server().dropOrders(PHONE);
    }

    /** Books car c1 at station s1 post-paid (booked, paid after the ride), as BookingRoutes expects. */
    public static String book(long pickInMinutes, boolean priced) {
        // Times are formatted to the minute in the default time zone, in the form the SUBMIT_ORDER
        // form takes.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Map<String, String> form = new HashMap<>();
        form.put("carId", "c1");
        form.put("pickStationId", "s1");
        // Minutes become milliseconds by multiplying by 60000. For example, 60 gives a pick-up one
        // hour ahead, and -5 one five minutes past.
        form.put("pickCarDate", f.format(new Date(System.currentTimeMillis() + pickInMinutes * 60000)));
        form.put("businessType", "3");
        if (priced) {// the ride's fees, as they stand once the car is back
            // The return is 120 minutes after pick-up, so a priced booking 60 minutes ahead
            // returns 180 minutes from now.
            form.put("returnCarDate", f.format(new Date(System.currentTimeMillis() + (pickInMinutes + 120) * 60000)));
            form.put("itemIds", "ORDERRENT,ORDERINSURANCE");
        }
        // The server answers with a JSON object whose orderId is the handle that open and the
        // tests take.
        return AppRun.server().callAs(PHONE, ApiUrls.SUBMIT_ORDER, form).getAsJsonObject().get("orderId").getAsString();
    }

    static PostPayOrderDetailsFragment open(String orderId) {
        // as the ongoing list's item hands it on
        PostPayOrderDetailsActivity a = AppRun.launch(PostPayOrderDetailsActivity.class, new Intent().putExtra("orderId", orderId));
        // The details live in the fragment, so the tests read its fields rather than the
        // activity's.
        PostPayOrderDetailsFragment f = (PostPayOrderDetailsFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment);
        AppRun.waitFor(() -> f.orderDetail != null);
        return f;
    }

    static Intent next(PostPayOrderDetailsFragment f) {
        // Peeking leaves the intent in place while waiting. Taking it afterwards removes it, so
        // the next call sees the following intent.
        AppRun.waitFor(() -> shadowOf(f.activity).peekNextStartedActivity() != null);
        return shadowOf(f.activity).getNextStartedActivity();
    }

    @Test
    public void fromTheOrderListTheStatusStationsCallAndCarControl() {
        AppRun.loginAs(PHONE);
        String orderId = book(60, false);
        // HOME requests are counted before launch, so the later wait can require one made after
        // the detail screen opens.
        int timeChecks = AppRun.server().requestCount(ApiUrls.HOME);
        AppRun.server().setLatency(1000);// as over a network: the pager lays out its tabs before the counters arrive
        OrdersManageActivity list = AppRun.launch(OrdersManageActivity.class, new Intent());// as Home's 订单 opens it
        // Latency is reset right after launch, so the requests that follow answer at once.
        AppRun.server().setLatency(0);
        // The first fragment is the ongoing list. The wait needs both its one item and a laid-out
        // row, because the tap needs a child view.
        BaseListFragment<?> ongoing = (BaseListFragment<?>) list.getSupportFragmentManager().getFragments().get(0);
        AppRun.waitFor(() -> ongoing.items.size() == 1 && ongoing.recyclerView.getChildCount() > 0);
        AppRun.tap(ongoing.recyclerView.getChildAt(0).findViewById(R.id.main));
        PostPayOrderDetailsActivity a = (PostPayOrderDetailsActivity) AppRun.follow(list);
        assertEquals(orderId, a.getIntent().getStringExtra("orderId"));
        PostPayOrderDetailsFragment f = (PostPayOrderDetailsFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Both the order detail and a new HOME request must have arrived before the status and the
        // cancel button are read.
        AppRun.waitFor(() -> f.orderDetail != null && AppRun.server().requestCount(ApiUrls.HOME) > timeChecks);
        assertEquals("已预订", f.order_status_textView.getText().toString());
        assertEquals("北汽EV160", f.car_name_textView.getText().toString());
        assertEquals("北京市西城区西直门外大街1号", f.take_car_station_textView.getText().toString());
        assertEquals(View.VISIBLE, f.orderDetails_cancel_order.getVisibility());// pick-up still ahead

        AppRun.tap(f.tel_num_relativeLayout);
        // The call prompt shows the station's number, and confirming it with 呼出 starts a call
        // intent for that number.
        OrderDetailActivityTest.dialogText("01066668888");
        OrderDetailActivityTest.click("呼出");
        Intent call = next(f);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01066668888", call.getDataString());

        AppRun.tap(f.orderDetails_commit);
        // The car control screen is started with the same orderId the detail screen was opened
        // with.
        Intent control = next(f);
        assertEquals(VehicleControlActivity2.class.getName(), control.getComponent().getClassName());
        assertEquals(orderId, control.getStringExtra("orderId"));

        AppRun.tap(f.take_car_station_relativeLayout);
        Intent pick = next(f);
        assertEquals(CarOrStationLocActivity2.class.getName(), pick.getComponent().getClassName());
        assertEquals("1", pick.getStringExtra("type"));
        // The pick-up intent passes type 1 and the station's coordinates as strings, while the
        // return intent passes type 3.
        assertEquals("39.9405", pick.getStringExtra("latitude"));

        // the return station: the car's return stations (CAR_DETAIL) on the map to change it
        AppRun.tap(f.return_car_station_relativeLayout);
        Intent back = next(f);
        assertEquals("3", back.getStringExtra("type"));
        assertEquals(orderId, back.getStringExtra("orderId"));
        // The data extra carries the car's return stations as text, checked here for one of their
        // addresses.
        assertTrue(back.getStringExtra("data"), back.getStringExtra("data").contains("北京市朝阳区建国门外大街1号"));
    }

    @Test
    public void cancellingWithAReasonAnOrderEndedElsewhereAndAPickUpAlreadyDue() {
        AppRun.loginAs(PHONE);
        PostPayOrderDetailsFragment f = open(book(60, false));
        // Cancelling first asks for confirmation with 继续, and only then shows the reason dialog.
        AppRun.tap(f.orderDetails_cancel_order);
        OrderDetailActivityTest.dialogText("确定取消订单？");
        OrderDetailActivityTest.click("继续");
        AppRun.waitFor(() -> f.reasonDialog != null && f.reasonDialog.isShowing());
        ListView reasons = (ListView) f.reasonDialog.findViewById(R.id.lv_reasons);
        // Clicking position 1 selects the second reason, which is the one the stored order must
        // record below.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);// 车辆距离太远
        AppRun.tap(f.reasonDialog.findViewById(R.id.rl_sure));
        AppRun.waitFor(() -> "已取消".equals(f.order_status_textView.getText().toString()));
        assertEquals("已取消", f.order_status_textView.getText().toString());
        // A cancelled order hides the whole bottom bar. For the due order below, only the cancel
        // button goes and the bar stays.
        assertEquals(View.GONE, f.bottom_layout.getVisibility());
        // orderJson returns the server's stored order, so the reason and status are checked where
        // they were saved.
        String order = AppRun.server().orderJson(f.orderId);
        assertTrue(order, order.contains("\"cancelReason\":\"车辆距离太远\"") && order.contains("\"status\":\"cancelled\""));

        // cancelled meanwhile on another device: the server's refusal (ec00095) is shown
        PostPayOrderDetailsFragment again = open(book(60, false));
        Map<String, String> form = new HashMap<>();
        form.put("orderId", again.orderId);
        // This call is made while the screen is already open, so the screen still offers
        // cancelling when the server refuses it.
        AppRun.server().callAs(PHONE, ApiUrls.ORDER_INFO, form);
        AppRun.tap(again.orderDetails_cancel_order);
        OrderDetailActivityTest.dialogText("确定取消订单？");
        OrderDetailActivityTest.click("继续");
        AppRun.waitFor(() -> again.reasonDialog != null && again.reasonDialog.isShowing());
        AppRun.tap(again.reasonDialog.findViewById(R.id.rl_sure));// the first reason
        AppRun.waitFor(() -> "订单已开始用车或已结束，不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单已开始用车或已结束，不能取消", ShadowToast.getTextOfLatestToast());

        // the pick-up time has come: no cancelling any more
        AppRun.server().dropOrders(PHONE);
        PostPayOrderDetailsFragment due = open(book(-5, false));
        // The button is hidden only once the loaded detail is applied, so its state is polled
        // before being asserted.
        AppRun.waitFor(() -> due.orderDetails_cancel_order.getVisibility() == View.GONE);
        assertEquals(View.GONE, due.orderDetails_cancel_order.getVisibility());
        assertEquals(View.VISIBLE, due.bottom_layout.getVisibility());
    }
}
