/*
 * Works the deposit screen for two phones. One without a deposit pays 500.00 from a 600.00 balance
 * at the cashier, after which the screen shows the deposit and the refund button. One with a
 * deposit asks for a refund four times: declined, refused while an order is open, accepted, then
 * refused as a repeat. dialog returns the newest showing dialog's decor view so buttons can be
 * clicked by their text, and the After hook removes the refund phone's orders.
 */
package cn.zaldarix.app.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.divid.DividTimePayActivity;
import cn.zaldarix.app.activity.divid.DividTimePayActivityTest;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.zhidao.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The deposit: what is paid and due, paying it at the cashier, asking for it back. */
public class BailActivityTest extends AppTestCase {

    static final String REFUNDER = "13213130005";// uw5, deposit 500.00 paid

    @After
    public void dropOrders() {
        AppRun.server().dropOrders(REFUNDER);
    }

    static BailActivity open(String phone) {
        AppRun.loginAs(phone);
        BailActivity bail = AppRun.launch(BailActivity.class, new Intent());
        // needPay is set once the deposit answer is in, so the texts are read only after it.
        AppRun.waitFor(() -> bail.needPay != null);
        return bail;
    }

    static String text(BailActivity bail, int id) {
        return ((TextView) bail.findViewById(id)).getText().toString();
    }

    static View dialog() {
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void anUnpaidDepositIsPaidFromTheBalanceAtTheCashier() {
        BailActivity bail = open("13213130006");// uw6, balance 600.00, no deposit
        assertEquals("￥0.00", text(bail, R.id.tv_bail));
        // The button text depends on the state: 充值 with no deposit, 退款 once it is paid.
        assertEquals("充值", text(bail, R.id.tv_value));
        assertEquals("您尚未缴纳保证金，可在App内缴纳", text(bail, R.id.tv_info));
        AppRun.tap(bail.findViewById(R.id.tv_value));
        // The cashier gets the order as a JSON string extra; peek leaves the intent in place for
        // follow to launch.
        String order = shadowOf(bail).peekNextStartedActivity().getStringExtra("order");
        assertTrue(order, order.contains("\"orderType\":8") && order.contains("\"needPay\":\"500.00\""));
        DividTimePayActivity pay = (DividTimePayActivity) AppRun.follow(bail);
        AppRun.waitFor(() -> AppRun.visibleText(pay).contains("500.00"));
        AppRun.tap(pay.findViewById(R.id.rl_balance_pay));
        AppRun.tap(pay.findViewById(R.id.btn_commit));
        // Paying from the balance finishes the cashier, and reopening the deposit screen reads the
        // new state from the server.
        AppRun.waitFor(pay::isFinishing);
        assertTrue(pay.isFinishing());

        BailActivity again = open("13213130006");
        assertEquals("￥500.00", text(again, R.id.tv_bail));
        assertEquals("退款", text(again, R.id.tv_value));
        assertEquals("您的保证金已在App内缴纳，可在此申请退还", text(again, R.id.tv_info));
        // The 600.00 balance minus the 500.00 deposit leaves 100.00.
        assertTrue(AppRun.server().userJson("13213130006").contains("\"avaliableFund\":\"100.00\""));
    }

    @Test
    public void aRefundIsAskedOnceAndNotWhileAnOrderIsOpen() {
        BailActivity bail = open(REFUNDER);
        assertEquals("￥500.00", text(bail, R.id.tv_bail));
        AppRun.tap(bail.findViewById(R.id.tv_value));// 退款: asks first
        // Declining with 暂不 must send no refund request, so the count is compared before and
        // after.
        int before = AppRun.server().requestCount(ApiUrls.BAIL_REFUND);
        AppRun.click(dialog(), "暂不");
        assertEquals(before, AppRun.server().requestCount(ApiUrls.BAIL_REFUND));

        // With an unpaid order placed, confirming sends one refund request, and its refusal dialog
        // leads on to the order list.
        placeOrder();
        int asked = AppRun.server().requestCount(ApiUrls.BAIL_REFUND);
        AppRun.tap(bail.findViewById(R.id.tv_value));
        AppRun.click(dialog(), "确定");// ec00061: the open orders
        AppRun.waitFor(() -> AppRun.visibleText(dialog()).contains("未完成的订单"));
        assertEquals(asked + 1, AppRun.server().requestCount(ApiUrls.BAIL_REFUND));
        AppRun.click(dialog(), "确定");
        assertEquals(OrdersManageActivity.class.getName(), shadowOf(bail).getNextStartedActivity().getComponent().getClassName());
        // Drops the orders here as well, so the next refund is asked with none open.
        AppRun.server().dropOrders(REFUNDER);

        AppRun.tap(bail.findViewById(R.id.tv_value));
        AppRun.click(dialog(), "确定");// asked: the notice with the hotline
        AppRun.waitFor(() -> AppRun.visibleText(dialog()).contains("如有疑问请联系客服"));
        AppRun.click(dialog(), "确定");

        AppRun.tap(bail.findViewById(R.id.tv_value));
        // The accepted refund is remembered by the server, so a third try is refused with a toast.
        AppRun.click(dialog(), "确定");// ec00064: asked already
        AppRun.waitFor(() -> "保证金退款申请已提交，请勿重复申请".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保证金退款申请已提交，请勿重复申请", ShadowToast.getTextOfLatestToast());
    }

    /** An unpaid order of c1 for an hour, as the booking submit places it. */
    static void placeOrder() {
        // Uses the cashier test's helper with the refund phone so the order is placed the same way
        // as there.
        DividTimePayActivityTest.placeOrder(REFUNDER, "c1", "s1", "ORDERRENT");
    }
}
