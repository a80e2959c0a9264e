/*
 * Retry handler for the trade detail error view. A click reloads the current page number through
 * the activity and does not reset paging.
 */
package cn.zaldarix.app.activity.person;

import android.view.View;

import cn.zaldarix.app.manager.ViewClickCallback;

class TradeDetailRetryListener implements ViewClickCallback {
    final TradeDetailResponseCallback callback;

    TradeDetailRetryListener(TradeDetailResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewClick(View v) {
        callback.activity.loadPage();
    }
}
