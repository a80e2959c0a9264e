/*
 * Handles the first location update for a LocationHelper: it reports success or failure to the
 * helper's callback, then stops and unregisters the client.
 */
package cn.zaldarix.app.tools;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {
    final LocationHelper helper;

    LocationReceiver(LocationHelper _helper) {
        helper = _helper;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (helper.callback != null) {
            // A fix counts only with positive latitude, positive longitude and a non-null address.
            // For example, a 0,0 position or a missing address is reported as a failure.
            if (bdLocation != null && (bdLocation.getLatitude() > 0) && (bdLocation.getLongitude() > 0) && bdLocation.getAddress() != null) {
                helper.callback.onLocationReceived(bdLocation);
            } else {
                // 定位失败
                helper.callback.onLocationFailed();
            }
        }
        if (helper.locationClient != null) {
            helper.locationClient.stop();
            if (helper.locationListener != null) {
                helper.locationClient.unRegisterLocationListener(helper.locationListener);
            }
        }
        // Clearing these fields is what makes later start() calls on the same helper return false.
        helper.locationListener = null;
        helper.locationClient = null;
    }
}
