/*
 * Runnable for the list's load-more action. It advances the activity's page counter, requests that
 * page, then tells the list that loading has ended.
 */
package cn.zaldarix.app.activity.person;

class TradeDetailLoadMoreTask implements Runnable {
    final TradeDetailActivity activity;

    TradeDetailLoadMoreTask(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //请求下一页数据
        activity.pageNum++;
        // The counter must be raised before this call, because loadPage requests whatever pageNum
        // holds.
        activity.loadPage();
        activity.onLoadComplete();
    }
}
