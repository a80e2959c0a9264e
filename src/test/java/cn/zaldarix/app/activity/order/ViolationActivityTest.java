/*
 * Checks violations for one phone on three screens: the violation center's two tabs, the order
 * list's violations tab leading to the order detail, and one order's violation list leading to
 * each violation's detail. list waits until the fragment manager holds a fragment at the index
 * before casting it. tapRow taps a row's main view and returns the detail intent it starts, so a
 * test can launch that detail itself with the same extras. The paying path runs through the shared
 * cashier helpers, and each status is then read back from the server.
 */
package cn.zaldarix.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.WaitressActivity;
import cn.zaldarix.app.activity.divid.DividTimePayActivity;
import cn.zaldarix.app.activity.divid.DividTimePayActivityTest;
import cn.zaldarix.app.fragment.Base.BaseListFragment;
import cn.zaldarix.zhidao.R;

import java.util.Collections;

import org.junit.Test;

/** My violations (center tabs, one order's list) and a violation's detail: declared handled, paid, customer service. */
public class ViolationActivityTest extends AppTestCase {

    static final String PHONE = "13012120004";// ug4: violations v1 (no points, 100) and v2 (3 points) on order g5

    static BaseListFragment<?> list(android.support.v4.app.FragmentActivity a, int index) {
        // Fragments are added after launch, so without the wait get(index) could run on a list
        // that is still too short.
        AppRun.waitFor(() -> a.getSupportFragmentManager().getFragments().size() > index);
        return (BaseListFragment<?>) a.getSupportFragmentManager().getFragments().get(index);
    }

