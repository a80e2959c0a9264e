/*
 * Draws a walking route on the activity's Baidu map when route search succeeds. The first route
 * line becomes a RouteOverlay, stored as carAdapter, set as the map's marker click listener, added
 * and zoomed to fit. MapPopupDismissListener later removes it. Transit and driving results are
 * ignored.
 */
package cn.zaldarix.app.activity.divid;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import cn.zaldarix.app.views.map.RouteOverlay;
import lib.common.util.ToastUtils;

class RoutePlanResultListener implements OnGetRoutePlanResultListener {
    final PayAfterMapActivity activity;

    RoutePlanResultListener(PayAfterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (result != null && SearchResult.ERRORNO.NO_ERROR == result.error
                && result.getRouteLines() != null && !result.getRouteLines().isEmpty()) {
            // A new overlay replaces the activity's carAdapter each time a route is found.
            activity.carAdapter = new RouteOverlay(activity.baiduMap);
            activity.baiduMap.setOnMarkerClickListener(activity.carAdapter);
            // Only the first returned route line is drawn, even when several come back.
            activity.carAdapter.setData(result.getRouteLines().get(0));
            activity.carAdapter.addToMap();
            // Zooming runs after addToMap, so the span covers the overlay just added.
            activity.carAdapter.zoomToSpan();

        } else {
            // A null result, any search error or an empty route list shows the no-route toast.
            ToastUtils.show(activity.getApplicationContext(), "未搜索到路线!");
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }
}
