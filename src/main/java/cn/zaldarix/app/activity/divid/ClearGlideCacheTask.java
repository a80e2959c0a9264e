package cn.zaldarix.app.activity.divid;

import com.bumptech.glide.Glide;

class ClearGlideCacheTask implements Runnable {
    final StoreMarkerClickListener listener;

    ClearGlideCacheTask(StoreMarkerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the application context to Glide.get, not the activity itself.
     */
    @Override
    public void run() {
        Glide.get(listener.activity.getApplicationContext()).clearDiskCache();
    }
}
