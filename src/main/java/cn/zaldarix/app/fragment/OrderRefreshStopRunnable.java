/*
 * Posted by VioFragmentCallback after orders load; stops the refresh spinner and has the
 * fragment's adapter redraw its rows.
 */
package cn.zaldarix.app.fragment;

class OrderRefreshStopRunnable implements Runnable {

    final VioFragmentCallback callback;

    OrderRefreshStopRunnable(VioFragmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.refreshLayout.setRefreshing(false);
        callback.fragment.createAdapter().notifyDataSetChanged();
    }
}
