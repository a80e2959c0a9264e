/*
 * Receives the outcome of one location request: either a location or a failure notice.
 */
package cn.zaldarix.app.tools;

import com.baidu.location.BDLocation;

public interface LocationCallback {
    public void onLocationReceived(BDLocation userLocation);

    public void onLocationFailed();
}
