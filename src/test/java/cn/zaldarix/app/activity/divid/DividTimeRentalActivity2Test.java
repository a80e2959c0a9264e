/*
 * Tests the car list, DividTimeRentalActivity2, reached from the map, from home and from a filter
 * intent. A 300 ms server latency lets the list lay out before its data arrives, and the @After
 * method puts it back to 0 so later tests run undelayed. The tests check the order under 综合 and
 * under the price sort, and that a pull-down refresh sends exactly one new RENTAL_CAR_LIST
 * request. They also check that switching back to the map hands on the filter with the located
 * latitude, and the warning texts for no matching cars and for a city not served.
 */
package cn.zaldarix.app.activity.divid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.bean.CarListToMap;
import cn.zaldarix.zhidao.R;

import org.junit.After;
import org.junit.Test;

/** The car list and the store car-type list: sort, refresh, paging, warnings, the map switch. */
public class DividTimeRentalActivity2Test extends AppTestCase {

    @After
    public void noLatency() {
        AppRun.server().setLatency(0);
    }

    @Test
    public void theMapSwitchesToTheCarListWhichSortsPagesAndSwitchesBack() {
        HomeActivity home = FreshStart.home();
        AppRun.tap(home.findViewById(R.id.use));
        DividTimeMapActivity2 map = (DividTimeMapActivity2) AppRun.follow(home);
        map.onWindowFocusChanged(true);
        AppRun.waitFor(() -> map.carList != null);
        // Set after the map has loaded, so only the list's requests are delayed.
        AppRun.server().setLatency(300);// the list lays out before its answer, as on a phone
        AppRun.tap(AppRun.find(map.getWindow().getDecorView(), "车辆列表"));
        DividTimeRentalActivity2 list = (DividTimeRentalActivity2) AppRun.follow(map);
        AppRun.waitFor(() -> list.dividCars != null);
        assertEquals("c2", list.dividCars.get(0).carId);// 综合: nearest first
        assertEquals(3, list.dividCars.size());
        assertTrue(list.loadingMore);// a short page is the last: no load-more follows

        AppRun.tap(list.findViewById(R.id.cb_colligate));
        PopupWindow sort = shadowOf(list.getApplication()).getLatestPopupWindow();
        AppRun.tap(sort.getContentView().findViewById(R.id.prl_price));
        // A null currentRequest means no request is in flight; together with three cars, the
        // re-sorted page has arrived.
        AppRun.waitFor(() -> list.currentRequest == null && list.dividCars.size() == 3);
        assertEquals("c1", list.dividCars.get(0).carId);// cheapest first

        // Counted before the refresh so that exactly one more request can be expected.
        int before = AppRun.server().requestCount(ApiUrls.RENTAL_CAR_LIST);
        list.onRefresh();// pulled down
        AppRun.waitFor(() -> list.currentRequest == null);
        assertEquals(before + 1, AppRun.server().requestCount(ApiUrls.RENTAL_CAR_LIST));
        assertEquals(3, list.dividCars.size());

        AppRun.tap(AppRun.find(list.getWindow().getDecorView(), "地图"));
        Intent back = shadowOf(list).getNextStartedActivity();
        assertEquals(DividTimeMapActivity2.class.getName(), back.getComponent().getClassName());
        // The filter handed back keeps latitude 39.915, the position the map located.
        assertEquals("39.915", ((CarListToMap) back.getSerializableExtra("filter")).getaLatitude());
    }

    @Test
    public void homeOpensTheListAtTheLocatedPosition() {
        HomeActivity home = FreshStart.home();
        AppRun.server().setLatency(300);
        AppRun.tap(home.findViewById(R.id.bt_wyzc));// a time-share user with no running order
        DividTimeRentalActivity2 list = (DividTimeRentalActivity2) AppRun.follow(home);
        AppRun.waitFor(() -> list.dividCars != null);
        assertEquals(3, list.dividCars.size());
        assertEquals("c2", list.dividCars.get(0).carId);// nearest to the home's fix
    }

    @Test
    public void warningsForNoCarsAndCitiesNotServed() {
        AppRun.server().setLatency(300);
        CarListToMap filter = new CarListToMap();// as the map hands it on
        filter.setOrderChargeType("0");
        filter.setType("3");
        filter.setaLatitude("39.915");
        filter.setaLongitude("116.404");
        // A minimum price of 100 alone leaves no car, which brings up the no-car warning.
        filter.setMinPrice("100");
        DividTimeRentalActivity2 list = AppRun.launch(DividTimeRentalActivity2.class,
                new Intent().putExtra("returnFilter", filter));
        AppRun.waitFor(() -> list.warningTitle.getVisibility() == android.view.View.VISIBLE);
        assertEquals("亲，对不起，未能找到可租车辆...", list.warningTitle.getText().toString());// ec00043

        // The same filter object is reused for a second launch, with the price bound cleared so
        // only the location and the book flag differ.
        filter.setMinPrice("");
        filter.setaLatitude("23.129");// Guangzhou: no city served
        filter.setaLongitude("113.264");
        // With book set, the same activity serves the store car-type list.
        filter.setBook(true);
        DividTimeRentalActivity2 stores = AppRun.launch(DividTimeRentalActivity2.class,
                new Intent().putExtra("returnFilter", filter));
        AppRun.waitFor(() -> stores.openCityText.getVisibility() == android.view.View.VISIBLE);
        assertEquals("您所在的城市尚不支持此业务...", stores.warningTitle.getText().toString());// ec00084
        assertTrue(stores.openCityText.getText().toString().contains("即将开通"));
    }
}
