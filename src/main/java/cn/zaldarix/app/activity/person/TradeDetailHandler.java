/*
 * Handler that holds a TradeDetailActivity and passes every message to the base Handler, whose
 * handleMessage does nothing.
 */
package cn.zaldarix.app.activity.person;

import android.os.Handler;
import android.os.Message;

class TradeDetailHandler extends Handler {
    final TradeDetailActivity activity;

    TradeDetailHandler(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
