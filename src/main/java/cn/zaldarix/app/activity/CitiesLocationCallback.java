/*
 * Passes location results into the activity's handler: a fix is sent as message 2 with the
 * location, and a failure raises loadState and schedules message 3 after 500 ms for another try.
 */
package cn.zaldarix.app.activity;

import android.os.Message;

import com.baidu.location.BDLocation;

class CitiesLocationCallback implements cn.zaldarix.app.tools.LocationCallback {
    final CitiesHandler handler;

    CitiesLocationCallback(CitiesHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        Message m = Message.obtain();
        m.what = 2;
        m.obj = location;
        handler.activity.handler.sendMessage(m);
    }

    @Override
    public void onLocationFailed() {
        handler.activity.loadState++;
        handler.activity.handler.sendEmptyMessageDelayed(3, 500);
    }
}
