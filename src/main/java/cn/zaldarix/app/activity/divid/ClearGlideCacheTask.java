package cn.zaldarix.app.activity.divid;

import com.bumptech.glide.f_2;

class ClearGlideCacheTask implements Runnable {
    final StoreMarkerClickListener listener;

    ClearGlideCacheTask(StoreMarkerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the application context to f_2, not the activity itself.
     */
    @Override
    public void run() {
        f_2.a(listener.activity.getApplicationContext()).f();
    }
}
