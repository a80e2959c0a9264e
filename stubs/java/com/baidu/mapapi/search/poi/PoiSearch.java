// Stand-in for the Baidu search SDK's PoiSearch: answers from the query, on the main looper, with one POI named by the keyword on page 0 (at the centre for a nearby search, at the device position, system properties location.lat/lng, for a city search).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        LatLng position = new LatLng(Double.parseDouble(System.getProperty("location.lat", "39.915")),
                Double.parseDouble(System.getProperty("location.lng", "116.404")));
        answer(option.keyword, option.city, option.city + option.keyword, position, option.pageNum);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        answer(option.keyword, null, option.location.toString(), option.location, option.pageNum);
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private void answer(String keyword, String city, String address, LatLng location, int pageNum) {
        List<PoiInfo> pois = new ArrayList<>();
        if (pageNum == 0 && keyword != null && !keyword.isEmpty()) {
            PoiInfo poi = new PoiInfo();
            poi.name = keyword;
            poi.address = address;
            poi.city = city;
            poi.location = location;
            pois.add(poi);
        }
        final PoiResult result = new PoiResult(pois);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
