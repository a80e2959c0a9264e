/*
 * Sets up a one-shot location request. The constructor configures a LocationClient for
 * Hight_Accuracy mode with GPS and address lookup and the cache disabled, then registers a
 * LocationReceiver. start() begins locating. The receiver tears the client down after the first
 * update, so each helper serves only one request.
 */
package cn.zaldarix.app.tools;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    private Context context;
    LocationClient locationClient;
    public BDLocationListener locationListener = new LocationReceiver(this);
    LocationCallback callback;

    /**
     * With a null context nothing is created, and start() will then return false.
     */
    public LocationHelper(Context context, LocationCallback callback) {
        if (context != null) {
            this.context = context;
            this.callback = callback;
            locationClient = new LocationClient(context);
            LocationClientOption option = new LocationClientOption();// 配置定位的参数类
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式，高精度
            // Results come back as bd09ll latitude/longitude, the same system the map SDK's LatLng
            // values use.
            option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
            option.setOpenGps(true);// 打开gps
            option.setIsNeedAddress(true);// 能获取到详细的位置数据
            option.disableCache(true);// 禁止启用缓存定位
            option.setPriority(1);
            option.setProdName("com.example.rental");
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(locationListener);// 注册监听器
        }
    }

    /**
     * Returns true only while the client exists. Once a location has been received, the receiver
     * clears the client, so any later call returns false.
     */
    public boolean start() {
        boolean result = false;
        if (context != null && locationClient != null) {
            result = true;
            locationClient.start();
        }
        return result;
    }
}
