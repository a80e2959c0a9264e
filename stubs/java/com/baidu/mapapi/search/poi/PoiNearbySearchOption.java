// Stand-in for the Baidu search SDK's PoiNearbySearchOption: a keyword search around a point.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    String keyword;
    LatLng location;
    int pageNum;

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** The stand-in's one POI lies at the centre, inside any radius. */
    public PoiNearbySearchOption radius(int radius) {
        return this;
    }

    public PoiNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /** The stand-in answers at most one POI, so any capacity holds it. */
    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        return this;
    }
}
