/*
 * Drives the vehicle screen of a running order against the in-process server and checks each
 * effect on the server's stored order JSON as well as on screen. open logs in, launches with an
 * order id and waits until both the order detail and a location fix are in. command taps a control
 * and waits for its toast, dialogShowing waits for the newest showing dialog to contain a text,
 * and chooseReason works the cancel-reason dialog. The screen each step leads to is read from the
 * activity's queue of started intents.
 */
package cn.zaldarix.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.zhidao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Using the car of a running order: doors, horn, find, return and lock, rating; cancelling a booked order. */
public class VehicleControlActivity2Test extends AppTestCase {

    /** The vehicle screen as the order detail's 用车 opens it, with the order loaded and a location fix. */
    static VehicleControlActivity2 open(String phone, String orderId) {
        // Logs in first so the launch's requests are made as this phone.
        AppRun.loginAs(phone);
        VehicleControlActivity2 car = AppRun.launch(VehicleControlActivity2.class, new Intent().putExtra("orderId", orderId));
        // Waits on both fields so no control is tapped before the order and the position are
        // known.
        AppRun.waitFor(() -> car.orderDetail != null && car.locationReady);
        return car;
    }

    /**
     * Toasts replace one another, so the latest toast is compared with the text expected for this
     * command, and the assertion repeats the check so the test fails with the actual text.
     */
    static void command(VehicleControlActivity2 car, int button, String toast) {
        AppRun.tap(car.findViewById(button));
        AppRun.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits until the newest dialog is showing and its decor view's visible text contains the
     * text, then returns the dialog so callers can click a button inside it. The assertion message
     * is the dialog's whole text, which shows the actual wording on a mismatch.
     */
    static Dialog dialogShowing(String text) {
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.visibleText(d.getWindow().getDecorView()), AppRun.visibleText(d.getWindow().getDecorView()).contains(text));
        return d;
    }

    @Test
    public void doorsHornAndFindReachTheCar() {
        VehicleControlActivity2 car = open("13012120001", "g1");
        command(car, R.id.control_open_door_image, "开锁成功");
        // The door state is recorded in the server's order JSON, so each door command is checked
        // there as well as by its toast.
        assertTrue(AppRun.server().orderJson("g1").contains("\"door\":\"open\""));
        command(car, R.id.control_close_door_image, "锁车成功");
        assertTrue(AppRun.server().orderJson("g1").contains("\"door\":\"closed\""));
        command(car, R.id.control_whistle_image, "消息已发送");
        command(car, R.id.control_find_car_image, "寻车成功!");
        // Finding the car starts the map screen with the car's coordinates as string extras.
        Intent map = shadowOf(car).getNextStartedActivity();
        assertEquals(CarOrStationLocActivity2.class.getName(), map.getComponent().getClassName());
        assertEquals("4", map.getStringExtra("type"));
        assertEquals("39.9408", map.getStringExtra("latitude"));// c1's position
        assertEquals("116.3552", map.getStringExtra("longitude"));
    }

    @Test
    public void commandsTheServerRefusesShowItsMessage() {
        // Saves the location property so the finally block can restore it, or clear it if it was
        // unset, leaving later tests at the usual position.
        String lat = System.getProperty("location.lat");
        System.setProperty("location.lat", "31.23");// Shanghai: far from the car in Beijing
        try {
            VehicleControlActivity2 far = open("13012120004", "g4");
            AppRun.tap(far.findViewById(R.id.control_open_door_image));
            dialogShowing("请走近车辆后再开门");// ec00069
        } finally {
            if (lat == null) {
                System.clearProperty("location.lat");
            } else {
                System.setProperty("location.lat", lat);
            }
        }
        // This order is opened after the property is restored, so its commands run at the usual
        // position.
        VehicleControlActivity2 done = open("13012120004", "g5");// returned already
        command(done, R.id.control_whistle_image, "订单不在用车中，不能控制车辆");// ec00013
        AppRun.tap(done.findViewById(R.id.control_return_car_image));
        // Returning asks for confirmation first; after 确定 the screen finishes and starts the order
        // detail.
        AppRun.click(dialogShowing("您确定要还车吗？").getWindow().getDecorView(), "确定");
        AppRun.waitFor(() -> "已还车".equals(ShadowToast.getTextOfLatestToast()));// ic0016
        assertTrue(done.isFinishing());
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningLocksTheCarEndsTheOrderAndRatesTheTrip() {
        VehicleControlActivity2 car = open("13012120001", "g6");
        // The door is opened first so the first return is refused with the door dialog, and
        // dismissing it and locking lets the second return through.
        command(car, R.id.control_open_door_image, "开锁成功");
        AppRun.tap(car.findViewById(R.id.control_return_car_image));
        AppRun.click(dialogShowing("您确定要还车吗？").getWindow().getDecorView(), "确定");
        dialogShowing("车门未关闭，请关好车门后再还车");// ec00067
        ShadowDialog.getLatestDialog().dismiss();
        command(car, R.id.control_close_door_image, "锁车成功");
        AppRun.tap(car.findViewById(R.id.control_return_car_image));
        AppRun.click(dialogShowing("您确定要还车吗？").getWindow().getDecorView(), "确定");
        // After a confirmed return the control panel popup shows, and its lock button ends the
        // order; only after that does the rating view get its tag list.
        AppRun.waitFor(() -> car.controlPanel.isShowing());
        AppRun.tap(car.controlPanel.getContentView().findViewById(R.id.btn_lock_car));
        AppRun.waitFor(() -> car.evaluateList != null);// the rating view with its tags
        String order = AppRun.server().orderJson("g6");
        assertTrue(order, order.contains("\"status\":\"finished\"") && order.contains("\"door\":\"locked\""));
        RatingBar stars = (RatingBar) car.findViewById(R.id.rb_stars);
        // Setting five stars fills the flow layout with that rating's tags, and the wait for three
        // children makes sure they exist before the first one is clicked.
        stars.setRating(5);// the good trip's tags: 车辆整洁, 取还方便, 车况良好
        android.view.ViewGroup tags = (android.view.ViewGroup) car.findViewById(R.id.id_flowlayout);
        AppRun.waitFor(() -> tags.getChildCount() == 3);
        tags.getChildAt(0).performClick();
        AppRun.tap(car.findViewById(R.id.btn_commit));
        // peek leaves the intent in the queue so the next line can still take it.
        AppRun.waitFor(() -> shadowOf(car).peekNextStartedActivity() != null);
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(car).getNextStartedActivity().getComponent().getClassName());
        order = AppRun.server().orderJson("g6");
        assertTrue(order, order.contains("\"level\":5") && order.contains("车辆整洁"));
    }

