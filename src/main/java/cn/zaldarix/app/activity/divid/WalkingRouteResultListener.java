/*
 * Route plan listener that acts only on walking results. It draws the first returned route line as
 * a new overlay, registers that overlay as the map's marker click listener, and zooms to fit the
 * route. Transit and driving results are ignored.
 */
package cn.zaldarix.app.activity.divid;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import cn.zaldarix.app.views.overlay.RouteOverlay;

import lib.common.util.ToastUtils;

class WalkingRouteResultListener implements OnGetRoutePlanResultListener {
    final PayAfterMapActivity activity;

    WalkingRouteResultListener(PayAfterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // A null result, a not-found error or an empty route list each lead only to a toast.
        if (result == null || SearchResult.ERRORNO.RESULT_NOT_FOUND == result.error
                || result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
            ToastUtils.showToast(activity.getApplicationContext(), "未搜索到路线!");
        } else {
            // The new overlay replaces carAdapter, which the station and car list handlers remove
            // from the map before a new search.
            activity.carAdapter = new RouteOverlay(activity.baiduMap);
            activity.baiduMap.setOnMarkerClickListener(activity.carAdapter);
            activity.carAdapter.setRouteLine(result.getRouteLines().get(0));
            activity.carAdapter.addToMap();
            activity.carAdapter.zoomToSpan();
        }
    }

    /**
     * Transit results are not handled, and the method body is empty.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    /**
     * Driving results are not handled either, and this method body is empty too.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

    }
}
