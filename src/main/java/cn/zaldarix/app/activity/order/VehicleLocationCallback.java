/*
 * Receives Baidu location fixes for VehicleControlActivity2. It stores the coordinates and
 * completes a deferred return-car request.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.LocationCallback;

import com.baidu.location.BDLocation;

import lib.common.util.Logger;
import lib.common.util.ToastUtils;

class VehicleLocationCallback implements LocationCallback {
    final VehicleControlActivity2 activity;

    VehicleLocationCallback(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        this.activity.latitude = location.getLatitude();
        this.activity.longitude = location.getLongitude();
        // Only strictly positive latitude and longitude set locationReady. A fix at 0,0 or in the
        // southern or western hemisphere leaves the flag unchanged.
        if ((this.activity.latitude > 0D) && (this.activity.longitude > 0D))
            this.activity.locationReady = true;
        // A pending return-car request waits for the location before it is sent
        if (this.activity.isDelayChecked) {
            Logger.debug("VehicleControlActivity", "获取到 经纬度之后, 再请求服务器,还车");
            this.activity.sendVehicleControl(5);
            // Cleared after sending so later fixes do not repeat the return-car command.
            this.activity.isDelayChecked = false;
        }
    }

    @Override
    public void onLocationFailed() {
        // Failure leaves isDelayChecked set, so the next successful fix still sends the pending
        // command.
        ToastUtils.show(this.activity, "获取当前位置信息失败, 请重新操作");
    }
}
