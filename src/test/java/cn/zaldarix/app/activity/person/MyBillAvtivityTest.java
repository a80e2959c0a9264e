/*
 * Moves money for one account through direct server calls, then checks how MyBillAvtivity, its
 * detail screens, BillDetailActivity and TradeDetailActivity show it. moveMoney asks for the
 * deposit back, withdraws 100.00 through withdraw and pays a new order from the balance. It
 * returns the order number the bill list must show. tapRow turns a text on screen into a tap on
 * its clickable row. The After hook drops the account's orders so that each test starts from the
 * same order state.
 */
package cn.zaldarix.app.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.BillDetailActivity;
import cn.zaldarix.app.activity.divid.DividTimePayActivityTest;
import cn.zaldarix.app.activity.order.OrderDetailActivity;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** The bills: the balance payments and the refunds/withdrawals the other jobs recorded, their details. */
public class MyBillAvtivityTest extends AppTestCase {

    static final String PHONE = "13213130004";// uw4, balance 300.00, deposit 500.00

    @After
    public void dropOrders() {
        AppRun.server().dropOrders(PHONE);
    }

    /** The deposit asked back, 100.00 withdrawn, an order of c3 paid from the balance: through the stand-in's own calls. */
    static String moveMoney() {
        // The calls run in order before any screen opens, so the bill list already holds the
        // refund, the withdrawal and the payment when it loads.
        AppRun.server().callAs(PHONE, ApiUrls.BAIL_REFUND, new HashMap<>());
        withdraw("100.00");
        // The order has to exist before paying because BALANCE_PAY_URL takes the orderId it
        // returns, while the list shows the orderNumber.
        JsonObject placed = DividTimePayActivityTest.placeOrder(PHONE, "c3", "s1", "ORDERRENT");
        Map<String, String> pay = new HashMap<>();
        pay.put("orderId", placed.get("orderId").getAsString());
        pay.put("consumType", "1");
        AppRun.server().callAs(PHONE, ApiUrls.BALANCE_PAY_URL, pay);
        return placed.get("orderNumber").getAsString();
    }

    /** Taps the list row that shows this text. */
    static void tapRow(Activity activity, String text) {
        // AppRun.find returns the view holding the text, usually a label inside the row. Climbing
        // parents stops at the first ancestor with a click listener, which is the row that reacts
        // to taps.
        View v = AppRun.find(activity.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        AppRun.tap(v);
    }

    @Test
    @Config(qualifiers = "w480dp-h1600dp")// both lists' rows on the screen
    public void theBillsListWhatTheBalanceAndDepositDidAndOpenTheirDetails() {
        String orderNumber = moveMoney();
        AppRun.loginAs(PHONE);
        MyBillAvtivity bill = AppRun.launch(MyBillAvtivity.class, new Intent());
        // Both texts are awaited because they come from different lists. The assertions below must
        // not run while one of the lists is still loading.
        AppRun.waitFor(() -> AppRun.visibleText(bill).contains(orderNumber) && AppRun.visibleText(bill).contains("余额提现"));
        String shown = AppRun.visibleText(bill);
        assertTrue(shown, shown.contains("比亚迪e5") && shown.contains(orderNumber));// the balance payment
        // The deposit refund shows the whole deposit and the withdrawal shows the 100.00 from
        // moveMoney, both as outgoing amounts.
        assertTrue(shown, shown.contains("保证金 | -¥500.00") && shown.contains("余额提现 | -¥100.00"));

        tapRow(bill, orderNumber);
        // Tapping the order row only records the start of OrderDetailActivity. The intent is
        // inspected, not followed, so the bill screen stays current for the next tap.
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());

        tapRow(bill, "保证金");
        // The deposit row, unlike the order row, is followed into the screen it opens, which must
        // be a WithDrawActivity showing the refund's progress.
        Activity refund = AppRun.follow(bill);
        assertTrue(refund instanceof WithDrawActivity);
        AppRun.waitFor(() -> AppRun.visibleText(refund).contains("已申请"));
        String detail = AppRun.visibleText(refund);
        assertTrue(detail, detail.contains("￥500.00") && detail.contains("预计需15个工作日"));
    }

    /** Asks to withdraw the money to the user's Alipay account, as WithdrawalsActivity sends it. */
    static void withdraw(String money) {
        // Type 2 with an account number and credentials is the form a withdrawal to Alipay takes.
        // callAs sends it as PHONE.
        Map<String, String> w = new HashMap<>();
        w.put("type", "2");
        w.put("money", money);
        w.put("accountNumber", "qian4@example.com");
        w.put("credentials", "110101199001011234");
        AppRun.server().callAs(PHONE, ApiUrls.WITHDRAW_URL, w);
    }

    @Test
    public void aWithdrawalsProgressAndTheTradeList() {
        // Withdrawing first places this withdrawal at the head of page 0 (10 rows). Its refundId
        // is then the tradeId BillDetailActivity needs.
        withdraw("20.00");
        Map<String, String> page = new HashMap<>();
        page.put("pageNum", "0");
        page.put("rows", "10");
        String tradeId = AppRun.server().callAs(PHONE, ApiUrls.WITHDRAW_LIST_URL, page)
                .getAsJsonArray().get(0).getAsJsonObject().get("refundId").getAsString();// the newest
        AppRun.loginAs(PHONE);

        BillDetailActivity trade = AppRun.launch(BillDetailActivity.class, new Intent().putExtra("tradeId", tradeId));
        AppRun.waitFor(() -> AppRun.visibleText(trade).contains("已申请"));
        String shown = AppRun.visibleText(trade);
        // The account appears masked, with its first three characters and its ending kept and the
        // middle replaced by asterisks.
        assertTrue(shown, shown.contains("¥20.00") && shown.contains("余额提现") && shown.contains("支付宝")
                && shown.contains("qia****.com"));

        TradeDetailActivity list = AppRun.launch(TradeDetailActivity.class, new Intent());
        AppRun.waitFor(() -> AppRun.visibleText(list).contains("￥20.00"));
        // The list is expected to show the refundDate the server recorded. The date is fetched
        // again with the same page form rather than fixed in the test.
        assertTrue(AppRun.visibleText(list).contains(AppRun.server().callAs(PHONE, ApiUrls.WITHDRAW_LIST_URL, page)
                .getAsJsonArray().get(0).getAsJsonObject().get("refundDate").getAsString()));
    }
}
