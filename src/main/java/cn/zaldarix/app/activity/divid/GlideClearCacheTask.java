package cn.zaldarix.app.activity.divid;

import com.bumptech.glide.f_2;

/**
 * Passes the application context, not the activity, to f_2.a.
 */
class GlideClearCacheTask implements Runnable {
    final DividTimeMapActivity2 activity;

    GlideClearCacheTask(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        f_2.a(activity.getApplicationContext()).f();
    }
}
