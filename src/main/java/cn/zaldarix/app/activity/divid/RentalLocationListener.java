/*
 * Receives a location fix for the rental list screen. It stores the fix globally and on the
 * activity, then loads the first page of cars or car models. A failed fix clears the cached city
 * name and shows a toast instead of loading.
 */
package cn.zaldarix.app.activity.divid;

import android.widget.Toast;

import cn.zaldarix.app.MyApplication;

import com.baidu.location.BDLocation;

import lib.common.net.NetworkUtils;
import lib.common.util.ToastUtils;
import cn.zaldarix.app.tools.LocationCallback;

class RentalLocationListener implements LocationCallback {
    final DividTimeRentalActivity2 activity;

    RentalLocationListener(DividTimeRentalActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        // Only strictly positive latitude and longitude pass. A fix at 0,0 is ignored, and so is
        // any negative coordinate, such as a location west or south of zero.
        if (bdLocation != null && bdLocation.getLatitude() > 0.0d && bdLocation.getLongitude() > 0.0d) {
            // Without network the fix is not stored, but the first-page load below still runs with
            // the previous coordinates.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                MyApplication.currentLocation = bdLocation;
                MyApplication.locationInfo.cityName = bdLocation.getCity();
                MyApplication.locationInfo.latitude = bdLocation.getLatitude();
                MyApplication.locationInfo.longitude = bdLocation.getLongitude();
                activity.latitude = String.valueOf(bdLocation.getLatitude());
                activity.longitude = String.valueOf(bdLocation.getLongitude());
            }
            // isBti picks the car-model list over the car list; "0" requests a fresh first page.
            if (activity.isBti) {
                DividTimeRentalActivity2.callLoadBookCars(activity, "0");
            } else {
                DividTimeRentalActivity2.callLoadDividCars(activity, "0");
            }
        }
    }

    @Override
    public void onLocationFailed() {
        MyApplication.locationInfo.cityName = "";
        ToastUtils.showWithDuration(activity.getApplicationContext(), "定位失败！", Toast.LENGTH_SHORT);
    }
}
