/*
 * Message handler for the order detail screen. A what of 0 reloads the order detail, 1 resets and
 * loads, and 123 expands the ExpandableRelativeLayout carried in msg.obj. Other codes are ignored.
 */
package cn.zaldarix.app.activity.order;

import android.os.Handler;
import android.os.Message;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

class OrderDetailHandler extends Handler {

    OrderDetailHandler(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.loadOrderDetail();
                break;

            case 1:
                activity.resetAndLoad();
                break;

            case 123:
                ExpandableRelativeLayout expandableRelativeLayout = (ExpandableRelativeLayout)msg.obj;
                //展开
                if (expandableRelativeLayout != null && activity.state == 0) {
                    expandableRelativeLayout.expand();
                }
                break;

        }
    }
}
