/*
 * Stops the history fragment's refresh spinner and notifies the adapter from createAdapter that
 * the data changed. The fragment is reached through the HistoryOrderListener kept in owner.
 */
package cn.zaldarix.app.fragment;

class RefreshStopRunnable implements Runnable {
    final HistoryOrderListener owner;

    RefreshStopRunnable(HistoryOrderListener histroyFragmentListener) {
        this.owner = histroyFragmentListener;
    }

    @Override
    public void run() {
        owner.fragment.refreshLayout.setRefreshing(false);
        owner.fragment.createAdapter().notifyDataSetChanged();
    }
}
