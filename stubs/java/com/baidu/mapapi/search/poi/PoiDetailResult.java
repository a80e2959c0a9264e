// Stand-in for the Baidu search SDK's PoiDetailResult: the stand-in PoiSearch makes no detail searches, so none is ever filled.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    private String name;
    private String address;
    private String type;
    private LatLng location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public LatLng getLocation() {
        return location;
    }
}
