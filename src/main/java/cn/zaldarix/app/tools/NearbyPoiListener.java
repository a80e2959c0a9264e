/*
 * Turns a nearby POI search result into exactly one callback call. onSearchResult gets the POI
 * list when the search succeeded with at least one POI; every other case calls onSearchEmpty.
 * Detail results are only logged and never reach the callback.
 */
package cn.zaldarix.app.tools;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.List;

import lib.common.util.Logger;

final class NearbyPoiListener implements OnGetPoiSearchResultListener {
    final PoiNearbyCallback callback;

    NearbyPoiListener(PoiNearbyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Empty cases are: a null result, RESULT_NOT_FOUND, NO_ERROR with zero POIs, and any other
        // error code in the last branch. So every branch calls exactly one callback method.
        if (poiResult == null || poiResult.error == ERRORNO.RESULT_NOT_FOUND) {
            Logger.debug(MapHelper.TAG, "当前检索没有任何内容");
            callback.onSearchEmpty();
        } else if (poiResult.error == ERRORNO.NO_ERROR) {
            poiResult.getTotalPageNum();// 获取总页数
            List<PoiInfo> poiList = poiResult.getAllPoi();// 存放所有的poi结果
            if (poiResult.getTotalPoiNum() <= 0) {
                Logger.debug(MapHelper.TAG, "当前检索出来到 数据量为0");
                callback.onSearchEmpty();
            } else {
                callback.onSearchResult(poiList);
            }
        } else {
            callback.onSearchEmpty();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        // Logs the detail result's address, name, type and coordinates for debugging.
        Logger.debug(MapHelper.TAG, "-----------位置检索,附近检索,poiDetailResult---------------");
        Logger.debug(MapHelper.TAG, poiDetailResult.getAddress());
        Logger.debug(MapHelper.TAG, poiDetailResult.getName());
        Logger.debug(MapHelper.TAG, poiDetailResult.getType());
        Logger.debug(MapHelper.TAG, poiDetailResult.getLocation().latitude + ", " + poiDetailResult.getLocation().longitude);
        Logger.debug(MapHelper.TAG, "-----------位置检索,附近检索,poiDetailResult---------------");
    }
}
