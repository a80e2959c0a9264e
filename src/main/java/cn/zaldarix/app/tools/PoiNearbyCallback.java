/*
 * Receives a nearby POI search outcome: the found POIs, or a notice that none were found.
 */
package cn.zaldarix.app.tools;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public interface PoiNearbyCallback {
    public void onSearchResult(List<PoiInfo> poiInfoList);

    public void onSearchEmpty();
}
