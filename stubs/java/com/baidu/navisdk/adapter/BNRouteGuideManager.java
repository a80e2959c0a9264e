// Stand-in for the Baidu navigation SDK's BNRouteGuideManager: the stand-in guidance draws nothing and routes nowhere, so it accepts these calls.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class BNRouteGuideManager {
    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    /** The guidance view: an empty frame, as the stand-in draws no map. */
    public View onCreate(Activity activity, OnNavigationListener listener) {
        return new FrameLayout(activity);
    }

    public void showCustomizedLayer(boolean show) {
    }

    public void resetEndNodeInNavi(BNRoutePlanNode endNode) {
    }

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }
}
