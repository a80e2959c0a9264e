package cn.zaldarix.app.activity.divid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.zhidao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The post-pay station map: the located city's stations, the walk to the nearest, its cars, on to booking. */
public class PayAfterMapActivityTest extends AppTestCase {

    @Test
    public void nearestStationItsWalkAndItsCarsLeadToBooking() {
        AppRun.loginAs("13900000000");// a post-pay user
        HomeActivity home = FreshStart.home();
        AppRun.waitFor(() -> postPaid(home));// the user's charge type has arrived
        AppRun.tap(home.findViewById(R.id.bt_wyzc));
        PayAfterMapActivity map = (PayAfterMapActivity) AppRun.follow(home);
        AppRun.waitFor(() -> map.stations != null);
        assertEquals("110100", map.cityInfo.cityId);// the located city
        assertEquals(2, map.stations.size());
        AppRun.tap(map.findViewById(R.id.btn_find));// the nearest station with cars
        AppRun.waitFor(() -> map.carLists != null);
        assertEquals("c2", map.carLists.get(0).carId);// 国贸站 (4.8 km) is nearer than 西直门站 (5 km)
        assertNotNull(map.carAdapter);// the walking route drawn to it
        PopupWindow cars = shadowOf(map.getApplication()).getLatestPopupWindow();
        String shown = AppRun.visibleText(cars.getContentView());
        assertTrue(shown, shown.contains("国贸站"));

        RecyclerView list = (RecyclerView) cars.getContentView().findViewById(R.id.my_recycler);
        AppRun.advance(100);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        AppRun.tap(list.getChildAt(0));
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(DivideCarDetailActivity2PayAfter.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("businessType"));
    }

    @Test
    public void aCityNotServedIsSaid() {
        System.setProperty("location.lat", "23.129");// the phone is in Guangzhou
        System.setProperty("location.lng", "113.264");
        System.setProperty("location.city", "广州市");
        try {
            AppRun.loginAs("13900000000");
                HomeActivity home = FreshStart.home();
            AppRun.waitFor(() -> postPaid(home));
            AppRun.tap(home.findViewById(R.id.bt_wyzc));
            PayAfterMapActivity map = (PayAfterMapActivity) AppRun.follow(home);
            AppRun.waitFor(() -> ShadowToast.showedToast("ec00042:您所在的城市即将开通，敬请期待"));
            assertTrue(ShadowToast.showedToast("ec00042:您所在的城市即将开通，敬请期待"));
            assertNull(map.stations);
        } finally {
            System.clearProperty("location.lat");
            System.clearProperty("location.lng");
            System.clearProperty("location.city");
        }
    }

    /** Home has the user's charge type "1" (post-paid) from USER_INFO, as its 我要租车 reads it. */
    private static boolean postPaid(HomeActivity home) {
        try {
            java.lang.reflect.Field chargeType = HomeActivity.class.getDeclaredField("chargeType");
            chargeType.setAccessible(true);
            return "1".equals(chargeType.get(home));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
