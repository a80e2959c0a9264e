// Stand-in for the Baidu search SDK's PoiResult: the POIs of one search page; RESULT_NOT_FOUND when there are none.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> pois;

    PoiResult(List<PoiInfo> pois) {
        this.pois = pois;
        if (pois.isEmpty()) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public int getTotalPoiNum() {
        return pois.size();
    }

    public int getTotalPageNum() {
        return pois.isEmpty() ? 0 : 1;
    }
}
