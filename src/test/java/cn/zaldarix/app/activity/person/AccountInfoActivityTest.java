/*
 * Opens the account screen for a phone with a name extra, waits for the funds, then checks the
 * shown amounts and where each row leads. With a balance the balance row opens the balance screen;
 * without one it still asks BALANCE_DETAIL but nothing is started and the screen stays. The
 * withdraw intent carries the bare available amount and the name given at launch.
 */
package cn.zaldarix.app.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.balance.BalanceActivity;
import cn.zaldarix.zhidao.R;

import org.junit.Test;

/** My account: the available and frozen funds, and the ways on to recharge, withdraw, the deposit and the bills. */
public class AccountInfoActivityTest extends AppTestCase {

    static AccountInfoActivity open(String phone, String name) {
        AppRun.loginAs(phone);
        AccountInfoActivity info = AppRun.launch(AccountInfoActivity.class, new Intent().putExtra("name", name));
        // availableFunds is set once the account answer is in, so the texts are read only after
        // that.
        AppRun.waitFor(() -> info.availableFunds != null);
        return info;
    }

    static String text(AccountInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFundsAndLeadsOnToRechargeWithdrawDepositAndBills() {
        AccountInfoActivity info = open("13213130001", "钱一");// uw1, balance 120.00
        // Amounts are shown with a ￥ sign and two decimals, while the withdraw extra below gets
        // the bare 120.00.
        assertEquals("￥120.00", text(info, R.id.tv_money_can_get_value));
        assertEquals("￥0.00", text(info, R.id.tv_money_cannot_get_value));

        AppRun.tap(info.findViewById(R.id.balance_ll));// BALANCE_DETAIL: a balance to top up
        // The balance row asks the server before it starts anything, so the start is waited for
        // rather than read at once.
        AppRun.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(BalanceActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        AppRun.tap(info.findViewById(R.id.tv_getout_money));
        Intent withdraw = shadowOf(info).getNextStartedActivity();
        assertEquals(WithdrawalsActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("120.00", withdraw.getStringExtra("availableFunds"));
        assertEquals("钱一", withdraw.getStringExtra("name"));

        AppRun.tap(info.findViewById(R.id.ll_bail));
        assertEquals(BailActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        AppRun.tap(info.findViewById(R.id.tv_trade_detail));
        assertEquals(MyBillAvtivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        AppRun.tap(info.findViewById(R.id.tv_add_money));
        assertEquals(AccountAddMoneyActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutABalanceTheBalanceRowStaysHere() {
        AccountInfoActivity info = open("13213130003", "钱三");// uw3, balance 0.00
        assertEquals("￥0.00", text(info, R.id.tv_money_can_get_value));
        // Counted before the tap so the wait below ends once this tap's request has been made.
        int asked = AppRun.server().requestCount(cn.zaldarix.app.ApiUrls.BALANCE_DETAIL);
        AppRun.tap(info.findViewById(R.id.balance_ll));
        AppRun.waitFor(() -> AppRun.server().requestCount(cn.zaldarix.app.ApiUrls.BALANCE_DETAIL) > asked);
        // Advances 300 ms past the request so a start that would follow its answer has had time,
        // then checks that none was queued.
        AppRun.advance(300);
        assertTrue(shadowOf(info).peekNextStartedActivity() == null);
        assertFalse(info.isFinishing());
    }
}
