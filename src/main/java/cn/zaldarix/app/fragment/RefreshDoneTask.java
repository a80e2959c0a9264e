/*
 * Runnable that stops the owning fragment's refresh spinner and notifies the adapter returned by
 * createAdapter that its data changed.
 */
package cn.zaldarix.app.fragment;

class RefreshDoneTask implements Runnable{
    final TransactionCallback owner;

    RefreshDoneTask(TransactionCallback transactionCallback) {
        owner = transactionCallback;
    }

    @Override
    public void run() {
        owner.fragment.refreshLayout.setRefreshing(false);
        owner.fragment.createAdapter().notifyDataSetChanged();
    }
}
