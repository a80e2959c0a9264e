package cn.zaldarix.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;

import cn.zaldarix.app.tools.LocationCallback;
import cn.zaldarix.app.tools.LocationHelper;

/**
 * Bound location service: a client gets it through LocBinder and asks for a fix with locate();
 * the fix, or null on failure, goes to the client's OnLocationListener.
 */
public class LocService extends Service implements LocationCallback {
    OnLocationListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocBinder(this);
    }

    void locate(OnLocationListener listener) {
        this.listener = listener;
        new LocationHelper(this, this).start();
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        if (listener != null) {
            listener.onLocation(location);
        }
    }

    @Override
    public void onLocationFailed() {
        if (listener != null) {
            listener.onLocation(null);
        }
    }
}
