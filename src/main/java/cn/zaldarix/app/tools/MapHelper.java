/*
 * Static helpers over the Baidu map SDK: centering and zooming a BaiduMap, adding markers, hiding
 * zoom controls, formatting distance text, and starting POI searches and reverse geocoding. Each
 * search builds its own search object plus a listener class, and results reach the caller later
 * through a callback interface rather than a return value. Nearby searches without a keyword
 * rotate through nearbyKeywords using a shared static index.
 */
package cn.zaldarix.app.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lib.common.util.Logger;
import lib.common.util.StringUtils;

public class MapHelper {
    /**
     * Log tag shared by the listeners in this package.
     */
    static final Object TAG = "BaiduMapHelper";
    /**
     * Replaced on each accepted setZoom call; only its zoom is set.
     */
    public static MapStatus mapStatus = null;
    private static int poiPageIndex = 0;
    private static List<PoiInfo> poiList = new ArrayList<PoiInfo>();
    /**
     * Shared by all callers and advanced before use, so the first keyword-less nearby search uses
     * nearbyKeywords[1], not [0].
     */
    private static int keywordIndex = 0;
    public static final String[] searchKeywords = new String[]{"交通设施", "房地产", "宾馆"};
    public static final String[] nearbyKeywords = new String[]{"购物中心", "交通设施", "饭店", "旅游景点"};

