package cn.zaldarix.app.activity.divid;

import com.bumptech.glide.f_2;

class GlideDiskCacheClearRunnable implements Runnable {

    final RentalCarListCallback owner;

    GlideDiskCacheClearRunnable(RentalCarListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // RentalCarListCallback starts this on its own thread during a refresh.
        f_2.a(owner.activity).f();
    }
}
