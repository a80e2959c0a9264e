// Stand-in for the Baidu search SDK's RoutePlanSearch: plans a walk as one straight line from start to end, answered on the main looper to the listener set by then.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;

import java.util.Collections;

public class RoutePlanSearch {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteLine line = new WalkingRouteLine(RouteNode.location(option.from.location),
                RouteNode.location(option.to.location));
        final WalkingRouteResult result = new WalkingRouteResult(Collections.singletonList(line));
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
