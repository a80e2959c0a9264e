/*
 * Posted by VioListCallback after violations load; stops the refresh spinner and has the
 * fragment's adapter redraw its rows.
 */
package cn.zaldarix.app.fragment;

class VioListRefreshStopRunnable implements Runnable {

    final VioListCallback callback;

    VioListRefreshStopRunnable(VioListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.refreshLayout.setRefreshing(false);
        callback.fragment.createAdapter().notifyDataSetChanged();
    }
}
