/*
 * Handles the reply to the map data request. On success, the isBook flag decides whether the
 * response is parsed into carList or storeList, and markers are redrawn only when that list is
 * non-empty. On error code ec00043 it clears drawn markers, the marker list and any cluster
 * manager, then refreshes zoom.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.DivideCarBean;
import cn.zaldarix.app.bean.StoreInMapBean;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.JsonUtils;
import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class DividMapCallback extends ApiCallback {
    final DividTimeMapActivity2 activity;

    DividMapCallback(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.requestingInfo = true;

        Logger.debug(DividTimeMapActivity2.TAG6, response);
        boolean gotSome = false;
        if (activity.isBook == false) {
            activity.carList = JsonUtils.parseArray(response, DivideCarBean[].class);
            // An unparsable or empty response leaves gotSome false, so updateCarMarkers is skipped
            // and the markers already on the map stay.
            gotSome = activity.carList != null && activity.carList.size() > 0;
        } else {
            Logger.debug(DividTimeMapActivity2.TAG6, "......................................................");
            activity.storeList = JsonUtils.parseArray(response, StoreInMapBean[].class);
            gotSome = activity.storeList != null && activity.storeList.size() > 0;
        }

        if (gotSome) {
            activity.updateCarMarkers();
        }
    }

    @Override
    public void onError(String error_code, String msg) {
        activity.requestingInfo = true;
        // Any other error code leaves the map as it is; only requestingInfo changes.
        if ("ec00043".equals(error_code)) {
            activity.clearMarkers();
            activity.markers.clear();
            if (activity.clusterManager != null)
                activity.clusterManager.clear();

            activity.refreshZoom();
            if (!StringUtils.isEmpty(msg))
                ToastUtils.showToastLong(activity.getApplicationContext(), msg);
        }
    }
}
