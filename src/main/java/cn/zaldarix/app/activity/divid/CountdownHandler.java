/*
 * Rotates the activity descriptions shown in activeText: each message with what 0 shows one entry
 * of activeInfoList, walking the list from last to first, and posts tickTask again after 1000 ms
 * while tickTask is set.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final DivideCarDetailActivity2PayAfter owner;

    CountdownHandler(DivideCarDetailActivity2PayAfter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0://动态显示活动内容
                // When the count reaches 0 it wraps to the list size. With 3 entries the indexes
                // shown are 2, 1, 0, 2, and so on. The list must not be empty here.
                if (owner.activeCount < 1) {
                    owner.activeCount = owner.activeInfoList.size();
                }
                owner.activeText.setText(owner.activeInfoList.get(owner.activeCount - 1).activeDescription);
                owner.activeCount--;
                if (owner.tickTask != null) {
                    owner.activeHandler.postDelayed(owner.tickTask, 1000L);
                }
                break;
        }
    }
}
