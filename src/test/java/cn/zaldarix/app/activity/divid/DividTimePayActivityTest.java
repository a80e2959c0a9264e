/*
 * Drives the cashier, DividTimePayActivity, for orders placed on the test server as one user.
 * openCashier logs in, posts a submit-order form through placeOrder, turns the reply into a
 * DividOrderBean, and sets orderType and isShowEvaluate. launch then opens the cashier with the
 * bean as JSON and waits until a new pay-info request is seen and 300 ms more have passed. payWith
 * picks a channel and taps commit. The tests cover failed Alipay and UnionPay attempts, the
 * balance refusing and then paying, a cancelled order and the rating after a settlement. The
 * @After method drops the user's orders so one test's orders do not reach the next.
 */
package cn.zaldarix.app.activity.divid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.app.bean.DividOrderBean;
import cn.zaldarix.zhidao.R;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lib.common.util.JsonUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cashier: channels, Alipay and UnionPay (their stand-ins answer unpaid), the balance, a cancelled order. */
public class DividTimePayActivityTest extends AppTestCase {

    /**
     * The balance test expects this account's fund to drop by exactly the 20.00 it pays.
     */
    static final String PHONE = "13211110001";// up1, balance 100.00

    @After
    public void dropOrders() {
        AppRun.server().dropOrders(PHONE);
    }

    /** Places an order as the booking submit does (c2 for an hour) and opens the cashier as the booking hands it on. */
    static DividTimePayActivity openCashier(String itemIds) {
        // The defaults are orderType 1 and no rating after payment.
        return openCashier(itemIds, 1, false);
    }

    static DividTimePayActivity openCashier(String itemIds, int orderType, boolean evaluate) {
        AppRun.loginAs(PHONE);
        JsonObject placed = placeOrder(PHONE, "c2", "s2", itemIds);
        DividOrderBean bean = JsonUtils.fromJson(placed.toString(), DividOrderBean.class);
        // Overwrites whatever orderType the submit reply carried; the rating test passes 9.
        bean.orderType = orderType;// 1 as CheckOrderCallback sets it
        bean.isShowEvaluate = evaluate;
        return launch(new Intent().putExtra("newOrder", true).putExtra("order", JsonUtils.toJson(bean)));
    }

    /** An unpaid order of the car at the station for an hour from in 10 minutes, as the booking submit places it. */
    public static JsonObject placeOrder(String phone, String carId, String stationId, String itemIds) {
        // Times are to the minute: pick-up is 600000 ms (10 min) after now and return 4200000 ms
        // (70 min) after now, a one-hour span. For example, now 10:00:30 gives 10:10 and 11:10.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = System.currentTimeMillis();
        Map<String, String> form = new HashMap<>();
        form.put("carId", carId);
        form.put("pickStationId", stationId);
        form.put("pickCarDate", f.format(new Date(now + 600000)));
        form.put("returnCarDate", f.format(new Date(now + 4200000)));
        form.put("itemIds", itemIds);
        form.put("type", "1");
        return AppRun.server().callAs(phone, ApiUrls.SUBMIT_ORDER_URL, form).getAsJsonObject();
    }

    /** The cashier as the intent opens it, once its channels have answered. */
    public static DividTimePayActivity launch(Intent cashier) {
        // Counted before launch, so the wait below needs a new pay-info request and not one left
        // by an earlier cashier.
        int asked = AppRun.server().requestCount(ApiUrls.PAY_INFO_URL);
        DividTimePayActivity pay = AppRun.launch(DividTimePayActivity.class, cashier);
        AppRun.waitFor(() -> AppRun.server().requestCount(ApiUrls.PAY_INFO_URL) > asked);
        // A wall-clock deadline: polling goes on until 300 ms after the request was seen, giving
        // the reply time to reach the views.
        long answered = System.currentTimeMillis() + 300;// the channels' answer on the looper
        AppRun.waitFor(() -> System.currentTimeMillis() > answered);
        return pay;
    }

    public static void payWith(DividTimePayActivity pay, int channel) {
        // channel is a view id such as R.id.rl_alipay, and it is selected before commit.
        AppRun.tap(pay.findViewById(channel));
        AppRun.tap(pay.findViewById(R.id.btn_commit));
    }

