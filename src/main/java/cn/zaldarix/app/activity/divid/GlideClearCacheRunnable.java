/*
 * Clears Glide's disk cache for the callback's activity. Glide requires this call to run off the
 * main thread, so RentalDataCallback starts it on a new thread.
 */
package cn.zaldarix.app.activity.divid;

import com.bumptech.glide.Glide;

class GlideClearCacheRunnable implements Runnable {
    final RentalDataCallback callback;

    GlideClearCacheRunnable(RentalDataCallback rentalDataCallback) {
        this.callback = rentalDataCallback;
    }

    @Override
    public void run() {
        Glide.get(this.callback.activity).clearDiskCache();
    }
}
