/*
 * Refresh and load-more callbacks; each stays pending until XListView's matching stop call.
 */
package cn.zaldarix.app.views;

/**
 * XListView 下拉刷新和上拉加载更多的回调
 */
public interface XListViewListener {
    void onRefresh();

    void onLoadMore();
}