    /**
     * 地图中心移动到指定位置
     *
     * @param baiduMap  : 百度地图
     * @param latitude  : 纬度
     * @param longitude : 经度
     */
    public static void centerMap(BaiduMap baiduMap, double latitude, double longitude) {
        // Only positive coordinates are accepted; anything else is logged and the map is left
        // unmoved.
        if (latitude <= 0 || longitude <= 0) {
            Logger.debug(TAG, "centerPoint() param : latitude or longitude is smaller than 0.");
            return;
        }
        LatLng point = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(point).build());
        if (baiduMap != null && mapStatusUpdate != null) {
            baiduMap.animateMapStatus(mapStatusUpdate);
        } else {
            Logger.debug(TAG, "centerPoint param : mBaiduMap is null");
        }
    }

    /**
     * 设置地图缩放级别
     *
     * @param zoom 缩放级别
     */
    public static void setZoom(BaiduMap baiduMap, float zoom) {
        // Accepts only a zoom strictly between 2 and 19. For example, 2 and 19 themselves are
        // rejected and logged.
        if (baiduMap == null || zoom <= 2 || zoom >= 19) {
            Logger.error(TAG, "mBaiduMap is null or status is err; mBaiduMap = " + baiduMap + ", status = " + zoom);
            return;
        }
        mapStatus = new MapStatus.Builder().zoom(zoom).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * 添加覆盖物
     *
     * @param baiduMap     : 百度地图
     * @param latitude     : 纬度
     * @param longitude    : 经度
     * @param drawableId   : 标记图标
     * @param extraContent : 附加信息
     * @return : 覆盖物
     */
    public static Marker addMarker(BaiduMap baiduMap, double latitude, double longitude, int drawableId, Bundle extraContent) {
        // The marker is anchored at its bottom center (0.5, 1), so the icon's bottom edge sits on
        // the point.
        LatLng latLng = new LatLng(latitude, longitude);
        // 覆盖物
        Marker marker = null;
        // icon
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(drawableId);
        // options
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(bitmapDescriptor);
        markerOptions.isPerspective();
        markerOptions.anchor(0.5f, 1f);
        markerOptions.flat(true);
        // Added hidden, so the caller must make the returned marker visible before it shows.
        markerOptions.visible(false);
        markerOptions.zIndex(9);
        // add Marker
        if (baiduMap != null && markerOptions != null) {
            // Returns null when baiduMap is null. Extra data is attached only when a bundle is
            // given.
            marker = (Marker) baiduMap.addOverlay(markerOptions);
            if (extraContent != null) {
                marker.setExtraInfo(extraContent);
            }
        }
        return marker;
    }

    /**
     * 根据传入的位置信息进行附近地理搜索
     *
     * @param callback : PoiNearbyCallback 搜索结果的显示
     * @param latLng   : 地理坐标信息实例
     * @param keyword  : 搜索的关键字
     */
    public static void searchNearby(LatLng latLng, String keyword, PoiNearbyCallback callback) {
        // With a null latLng no search is sent and the callback is never called.
        PoiSearch poiSearch = PoiSearch.newInstance();
        OnGetPoiSearchResultListener listener = new NearbyPoiListener(callback);
        poiSearch.setOnGetPoiSearchResultListener(listener);
        if (latLng != null) {
            Logger.debug(TAG, "附近检索: 经纬度: " + latLng.latitude + "," + latLng.longitude);
            PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
            poiNearbySearchOption.location(latLng);
            // An empty keyword uses the next rotating category with a 1000 m radius and at most 5
            // results. A given keyword searches 5000 m with up to 20 results. Both cases request
            // only page 0.
            boolean isAutoSearch = StringUtils.isEmpty(keyword);
            if (isAutoSearch) {
                keywordIndex++;
                // Wraps at the array length. With four entries, index 3 is followed by 4, which
                // resets to 0.
                keywordIndex = keywordIndex >= nearbyKeywords.length ? 0 : keywordIndex;
                Logger.debug(TAG, "关键字:" + nearbyKeywords[keywordIndex]);
                poiNearbySearchOption.keyword(nearbyKeywords[keywordIndex]);
                poiNearbySearchOption.radius(1000);// 检索半径，单位是米
                poiNearbySearchOption.pageNum(0);// 分页编号
                poiNearbySearchOption.pageCapacity(5);// 设置每页返回多少Poi结果
            } else {
                poiNearbySearchOption.keyword(keyword);
                poiNearbySearchOption.radius(5000);
                poiNearbySearchOption.pageNum(0);
                poiNearbySearchOption.pageCapacity(20);// 设置每页返回多少Poi结果
            }
            poiSearch.searchNearby(poiNearbySearchOption);
        }
    }

    /**
     * 按城市搜索
     *
     * @param cityName : 城市名称
     * @param keyword  : 搜索关键词名称
     */
    public static void searchInCity(String cityName, String keyword, PoiCitySearchCallback callback) {
        // The listener is handed this PoiSearch so it can destroy it when the single result
        // arrives. Only page 0, with up to 10 results, is requested.
        PoiSearch poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new CitySearchListener(callback, keyword, poiSearch));
        PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
        poiCitySearchOption.keyword(keyword);// 搜索的关键字
        poiCitySearchOption.city(cityName);// 搜索的城市
        poiCitySearchOption.pageNum(0);// 分页编号
        poiCitySearchOption.pageCapacity(10);// 设置每页返回多少Poi结果
        poiSearch.searchInCity(poiCitySearchOption);
    }

    /**
     * 反向地理编码查询
     *
     * @param location : 经纬度
     */
    public static void reverseGeoCode(LatLng location, ReverseGeoCodeCallback callback) {
        // location is handed back with both the result and the no-result callback.
        // The listener destroys this GeoCoder after its single result.
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener(callback, location, geoCoder));
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(location);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * 隐藏地图缩放比例控制器
     *
     * @param baseView
     */
    public static void hideZoomControls(MapView baseView) {
        // Walks only the direct children of the map view and hides the first ZoomControls found;
        // if there is none, nothing changes.
        int count = baseView.getChildCount();
        View view = null;
        for (int i = 0; i < count; i++) {
            view = baseView.getChildAt(i);
            if (view instanceof ZoomControls) {
                view.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * 计算并返回2个经纬度位置之间的距离文字, 单位 : 米或公里
     *
     * @param slat
     * @param slon
     * @param elat
     * @param elon
     */
    public static String formatDistance(double slat, double slon, double elat, double elon) {
        // Any non-positive coordinate gives an empty string instead of a distance.
        if (slat <= 0 || slon <= 0 || elat <= 0 || elon <= 0) {
            return "";
        }
        double distance = DistanceUtil.getDistance(new LatLng(slat, slon), new LatLng(elat, elon));
        DecimalFormat df = new DecimalFormat("0.00");
        boolean isKm = false;
        Logger.debug(TAG, "计算出来的2个经纬度之间的距离: " + distance);
        // Above 1000 metres the value is shown in kilometres. For example, 1500 m becomes "1.50"
        // with the kilometre label, while exactly 1000 m stays "1000.00" in metres.
        if (distance > 1000) {
            distance /= 1000;
            isKm = true;
        }
        StringBuilder sb = new StringBuilder(df.format(distance));
        // A negative distance is replaced by a fixed zero-metre string.
        if (distance >= 0) {
            sb.append(isKm ? "公里" : "米");
        } else {
            sb = new StringBuilder("0.0米");
        }
        return sb.toString();
    }
}
