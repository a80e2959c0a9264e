/*
 * Nearby-search callback for loading more POIs. Each reply, empty or not, advances the activity's
 * poiSearchIndex and then calls onNearbyFinished. Only a non-empty reply appends results to
 * searchResults.
 */
package cn.zaldarix.app.activity.divid;

import com.baidu.mapapi.search.core.PoiInfo;

import cn.zaldarix.app.tools.PoiNearbyCallback;

import java.util.List;

class PoiLoadMoreListener implements PoiNearbyCallback {
    final DividTimeMapActivity2 activity;

    PoiLoadMoreListener(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResult(List<PoiInfo> poiInfoList) {
        activity.poiSearchIndex++;
        activity.searchResults.addAll(poiInfoList);
        activity.onNearbyFinished();
    }

    @Override
    public void onSearchEmpty() {
        activity.poiSearchIndex++;
        activity.onNearbyFinished();
    }
}
