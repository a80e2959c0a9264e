/*
 * Receives a city POI search outcome. Both methods get the searched keyword back, so one callback
 * can serve several searches.
 */
package cn.zaldarix.app.tools;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public interface PoiCitySearchCallback {
    public void onSearchResult(String key, List<PoiInfo> poiList);

    public void onSearchEmpty(String key);
}
