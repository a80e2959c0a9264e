/*
 * Rotates the activity's promotion text through activeInfoList from the last entry to the first,
 * one step per message 0. It re-posts delayTask after one second so the rotation keeps going.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Handler;
import android.os.Message;

class DetailCountdownHandler extends Handler {
    final DivideCarDetailActivity2 activity;

    DetailCountdownHandler(DivideCarDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The counter wraps from 0 back to the list size. Example: with 3 entries it shows
                // indices 2, 1, 0, then 2 again.
                if (activity.activeCount < 1) {
                    activity.activeCount = activity.activeInfoList.size();
                }
                activity.activeTextView.setText(activity.activeInfoList.get(activity.activeCount - 1).activeDescription);
                activity.activeCount--;
                if (activity.delayTask != null) {
                    activity.handler.postDelayed(activity.delayTask, 1000);
                }
                break;
        }
    }
}
