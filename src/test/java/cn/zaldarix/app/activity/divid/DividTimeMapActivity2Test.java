package cn.zaldarix.app.activity.divid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.bean.CarListToMap;
import cn.zaldarix.zhidao.R;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The car and store map: markers around the located position, the car card, the filter's empty answer. */
public class DividTimeMapActivity2Test extends AppTestCase {

    @Test
    public void carsAroundMeShowOnTheMapAndOpenTheirCard() {
        HomeActivity home = FreshStart.home();
        AppRun.tap(home.findViewById(R.id.use));// no filter extra: a time-share map
        DividTimeMapActivity2 map = (DividTimeMapActivity2) AppRun.follow(home);
        map.onWindowFocusChanged(true);// shown: the first locate
        AppRun.waitFor(() -> map.carList != null);
        assertEquals(3, map.carList.size());// the seed's cars within reach of the located position
        AppRun.advance(2000);// zoomed to 14: c1 and c3 (25 m apart) share a cluster marker

        MapView mapView = (MapView) map.findViewById(R.id.mapview);
        LatLng pair = new LatLng(39.94085, 116.3553);
        for (int zoom = 15; zoom <= 17; zoom += 2) {// a cluster tap zooms in: 15, then 17
            map.handler.removeMessages(100);
            tapMap(mapView, pair);
            AppRun.advance(1000);
            assertEquals(zoom, (int) mapView.getMap().getMapStatus().zoom);
        }
        tapMap(mapView, pair);// at 17 the pair shows as a pager of cards
        AppRun.advance(1000);
        String pager = AppRun.visibleText(mapView);
        assertTrue(pager, pager.contains("比亚迪e5") && pager.contains("北汽EV160") && pager.contains("1/2"));
        tapMap(mapView, new LatLng(39.9089, 116.4601));// c2, alone
        View card = map.bottomView;
        assertTrue(AppRun.visibleText(card), AppRun.visibleText(card).contains("大众朗逸"));
        assertTrue(AppRun.visibleText(card).contains("国贸站"));
        AppRun.tap(card);
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(DivideCarDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("c2", detail.getStringExtra("carId"));
    }

    @Test
    public void theFilterReloadsAndANothingFoundShowsTheEmptyNotice() {
        FreshStart.home();
        CarListToMap filter = new CarListToMap();// as the list's map button hands it on
        filter.setType("3");
        filter.setOrderChargeType("0");
        DividTimeMapActivity2 map = AppRun.launch(DividTimeMapActivity2.class, new Intent().putExtra("filter", filter));
        map.onWindowFocusChanged(true);
        AppRun.waitFor(() -> map.carList != null);
        assertEquals(3, map.carList.size());
        AppRun.advance(2000);// settled: the map centre is taken

        AppRun.tap(map.findViewById(R.id.cb_filter));
        View popup = shadowOf(map.getApplication()).getLatestPopupWindow().getContentView();
        ((CheckBox) popup.findViewById(R.id.cb_economic)).setChecked(true);// 经济型: only the EV160
        AppRun.tap(popup.findViewById(R.id.tv_sure));
        AppRun.waitFor(() -> map.carList.size() == 1);
        assertEquals("c1", map.carList.get(0).carId);

        int asked = AppRun.server().requestCount(ApiUrls.CAR_MAP);
        AppRun.tap(map.findViewById(R.id.cb_filter));
        popup = shadowOf(map.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_min_price)).setText("100");// a range needs both ends
        AppRun.tap(popup.findViewById(R.id.tv_sure));
        assertEquals("价格区间输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, AppRun.server().requestCount(ApiUrls.CAR_MAP));

        ((EditText) popup.findViewById(R.id.et_max_price)).setText("200");
        AppRun.tap(popup.findViewById(R.id.tv_sure));
        AppRun.waitFor(() -> "附近没有可租车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("附近没有可租车辆", ShadowToast.getTextOfLatestToast());// ec00043
    }

    @Test
    public void storesWithTheirCarTypesAndTheDistrictList() {
        FreshStart.home();
        CarListToMap filter = new CarListToMap();// as the store list's map button hands it on
        filter.setType("3");
        filter.setOrderChargeType("0");
        filter.setBook(true);
        DividTimeMapActivity2 map = AppRun.launch(DividTimeMapActivity2.class, new Intent().putExtra("filter", filter));
        map.onWindowFocusChanged(true);
        AppRun.waitFor(() -> map.storeList != null && map.markers.size() == 2);
        assertEquals(2, map.markers.size());// 西直门门店 and 国贸门店, each its count of car types
        AppRun.advance(2000);

        MapView mapView = (MapView) map.findViewById(R.id.mapview);
        tapMap(mapView, new LatLng(39.9402, 116.3530));
        String card = AppRun.visibleText(mapView);
        assertTrue(card, card.contains("大众朗逸"));// the first of 西直门门店's two car types
        assertTrue(card, card.contains("1/2"));

        AppRun.tap(map.findViewById(R.id.rl_zone));
        AppRun.waitFor(() -> map.districts.size() == 2);
        assertEquals("朝阳区", map.districts.get(1).districtName);// the located city's districts
    }

    /** A finger's tap on the map at this position. */
    static void tapMap(MapView mapView, LatLng at) {
        Point p = mapView.getMap().getProjection().toScreenLocation(at);
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
        AppRun.advance(100);
    }
}
