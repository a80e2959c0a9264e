/*
 * Drives a WheelView scroll animation one step per message. Each step advances the view's
 * scroller, feeds the change in y since the last step to the wheel, and re-posts the same message
 * until the scroller finishes. When it finishes, a message with what 0 calls justify; any other
 * value calls finishScrolling.
 */
package cn.zaldarix.app.tools;

import android.os.Handler;
import android.os.Message;

// 处理滚动
class ScrollHandler extends Handler {
    final WheelView wheelView;

    ScrollHandler(WheelView wvPicker) {
        wheelView = wvPicker;
    }

    @Override
    public void handleMessage(Message msg) {
        wheelView.scroller.computeScrollOffset();
        int y2 = wheelView.scroller.getCurrY();
        // Delta is the previous y minus the current y; for example, moving from 100 to 70 gives
        // 30. lastScrollY is updated so the next step measures from here.
        int delta = wheelView.lastScrollY - y2;
        wheelView.lastScrollY = y2;
        if (delta != 0) {
            wheelView.handleWheelScrolling(delta);
        }
        // 滚动停止
        if (Math.abs(y2 - wheelView.scroller.getFinalY()) < 1) {
            wheelView.scroller.getFinalY();
            // Forced finished once less than a pixel from the final y, which ends the re-post loop
            // below.
            wheelView.scroller.forceFinished(true);
        }
        if (!wheelView.scroller.isFinished()) {
            // Re-posts with the same what, so the branch taken at the end keeps the meaning of the
            // first message.
            wheelView.animationHandler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            wheelView.justify();
        } else {
            wheelView.finishScrolling();

        }

    }
}
