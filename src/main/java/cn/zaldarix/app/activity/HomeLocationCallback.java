/*
 * Applies a location fix to the home screen and app state. The city label shows the city name
 * passed through StringUtils.ellipsize with a limit of 4, and the first qualifying fix becomes the
 * app's last and current location and fills in the current city.
 */
package cn.zaldarix.app.activity;

import cn.zaldarix.app.MyApplication;

import lib.common.util.StringUtils;

import com.baidu.location.BDLocation;

class HomeLocationCallback implements cn.zaldarix.app.tools.LocationCallback {
    final HomeActivity activity;

    HomeLocationCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        if (bdLocation != null && !StringUtils.isEmpty(bdLocation.getCity()) && activity.cityText != null) {
            activity.cityName = StringUtils.ellipsize(bdLocation.getCity(), "...", 4);
            activity.cityText.setText(activity.cityName);
        }
        // Only the first such fix is stored, because lastLocation must still be null. Both
        // coordinates must be positive, so a fix at 0.0, 0.0 is rejected.
        if (bdLocation != null && bdLocation.getLatitude() > 0.0 && bdLocation.getLongitude() > 0.0 && !StringUtils.isEmpty(bdLocation.getAddrStr()) && MyApplication.lastLocation == null) {
            MyApplication.lastLocation = bdLocation;
            MyApplication.currentLocation = bdLocation;
            MyApplication.currentCity.cityName = bdLocation.getCity();
            MyApplication.currentCity.latitude = bdLocation.getLatitude();
            MyApplication.currentCity.longitude = bdLocation.getLongitude();
        } else if (MyApplication.lastLocation == null) {
            // Every other fix before lastLocation is set clears currentCity.cityName to "".
            MyApplication.currentCity.cityName = "";
        }
    }

    /**
     * A failed fix leaves the label and the stored location unchanged.
     */
    @Override
    public void onLocationFailed() {

    }
}
