/*
 * OrderIngCallback posts this after a result to stop the fragment's refresh spinner and notify the
 * adapter from createAdapter that the data changed.
 */
package cn.zaldarix.app.fragment;

class OrderIngRefreshStopRunnable implements Runnable {
    final OrderIngCallback owner;

    OrderIngRefreshStopRunnable(OrderIngCallback orderIngFragmentCallBack) {
        this.owner = orderIngFragmentCallBack;
    }

    @Override
    public void run() {
        owner.fragment.refreshLayout.setRefreshing(false);
        owner.fragment.createAdapter().notifyDataSetChanged();
    }
}