    /** Taps the row of the list as a user does; returns the detail screen's intent it starts. */
    static Intent tapRow(android.app.Activity a, BaseListFragment<?> f, int row) {
        RecyclerView rows = f.recyclerView;
        // Rows exist only once the adapter has bound them; waiting for more than row children
        // keeps getChildAt from returning null.
        AppRun.waitFor(() -> rows.getChildCount() > row);
        AppRun.tap(rows.getChildAt(row).findViewById(R.id.main));
        // The intent is only taken from the queue, not run; callers launch it when they need the
        // detail.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ViolationDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    @Test
    public void theCenterTabsListMyViolationsByRentType() {
        AppRun.loginAs(PHONE);
        // Each server answer is delayed by 300 ms, and the waits below poll until the lists are
        // filled.
        AppRun.server().setLatency(300);
        ViolationCenterActivity center = AppRun.launch(ViolationCenterActivity.class, new Intent());
        BaseListFragment<?> shortRent = list(center, 0);
        BaseListFragment<?> longRent = list(center, 1);
        // The long-rent tab shows its empty layout instead of rows, so its tip text is checked
        // rather than its items.
        AppRun.waitFor(() -> shortRent.items.size() == 2 && longRent.groundLayout.getVisibility() == View.VISIBLE);
        assertEquals(2, shortRent.items.size());
        assertEquals("恭喜您暂时没有违章记录...", longRent.tipView.getText().toString());// no store-rent violations
        Intent detail = tapRow(center, shortRent, 0);
        // A row from the short-rent tab passes type 1 to the detail.
        assertEquals(1, detail.getIntExtra("type", 0));
    }

    @Test
    public void anOrderWithViolationsIsListedAndItsDetailOpensThem() {
        AppRun.loginAs(PHONE);
        OrdersManageActivity orders = AppRun.launch(OrdersManageActivity.class, new Intent());// as Home's 订单 opens it
        // Waits until the second fragment exists before the pager is switched to it.
        AppRun.waitFor(() -> orders.getSupportFragmentManager().getFragments().size() > 1);
        orders.indicator.setCurrentItem(1);// 违章查询
        BaseListFragment<?> withViolations = list(orders, 1);
        AppRun.waitFor(() -> withViolations.items.size() == 1);
        assertEquals(1, withViolations.items.size());
        assertTrue(AppRun.visibleText(withViolations.recyclerView).contains("202611200005"));// g5
        AppRun.tap(withViolations.recyclerView.getChildAt(0).findViewById(R.id.main));
        // follow launches the activity the tap started and returns it, so the order detail's own
        // views can be checked.
        OrderDetailActivity detail = (OrderDetailActivity) AppRun.follow(orders);
        AppRun.waitFor(() -> detail.orderDetail != null);
        assertEquals("待处理", OrderDetailActivityTest.text(detail, R.id.tv_order_status_value));
        AppRun.tap(detail.findViewById(R.id.rl_order_status));
        Intent violations = shadowOf(detail).getNextStartedActivity();
        assertEquals(ViolationActivity.class.getName(), violations.getComponent().getClassName());
        assertEquals("g5", violations.getStringExtra("orderId"));
    }

    @Test
    public void aViolationIsDeclaredHandledOrPaid() {
        AppRun.loginAs(PHONE);
        AppRun.server().setLatency(300);
        Intent fromOrder = new Intent().putExtra("orderId", "g5").putExtra("rentType", "1");// the order detail's 违章 row
        ViolationActivity violations = AppRun.launch(ViolationActivity.class, fromOrder);
        BaseListFragment<?> f = list(violations, 0);
        AppRun.waitFor(() -> f.items.size() == 2);
        // Both detail intents are taken before either is launched, in row order: v1, then v2.
        Intent v1 = tapRow(violations, f, 0);
        Intent v2 = tapRow(violations, f, 1);

        ViolationDetailActivity points = AppRun.launch(ViolationDetailActivity.class, v2);// 3 points: not paid here
        // With points on the violation, the pay button asks to contact customer service instead of
        // going to the cashier.
        AppRun.tap(points.findViewById(R.id.bt_qujiao));
        AppRun.click(VehicleControlActivity2Test.dialogShowing("车管所").getWindow().getDecorView(), "联系客服");
        assertEquals(WaitressActivity.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, points.findViewById(R.id.bt_yijiao).getVisibility());
        AppRun.tap(points.findViewById(R.id.bt_yijiao));
        AppRun.click(VehicleControlActivity2Test.dialogShowing("自行去车管所").getWindow().getDecorView(), "确定");
        AppRun.waitFor(points::isFinishing);// CONFIRM_VIOLATION
        assertTrue(points.isFinishing());
        // The server's list for g5 is read directly to check that v2 is now in status "1".
        String now = AppRun.server().callAs(PHONE, ApiUrls.RENT_PECCANCY_URL, Collections.singletonMap("orderId", "g5")).toString();
        assertTrue(now, now.contains("\"peccancyId\":\"v2\"") && now.contains("\"status\":\"1\""));

        ViolationDetailActivity fine = AppRun.launch(ViolationDetailActivity.class, v1);
        AppRun.tap(fine.findViewById(R.id.bt_qujiao));
        // A fine without points goes straight to the cashier.
        Intent cashier = shadowOf(fine).getNextStartedActivity();
        assertEquals(DividTimePayActivity.class.getName(), cashier.getComponent().getClassName());
        DividTimePayActivity pay = DividTimePayActivityTest.launch(cashier);
        DividTimePayActivityTest.payWith(pay, R.id.rl_balance_pay);
        AppRun.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent back = shadowOf(pay).getNextStartedActivity();// the same order's list again
        assertEquals(ViolationActivity.class.getName(), back.getComponent().getClassName());
        now = AppRun.server().callAs(PHONE, ApiUrls.RENT_PECCANCY_URL, Collections.singletonMap("orderId", "g5")).toString();
        // After the balance payment the server lists the violation with status "3".
        assertTrue(now, now.contains("\"status\":\"3\""));
        ViolationActivity after = AppRun.launch(ViolationActivity.class, back);
        BaseListFragment<?> paid = list(after, 0);
        AppRun.waitFor(() -> paid.items.size() == 2);
        // Row 0 is v1 again, now paid, and its detail is opened from the reloaded list.
        ViolationDetailActivity settled = AppRun.launch(ViolationDetailActivity.class, tapRow(after, paid, 0));// v1, paid
        assertEquals(View.GONE, settled.findViewById(R.id.bt_yijiao).getVisibility());// nothing left to declare handled
    }
}
