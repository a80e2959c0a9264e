/*
 * Checks city choice across HomeActivity, CitiesActivity and CityListActivity. MyApplication's
 * static currentCity and lastLocation are reset before and after each test, so no test sees
 * another test's choice. The first test follows the located city onto home, opens the city list,
 * jumps through the side bar with touchS and picks a city by row. The other tests seed the
 * CacheStore entry for ApiUrls.CITY_LIST, or switch the shadow ConnectivityManager's network off
 * and on. This shows the list sorted by initial and served from the cache without a new request.
 */
package cn.zaldarix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.common.CityListActivity;
import cn.zaldarix.app.bean.City;
import cn.zaldarix.zhidao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Choosing the city: hot cities and the list by initial, the located city, the cache, the chosen city at home. */
public class CitiesActivityTest extends AppTestCase {

    @Before
    @After
    public void noCity() {
        // Replacing currentCity with a new LocatedCity clears any city chosen by an earlier test.
        MyApplication.currentCity = new MyApplication.LocatedCity();
        MyApplication.lastLocation = null;
    }

    @Test
    public void locatedCityShowsAtHomeAndAChosenCityReplacesIt() {
        HomeActivity home = AppRun.launch(HomeActivity.class, new Intent());
        // the location stand-in names 北京市: the home label and the app's current city
        assertTrue(AppRun.waitFor(() -> "北京市".equals(home.cityText.getText().toString())));
        assertEquals("北京市", MyApplication.currentCity.cityName);
        assertEquals(39.915, MyApplication.currentCity.latitude, 1e-6);

        AppRun.tap(home.findViewById(R.id.tv_city));
        CitiesActivity cities = (CitiesActivity) AppRun.follow(home);
        // Ready means two cities are loaded, one hot-city cell is in the grid and the located city
        // is in the header; checking only one of these could pass before the rest is laid out.
        assertTrue(AppRun.waitFor(() -> cities.cities.size() == 2 && cities.gridContainer.getChildCount() == 1
                && "北京市".equals(cities.cityTextView.getText().toString())));
        AppRun.print(cities);
        assertEquals("北京市", ((android.widget.TextView) cities.gridContainer.getChildAt(0)).getText());// hot
        // Section S maps to position 1: in the two-city list sorted by initial, 北京市 (B) sits at 0
        // and 上海市 (S) at 1.
        assertEquals(1, cities.cityAdapter.getPositionForSection('S'));// the side bar's letter S
        touchS(cities.findViewById(R.id.sidebar));
        assertEquals("上海市", ((City) cities.listView.getSelectedItem()).cityName);// its first city, past the header
        // performItemClick needs a row view, so one is built from the list's own adapter; position
        // 2 is the header at 0 plus 北京市 at 1, which leaves 上海市.
        cities.listView.performItemClick(cities.listView.getAdapter().getView(2, null, cities.listView), 2, 0);// row 0 is the header
        assertTrue(cities.isFinishing());
        assertEquals("310100", MyApplication.currentCity.cityId);

        HomeActivity back = AppRun.launch(HomeActivity.class, new Intent());
        // The new home screen shows the choice without any wait, so the label is taken from
        // MyApplication.currentCity during launch.
        assertEquals("上海市", back.cityText.getText().toString());
    }

    /** A finger on the side bar's S, the 19th of its 26 letters. */
    static void touchS(View bar) {
        // y aims at the centre of the 19th of 26 equal letter slots: for a bar 520 px high, 520 ×
        // 18.5 / 26 = 370, the middle of slot 18 (counting from 0), which spans 360 to 380.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 18.5f / 26, 0));
        // Lets queued work run without moving the clock, so the selection is in place before the
        // caller reads it.
        AppRun.advance(0);
    }

    @Test
    public void theUnreachableCityListsSideBarReachesTheFirstCityToo() {
        CityListActivity other = AppRun.launch(CityListActivity.class, new Intent());
        ListView list = (ListView) other.findViewById(R.id.listview);
        assertTrue(AppRun.waitFor(() -> list.getCount() == 3));// its header and the two cities
        touchS(other.findViewById(R.id.sidebar));
        assertEquals("上海市", ((City) list.getSelectedItem()).cityName);
    }

    @Test
    public void aListInAnotherOrderIsShownByInitial() {
        // The cache is seeded with 上海市 before 北京市, so the screen's own sorting becomes visible:
        // after ordering by initial, B comes before S.
        new lib.common.util.CacheStore(RuntimeEnvironment.getApplication()).put(ApiUrls.CITY_LIST,
                "[{\"cityId\":\"310100\",\"cityName\":\"上海市\",\"initial\":\"S\"},"
                        + "{\"cityId\":\"110100\",\"cityName\":\"北京市\",\"initial\":\"B\"}]");
        CitiesActivity cities = AppRun.launch(CitiesActivity.class, new Intent());
        assertTrue(AppRun.waitFor(() -> cities.cities.size() == 2));
        assertEquals("北京市", cities.cities.get(0).cityName);
        assertEquals(1, cities.cityAdapter.getPositionForSection('S'));
    }

    @Test
    public void listIsCachedAndServedOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Setting null active network info makes the app see no network; the original info is kept
        // so it can be restored before the online launch and at the end.
        shadowOf(cm).setActiveNetworkInfo(null);
        CitiesActivity offline = AppRun.launch(CitiesActivity.class, new Intent());
        // With no network and an empty cache nothing arrives, so a fixed 500 ms advance is used in
        // place of a wait on a condition that would never hold.
        AppRun.advance(500);
        assertEquals(0, offline.cities.size());// nothing cached yet: no list, the loading ends
        assertTrue(!offline.cacheManager.isShowing());

        shadowOf(cm).setActiveNetworkInfo(online);
        CitiesActivity first = AppRun.launch(CitiesActivity.class, new Intent());
        assertTrue(AppRun.waitFor(() -> first.cities.size() == 2 && first.gridContainer.getChildCount() == 1));
        // The request count after the online load is the baseline; the offline launch must leave
        // it unchanged, which proves the list came from the cache.
        int requests = AppRun.server().requestCount(ApiUrls.CITY_LIST);

        shadowOf(cm).setActiveNetworkInfo(null);
        CitiesActivity cached = AppRun.launch(CitiesActivity.class, new Intent());
        assertTrue(AppRun.waitFor(() -> cached.cities.size() == 2 && cached.gridContainer.getChildCount() == 1));
        assertEquals(requests, AppRun.server().requestCount(ApiUrls.CITY_LIST));
        shadowOf(cm).setActiveNetworkInfo(online);
    }
}