    @Test
    public void alipayAndUnionPayAnswerUnpaidAndTheBalanceRefusesWhatItDoesNotCover() {
        DividTimePayActivity pay = openCashier("ORDERRENT,ORDERDEPOSIT");// 20 + 500
        assertEquals("￥520.00", ((android.widget.TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_alipay).getVisibility());// channels 1, 2 and 10
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_unionpay).getVisibility());

        payWith(pay, R.id.rl_alipay);// the keys, the signed order string, PayTask: cancelled
        AppRun.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A key longer than 100 characters shows that the pay info used by the Alipay attempt was
        // filled in.
        assertTrue(pay.payInfo.privateKey.length() > 100);
        assertFalse(pay.isFinishing());

        payWith(pay, R.id.rl_unionpay);// the tn, UPPayAssistEx: cancel, then the fail dialog
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付失败"));
        assertTrue(AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付失败"));
        ShadowDialog.getLatestDialog().dismiss();

        payWith(pay, R.id.rl_balance_pay);// 100.00 does not cover 520.00
        AppRun.waitFor(() -> "账户余额不足，请选择其他支付方式".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账户余额不足，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // After all three failed attempts the server still holds the order as unpaid.
        assertTrue(AppRun.server().orderJson(pay.order.orderId).contains("\"status\":\"unpaid\""));
    }

    @Test
    public void theBalancePaysAnOrderItCoversAndGoesOnToTheOrderDetail() {
        DividTimePayActivity pay = openCashier("ORDERRENT");// 20.00
        pay.onBackPressed();// 是否放弃本次支付? 取消 stays
        AppRun.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertFalse(pay.isFinishing());
        // Read before payment so that the fund difference can be checked afterwards.
        String before = AppRun.server().userJson(PHONE);
        payWith(pay, R.id.rl_balance_pay);
        AppRun.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(pay.order.orderId, detail.getStringExtra("orderId"));
        assertTrue(pay.isFinishing());
        String order = AppRun.server().orderJson(pay.order.orderId);
        assertTrue(order, order.contains("\"status\":\"paid\"") && order.contains("\"needPay\":\"0.00\""));
        double was = fund(before);
        double now = fund(AppRun.server().userJson(PHONE));
        // The 20.00 rent comes out of the balance, within 0.001.
        assertEquals(was - 20, now, 0.001);
    }

    /**
     * Parses the user JSON and reads the field spelled avaliableFund as a double.
     */
    static double fund(String userJson) {
        return new com.google.gson.Gson().fromJson(userJson, JsonObject.class).get("avaliableFund").getAsDouble();
    }

    @Test
    public void aCancelledOrderIsNotPaidAndShowsTheOrder() {
        DividTimePayActivity pay = openCashier("ORDERRENT");
        // Cancelled on the server after the cashier opened, so the order shown at commit is stale.
        AppRun.server().setOrderStatus(pay.order.orderId, "cancelled");
        payWith(pay, R.id.rl_alipay);// ec00030
        // The toast and the jump to the order detail come only after the server's answer, so the
        // test waits for the started activity.
        AppRun.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("您的订单已经取消", ShadowToast.getTextOfLatestToast());
        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void afterPayingASettlementTheTripIsRatedWithStarsAndTags() {
        // orderType 9 with evaluate true makes the cashier show its rating view once payment
        // succeeds.
        DividTimePayActivity pay = openCashier("ORDERRENT", 9, true);// a post-paid settlement, rated after paying
        payWith(pay, R.id.rl_balance_pay);
        AppRun.waitFor(() -> pay.evaluateList != null);
        View rating = pay.findViewById(R.id.rb_stars);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        ((android.widget.RatingBar) rating).setRating(5);
        View root = pay.findViewById(R.id.prl_root_pay);
        String tags = AppRun.visibleText(root);
        assertTrue(tags, tags.contains("车辆整洁") && tags.contains("取还方便") && !tags.contains("车辆故障"));// level 5 only
        ((View) AppRun.find(root, "车辆整洁").getParent()).performClick();
        // The rating view has its own btn_commit; looking it up from the rating bar's parent picks
        // that one, not the cashier's.
        AppRun.tap(((View) rating.getParent()).findViewById(R.id.btn_commit));// the rating view's own button
        AppRun.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        String order = AppRun.server().orderJson(pay.order.orderId);
        // The saved rating must carry level 5 and content that starts with the chosen tag.
        assertTrue(order, order.contains("\"rating\":{\"level\":5,\"content\":\"车辆整洁"));
    }
}
