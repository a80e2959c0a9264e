// Stand-in for the Baidu location SDK's LocationClient: a location device reporting the system properties location.lat, location.lng and location.city (default central Beijing, 北京市), once per start(), on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            double latitude = Double.parseDouble(System.getProperty("location.lat", "39.915"));
            double longitude = Double.parseDouble(System.getProperty("location.lng", "116.404"));
            String city = System.getProperty("location.city", "北京市");
            BDLocation location = new BDLocation(latitude, longitude,
                    option.needAddress ? new Address(city, city) : null);
            // A listener may unregister itself while being told.
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            MAIN.post(report);
        }
    }

    public void stop() {
        started = false;
        MAIN.removeCallbacks(report);
    }
}
