// Stand-in for the Baidu search SDK's PoiSearch: the places the app's server stand-in knows (its stations, stores and places; asked at "/place/search" under the system property api.base, as the app's ApiUrls) whose name, or a place's kind, holds the keyword, in the city or within the radius; one page of them, answered on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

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
        // Asks the app's server at api.base, not Baidu's place service, and returns true even when
        // that request later fails.
        answer("keyword=" + encode(option.keyword) + "&city=" + encode(option.city), option.pageNum, option.pageCapacity);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        answer("keyword=" + encode(option.keyword) + "&latitude=" + option.location.latitude + "&longitude="
                + option.location.longitude + "&radius=" + option.radius, option.pageNum, option.pageCapacity);
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /** Asks off the main thread, as the SDK does; nothing found (or no answer) is RESULT_NOT_FOUND. */
    private void answer(final String form, final int pageNum, final int pageCapacity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PoiInfo> found = places(form);
                // Paging happens here, after every match has been fetched; for example, pageNum 1
                // with capacity 10 keeps matches 10 to 19.
                int from = Math.min(found.size(), pageNum * pageCapacity);
                int to = Math.min(found.size(), (pageNum + 1) * pageCapacity);
                final PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, to)));
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetPoiResult(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static List<PoiInfo> places(String form) {
        List<PoiInfo> pois = new ArrayList<>();
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("api.base", "http://127.0.0.1:8080")
                    + "/place/search").openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            JSONArray data;
            try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
                data = new JSONObject(in.useDelimiter("\\A").next()).optJSONArray("data");
            }
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject place = data.getJSONObject(i);
                PoiInfo poi = new PoiInfo();
                poi.name = place.getString("name");
                poi.address = place.getString("address");
                poi.city = place.getString("city");
                poi.location = new LatLng(place.getDouble("latitude"), place.getDouble("longitude"));
                pois.add(poi);
            }
        } catch (IOException | JSONException e) {
            // no answer: nothing found
        }
        return pois;
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
