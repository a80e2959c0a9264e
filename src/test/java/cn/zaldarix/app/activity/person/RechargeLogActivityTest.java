/*
 * Opens the recharge screen and waits until its toolbar menu holds the detail action. It then
 * triggers that action and checks that the RechargeLogActivity it starts lists a recharge amount
 * and its time.
 */
package cn.zaldarix.app.activity.person;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.zhidao.R;

import org.junit.Test;

/** The recharge log, from the recharge screen's toolbar action. */
public class RechargeLogActivityTest extends AppTestCase {

    @Test
    public void theRechargeScreensActionListsTheRecharges() {
        AppRun.loginAs("13213130001");
        AccountAddMoneyActivity add = AppRun.launch(AccountAddMoneyActivity.class, new Intent());
        Toolbar toolbar = (Toolbar) add.findViewById(R.id.toolbar);
        // The menu is filled after launch, and performing the action before the item exists would
        // start nothing.
        AppRun.waitFor(() -> toolbar.getMenu().findItem(R.id.action_add_money_detail) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_add_money_detail, 0);
        RechargeLogActivity log = (RechargeLogActivity) AppRun.awaitNext(add);
        // Advancing the clock lets the log's data load before its text is read.
        AppRun.advance(100);
        String shown = AppRun.visibleText(log);
        assertTrue(shown, shown.contains("5000.00") && shown.contains("2015-06-30 18:30:00"));
    }
}
