/*
 * Launches HomeActivity through AppRun and checks its banner pager, the help overlay kept in
 * HomeActivity's static fields, and where each entry view leads. The entry test taps each view in
 * turn, takes the started intent, follows it to the new screen and prints it. Server latency is
 * raised during that test so screens lay out before their data arrives. Logged out, the order
 * entry goes to LoginActivity with OrdersManageActivity named in its target extra, and no password
 * dialog is built.
 */
package cn.zaldarix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.discount.DiscountActivity2;
import cn.zaldarix.app.activity.divid.DividTimeMapActivity2;
import cn.zaldarix.app.activity.divid.DividTimeRentalActivity2;
import cn.zaldarix.app.activity.login.LoginActivity;
import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.activity.person.MimeActivity;
import cn.zaldarix.zhidao.R;

import org.junit.Test;

/** The home dashboard: banners, the first-use help overlay and the entries to every job. */
public class HomeActivityTest extends AppTestCase {

    @Test
    public void bannersAndHelpOverlayOnFirstUse() {
        HomeActivity home = AppRun.launch(HomeActivity.class, new Intent());
        ViewPager ads = (ViewPager) home.findViewById(R.id.vp_ad);
        AppRun.waitFor(() -> ads.getAdapter().getCount() == 3);
        assertEquals(3, ads.getAdapter().getCount());// the banner files in assets/ads
        // The denominator label shows the banner count as text, matching the pager's three pages.
        assertEquals("3", home.denominatorText.getText().toString());

        // On first use the overlay is attached to the static root layout; tapping iv_help11 turns
        // it to page 1 and tapping iv_sure detaches it, so a null parent means the overlay is
        // closed.
        assertSame(HomeActivity.rootLayout, HomeActivity.helpView.getParent());
        AppRun.tap(HomeActivity.helpView.findViewById(R.id.iv_help11));
        assertEquals(1, HomeActivity.helpViewPager.getCurrentItem());
        AppRun.tap(HomeActivity.helpView.findViewById(R.id.iv_sure));
        assertNull(HomeActivity.helpView.getParent());

        // shown once only
        home = AppRun.launch(HomeActivity.class, new Intent());
        // Since helpView is static, a null parent after the second launch shows that the overlay
        // was not attached again.
        assertNull(HomeActivity.helpView.getParent());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        HomeActivity home = AppRun.launch(HomeActivity.class, new Intent());
        Object[][] entries = {
                {R.id.bt_wyzc, DividTimeRentalActivity2.class},// 我要租车
                {R.id.book, DividTimeRentalActivity2.class},
                {R.id.taocan, DiscountActivity2.class},
                {R.id.use, DividTimeMapActivity2.class},
                {R.id.order, LoginActivity.class},// logged out: log in first
                {R.id.me, MimeActivity.class},
                {R.id.tv_city, CitiesActivity.class}};
        AppRun.server().setLatency(300);// the lists lay out before their answers, as on a phone
        // Each tap's intent is taken off with getNextStartedActivity, so one entry's start cannot
        // be read as the next entry's.
        for (Object[] entry : entries) {
            AppRun.tap(home.findViewById((Integer) entry[0]));
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            Activity screen = AppRun.follow(intent);
            AppRun.print(screen);
            // A screen that is not finishing stayed up after being launched from its entry's
            // intent.
            assertFalse(screen.isFinishing());
        }
        AppRun.server().setLatency(0);
        // With every start already taken, a leftover intent would mean some entry started more
        // than one screen.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertNull(login);
    }

    @Test
    public void loggedOutHomeAsksNoPasswordChange() {
        HomeActivity home = AppRun.launch(HomeActivity.class, new Intent());
        assertTrue(AppRun.waitFor(() -> home.orderId != null));// the current-order answer, after which the nag is decided
        assertNull(home.passwordDialog);
    }

    @Test
    public void ordersNeedALogin() {
        HomeActivity home = AppRun.launch(HomeActivity.class, new Intent());
        AppRun.tap(home.findViewById(R.id.order));
        Intent login = shadowOf(home).getNextStartedActivity();
        // The login intent carries OrdersManageActivity's class name in its target extra, the
        // order entry's destination.
        assertEquals(OrdersManageActivity.class.getName(), login.getStringExtra("target"));
    }
}
