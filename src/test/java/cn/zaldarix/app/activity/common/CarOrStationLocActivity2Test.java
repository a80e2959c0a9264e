package cn.zaldarix.app.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.zhidao.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shows a station on the map with its address; "go there" plans a route and opens the guidance. */
public class CarOrStationLocActivity2Test extends AppTestCase {

    /** As the car detail screens open it for their pick-up station. */
    static Intent showStation(String latitude, String longitude) {
        return new Intent().putExtra("type", "1").putExtra("latitude", latitude).putExtra("longitude", longitude)
                .putExtra("pickCarAddress", "北京市西城区西直门外大街1号").putExtra("stationType", "0");
    }

    @Before
    public void phoneWithStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);// navigation keeps its data there
    }

    @Test
    public void aStationWithItsAddressAndTheRouteToIt() {
        CarOrStationLocActivity2 loc = AppRun.launch(CarOrStationLocActivity2.class, showStation("39.9405", "116.3555"));
        loc.onWindowFocusChanged(true);// shown: locate, then the target and its address
        AppRun.waitFor(() -> loc.nearbyAddress != null);
        assertEquals("39.940500,116.355500", loc.nearbyAddress);// the geocode stand-in names the point
        assertTrue(AppRun.visibleText(loc).contains("取车门店"));
        AppRun.waitFor(() -> loc.naviReady);
        AppRun.tap(loc.findViewById(R.id.rl_go_there));
        NaviGuideActivity guide = (NaviGuideActivity) AppRun.awaitNext(loc);
        assertEquals(39.9405, guide.endLocation.getLatitude(), 1e-9);
        assertFalse(guide.isFinishing());
    }

    @Test
    public void noRouteToWhereIStand() {
        CarOrStationLocActivity2 loc = AppRun.launch(CarOrStationLocActivity2.class, showStation("39.915", "116.404"));
        loc.onWindowFocusChanged(true);
        AppRun.waitFor(() -> loc.nearbyAddress != null && loc.naviReady);
        AppRun.tap(loc.findViewById(R.id.rl_go_there));
        assertEquals("距离太近,算路失败!", ShadowToast.getTextOfLatestToast());
        AppRun.advance(500);
        assertNull(shadowOf(loc).getNextStartedActivity());
    }
}
