package cn.zaldarix.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.divid.DividTimePayActivity;
import cn.zaldarix.app.activity.divid.DividTimePayActivityTest;
import cn.zaldarix.app.postpay.orderdetails.PostPayOrderDetailsActivityTest;
import cn.zaldarix.zhidao.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The post-pay settlement: the fees of a returned post-paid order, on to its detail and the cashier; not settled yet (ec00105). */
public class OrderDetailPayAfterActivityTest extends AppTestCase {

    @After
    public void dropOrders() {
        AppRun.server().dropOrders(PostPayOrderDetailsActivityTest.PHONE);
    }

    static OrderDetailPayAfterActivity settle(String orderId) {
        // as OrderStatusCallback2 starts it once the post-paid car is locked after its return
        return AppRun.launch(OrderDetailPayAfterActivity.class, new Intent().putExtra("orderId", orderId));
    }

    static void assertLeadsToTheDetail(OrderDetailPayAfterActivity a, String orderId) {
        AppRun.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("orderId"));
        assertTrue(detail.getBooleanExtra("isClear", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theFeesOfAReturnedOrderAndOneNotSettledYet() {
        AppRun.loginAs(PostPayOrderDetailsActivityTest.PHONE);
        String orderId = PostPayOrderDetailsActivityTest.book(60, true);

        // not returned yet: the server's ec00105 sends the user to the order detail
        OrderDetailPayAfterActivity early = settle(orderId);
        AppRun.waitFor(() -> "订单尚未结算，跳转到订单详情".equals(ShadowToast.getTextOfLatestToast()));
        assertLeadsToTheDetail(early, orderId);

        AppRun.server().setOrderStatus(orderId, "arrears");// as the return leaves a post-paid ride to be paid
        OrderDetailPayAfterActivity a = settle(orderId);
        RecyclerView items = (RecyclerView) a.findViewById(R.id.rv_fee_items);
        AppRun.waitFor(() -> a.payDetail != null && items.getChildCount() == 2);
        String amount = a.payDetail.orderAmount;
        assertTrue(amount, Double.parseDouble(amount) > 0);
        assertEquals(amount, ((TextView) a.findViewById(R.id.tv_order_amount)).getText().toString());
        assertEquals(amount, ((TextView) a.findViewById(R.id.tv_price_total)).getText().toString());// nothing paid yet
        assertTrue(AppRun.visibleText(items).contains("租车费用"));
        assertEquals(a.payDetail.orderNumber, ((TextView) a.findViewById(R.id.tv_order_number_value)).getText().toString());

        AppRun.tap(a.findViewById(R.id.tv_confirm));// on to the detail, where the fees are paid
        Intent detail = shadowOf(a).peekNextStartedActivity();
        assertLeadsToTheDetail(a, orderId);
        OrderDetailActivity d = (OrderDetailActivity) AppRun.follow(detail);
        AppRun.waitFor(() -> d.orderDetail != null);
        assertTrue(AppRun.visibleText(d).contains("欠费"));
        AppRun.tap(d.findViewById(R.id.tv_confirm));
        Intent cashier = shadowOf(d).getNextStartedActivity();
        assertEquals(DividTimePayActivity.class.getName(), cashier.getComponent().getClassName());

        // paid from the balance: the trip is rated, and the order is settled
        DividTimePayActivity pay = DividTimePayActivityTest.launch(cashier);
        DividTimePayActivityTest.payWith(pay, R.id.rl_balance_pay);
        AppRun.waitFor(() -> pay.findViewById(R.id.rb_stars) != null);// the rating view
        assertTrue(pay.findViewById(R.id.rb_stars) != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        OrderDetailActivity settled = OrderDetailActivityTest.open(orderId);
        assertEquals("已完成", OrderDetailActivityTest.text(settled, R.id.tv_order_status_value));
        assertFalse(AppRun.visibleText(settled).contains("欠费"));
    }
}
