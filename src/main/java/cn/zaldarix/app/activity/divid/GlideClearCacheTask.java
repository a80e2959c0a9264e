package cn.zaldarix.app.activity.divid;

import com.bumptech.glide.Glide;

/**
 * Passes the application context, not the activity, to Glide.get.
 */
class GlideClearCacheTask implements Runnable {
    final DividTimeMapActivity2 activity;

    GlideClearCacheTask(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Glide.get(activity.getApplicationContext()).clearDiskCache();
    }
}
