/*
 * Runnable for pull-to-refresh. It resets paging to page 0 and turns load-more back on, since an
 * earlier last page may have switched it off. It then requests the page and ends the loading
 * state.
 */
package cn.zaldarix.app.activity.person;

class TradeDetailRefreshTask implements Runnable {
    final TradeDetailActivity activity;

    TradeDetailRefreshTask(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 刷新请求第一页数据
        activity.pageNum = 0;
        activity.listView.setPullLoadEnable(true);
        activity.loadPage();
        activity.onLoadComplete();
    }
}