    @Test
    public void aPostPaidRideIsPricedAtItsReturnAndSettled() {
        // A post-paid order's return leads to the settlement screen instead of the rating.
        VehicleControlActivity2 car = open("13012120005", "g8");
        AppRun.tap(car.findViewById(R.id.control_return_car_image));
        AppRun.click(dialogShowing("您确定要还车吗？").getWindow().getDecorView(), "确定");
        AppRun.waitFor(() -> car.controlPanel.isShowing());
        AppRun.tap(car.controlPanel.getContentView().findViewById(R.id.btn_lock_car));
        AppRun.waitFor(() -> shadowOf(car).peekNextStartedActivity() != null);
        Intent next = shadowOf(car).getNextStartedActivity();
        assertEquals(OrderDetailPayAfterActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailPayAfterActivity settlement = (OrderDetailPayAfterActivity) AppRun.follow(next);
        AppRun.waitFor(() -> settlement.payDetail != null);
        String order = AppRun.server().orderJson("g8");
        // The amount on the settlement screen must equal the amount the server stored for the
        // order, which is now in arrears.
        assertTrue(order, order.contains("\"status\":\"arrears\"")
                && order.contains("\"orderAmount\":\"" + settlement.payDetail.orderAmount + "\""));
        assertTrue(Double.parseDouble(settlement.payDetail.orderAmount) > 0);// the rent and insurance of the ride
    }

    @Test
    public void cancellingABookedOrderAsksTheReason() {
        VehicleControlActivity2 prepaid = open("13012120002", "g2");
        // The toolbar's right text becomes 取消订单 once the order has loaded, so it is waited on
        // before the tap.
        AppRun.waitFor(() -> "取消订单".equals(((android.widget.TextView) prepaid.findViewById(R.id.toolbar_right_tv)).getText().toString()));
        AppRun.tap(prepaid.findViewById(R.id.toolbar_right_tv));
        // The prepaid order's dialog states the cancel fee, here 0.00, while the post-paid one
        // below asks a plain question.
        AppRun.click(dialogShowing("取消订单需缴纳0.00元").getWindow().getDecorView(), "继续");
        // Row 1 with nothing typed, so the server's order then holds that row's reason text.
        chooseReason(prepaid, 1, null);
        AppRun.waitFor(() -> shadowOf(prepaid).peekNextStartedActivity() != null);
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(prepaid).getNextStartedActivity().getComponent().getClassName());
        String order = AppRun.server().orderJson("g2");
        assertTrue(order, order.contains("\"status\":\"cancelled\"") && order.contains("车辆距离太远"));

        VehicleControlActivity2 postPaid = open("13012120003", "g3");
        AppRun.waitFor(() -> "取消订单".equals(((android.widget.TextView) postPaid.findViewById(R.id.toolbar_right_tv)).getText().toString()));
        AppRun.tap(postPaid.findViewById(R.id.toolbar_right_tv));
        AppRun.click(dialogShowing("确定取消订单？").getWindow().getDecorView(), "继续");
        chooseReason(postPaid, 3, "临时有事");// 其他原因, typed
        AppRun.waitFor(() -> shadowOf(postPaid).peekNextStartedActivity() != null);
        order = AppRun.server().orderJson("g3");
        assertTrue(order, order.contains("\"status\":\"cancelled\"") && order.contains("临时有事"));
    }

    /**
     * Waits for the reasons dialog and its four rows and clicks a row by position through
     * performItemClick so the list's listener runs. When text is given it types it into the
     * other-reason field, then taps the confirm area.
     */
    static void chooseReason(VehicleControlActivity2 car, int row, String typed) {
        AppRun.waitFor(() -> car.reasonsDialog != null && car.reasonsDialog.isShowing());
        ListView reasons = car.reasonsDialog.findViewById(R.id.lv_reasons);
        AppRun.waitFor(() -> reasons.getChildCount() == 4);// three reasons and 其他原因
        reasons.performItemClick(reasons.getChildAt(row), row, row);
        if (typed != null) {
            ((android.widget.EditText) car.reasonsDialog.findViewById(R.id.et_others)).setText(typed);
        }
        AppRun.tap(car.reasonsDialog.findViewById(R.id.rl_sure));
    }
}
