/*
 * Receives the outcome of one city keyword search and reports either the POI list or an empty
 * notice, along with the searched keyword. It then destroys the PoiSearch it was given, so each
 * listener serves a single search. searchInCity in MapHelper creates the PoiSearch and this
 * listener together.
 */
package cn.zaldarix.app.tools;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.List;

import lib.common.util.Logger;

final class CitySearchListener implements OnGetPoiSearchResultListener {
    final PoiCitySearchCallback callback;
    final String keyword;
    final PoiSearch poiSearch;

    CitySearchListener(PoiCitySearchCallback callback, String keyword, PoiSearch poiSearch) {
        this.callback = callback;
        this.keyword = keyword;
        this.poiSearch = poiSearch;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        Logger.debug(MapHelper.TAG, "PoiResult : " + poiResult.toString());
        // Only NO_ERROR with at least one POI reaches onSearchResult. Any other error code, or a
        // successful search with zero POIs, falls through to onSearchEmpty below.
        if (poiResult.error == ERRORNO.NO_ERROR) {
            poiResult.getTotalPageNum();// 获取总页数
            List<PoiInfo> poiList = poiResult.getAllPoi();// 存放所有的poi结果
            if (poiResult.getTotalPoiNum() <= 0) {
                Logger.debug(MapHelper.TAG, "当前检索出来到 数据量为0");
            } else {
                callback.onSearchResult(keyword, poiList);
                // Destroyed only after the callback has run. The early return keeps the destroy
                // call below from running a second time.
                poiSearch.destroy();
                return;
            }
        }
        Logger.debug(MapHelper.TAG, "当前检索没有任何内容");
        callback.onSearchEmpty(keyword);
        poiSearch.destroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        Logger.debug(MapHelper.TAG, "poiDetailResult : " + poiDetailResult.toString());
    }
}
