/*
 * Clears Glide's disk cache for the owner's activity; Glide requires this off the main thread,
 * hence a Runnable.
 */
package cn.zaldarix.app.activity.divid;

import com.bumptech.glide.Glide;

class GlideDiskCacheClearRunnable implements Runnable {

    final RentalCarListCallback owner;

    GlideDiskCacheClearRunnable(RentalCarListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Glide.get(owner.activity).clearDiskCache();
    }
}
