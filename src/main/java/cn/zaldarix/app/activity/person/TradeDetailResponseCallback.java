/*
 * Merges one page of trade details into the activity's list after a request. Page 0 replaces the
 * list, later pages are appended, and a short or empty page turns load-more off and shows a
 * no-more-data hint. Every success path ends with notifyDataSetChanged. A failure shows the error
 * view with a retry listener.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.bean.TradeDetail;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.JsonUtils;
import lib.common.util.Logger;

import java.util.List;

class TradeDetailResponseCallback extends ApiCallback {
    final TradeDetailActivity activity;

    TradeDetailResponseCallback(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.loadingDialog.dismiss();
        List<TradeDetail> detailList = JsonUtils.parseList(response, TradeDetail[].class);
        if (detailList != null) {
            if (detailList.size() > 0) {
                // Page 0 replaces the old rows. Any other page number is appended after the rows
                // already shown.
                if (activity.pageNum == 0) {
                    activity.details.clear();
                }
                activity.details.addAll(detailList);
                // A page with fewer than 5 rows is taken as the last one. For example, a 3-row
                // page is appended and load-more is switched off. A page of exactly 5 leaves it
                // on, so the next request may come back empty.
                if (detailList.size() < 5) {
                    activity.listView.setPullLoadEnable(false);
                    activity.listView.setNoMoreData("已经看到最后啦!");
                }
            } else {
                activity.listView.setPullLoadEnable(false);
                activity.listView.setNoMoreData("已经看到最后啦!");
                // An empty first page means there are no records at all, so the list is emptied
                // and the no-data view is shown. An empty later page keeps the earlier rows.
                if (activity.pageNum == 0) {
                    activity.details.clear();
                    activity.showNoData("暂无交易记录", null, null);
                }
            }
        } else {
            // A null parse result leaves the current rows as they are but still shows the no-data
            // view.
            Logger.error(TradeDetailActivity.TAG, "解析data没有获取到集合数据, data == " + response);
            activity.listView.setNoMoreData("已经看到最后啦!");
            activity.showNoData("暂无交易记录", null, null);
        }
        // 通知adapter更新数据
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String type, String message) {
        activity.loadingDialog.dismiss();
        activity.showError(type, message, new TradeDetailRetryListener(this));
    }
}
