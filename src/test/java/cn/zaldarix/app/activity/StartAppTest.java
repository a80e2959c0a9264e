/*
 * Runs SplashActivity twice with the launcher intent and prints each screen it reaches. The first
 * run goes through GuideActivity to HomeActivity, and the second goes straight to HomeActivity.
 * The SYSTEM_TIME request count is taken before the first run: it must rise by one then and not
 * again, and the preference user_first_date_after_three must become non-empty. DeviceEdgeEffect is
 * installed so the over-scroll at the guide's last page behaves as it does on a device.
 */
package cn.zaldarix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.DeviceEdgeEffect;
import cn.zaldarix.zhidao.R;

import lib.common.util.SharedPrefs;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The start command (README): the launcher screen against the backend stand-in, followed to the
 * home screen, printing each screen reached with its visible text.
 */
@Config(shadows = DeviceEdgeEffect.class)
public class StartAppTest extends AppTestCase {

    @Test
    public void firstRunGoesThroughGuideToHomeLaterRunsStraightHome() {
        System.out.println("== first run");
        int timeRequests = AppRun.server().requestCount(ApiUrls.SYSTEM_TIME);
        Activity splash = AppRun.launch(SplashActivity.class, launcherIntent());
        AppRun.print(splash);
        Activity guide = AppRun.awaitNext(splash);
        assertTrue(guide instanceof GuideActivity);
        AppRun.print(guide);
        // the first launch reported the server date and remembered it
        Activity started = splash;
        assertTrue(AppRun.waitFor(() ->
                !SharedPrefs.getString(started, "user_first_date_after_three", "").isEmpty()));
        assertEquals(timeRequests + 1, AppRun.server().requestCount(ApiUrls.SYSTEM_TIME));

        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumping to the last page without animation leaves only the swipe past it to test.
        pager.setCurrentItem(2, false);
        swipeLeft(pager);// past the last page
        Activity home = AppRun.awaitNext(guide);
        assertTrue(home instanceof HomeActivity);
        AppRun.print(home);

        System.out.println("== later run");
        splash = AppRun.launch(SplashActivity.class, launcherIntent());
        AppRun.print(splash);
        home = AppRun.awaitNext(splash);
        assertTrue(home instanceof HomeActivity);
        AppRun.print(home);
        assertEquals(timeRequests + 1, AppRun.server().requestCount(ApiUrls.SYSTEM_TIME));
    }

    static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** A finger drag from right to left across the pager. */
    static void swipeLeft(ViewPager pager) {
        // All events share one down time and are stamped 10 ms apart.
        long t = SystemClock.uptimeMillis();
        float y = 100;
        float x = 300;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 30 px take x from 300 to 0 over 100 ms, a leftward drag across the pager.
        for (int i = 1; i <= 10; i++) {
            x -= 30;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event at 120 ms ends the drag where the last move left it, at x = 0.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y, 0));
    }
}
