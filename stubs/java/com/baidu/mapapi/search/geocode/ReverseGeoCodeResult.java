// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: names the queried coordinates ("39.915000,116.404000") with one POI there, in the device's city (system property location.city).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private final AddressComponent addressDetail = new AddressComponent();
    private final List<PoiInfo> poiList = new ArrayList<>();

    ReverseGeoCodeResult(LatLng location) {
        this.location = location;
        addressDetail.city = System.getProperty("location.city", "北京市");
        addressDetail.district = "";
        PoiInfo poi = new PoiInfo();
        poi.name = getAddress();
        poi.address = getAddress();
        poi.city = addressDetail.city;
        poi.location = location;
        poiList.add(poi);
    }

    /**
     * Gives the coordinates as text, not a street address as the SDK does, and the district and
     * business circle stay empty.
     */
    public String getAddress() {
        return location.toString();
    }

    public LatLng getLocation() {
        return location;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public String getBusinessCircle() {
        return "";
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public static class AddressComponent {
        public String city;
        public String district;
    }
}
