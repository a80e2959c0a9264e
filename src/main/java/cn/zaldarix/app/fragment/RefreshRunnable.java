/*
 * Runnable that turns off refreshing on the PeccancyCallback fragment's refreshLayout and tells
 * that fragment's adapter its data changed.
 */
package cn.zaldarix.app.fragment;

/**
 * VioCenterFragment
 */
class RefreshRunnable implements Runnable {
    final PeccancyCallback owner;

    RefreshRunnable(PeccancyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.refreshLayout.setRefreshing(false);
        owner.fragment.createAdapter().notifyDataSetChanged();
    }
}
