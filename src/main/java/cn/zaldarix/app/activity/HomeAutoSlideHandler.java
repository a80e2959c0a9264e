/*
 * Handles two home-screen messages: 1 resets the back-press timestamp to -1, and 2 advances the ad
 * pager one page and wraps around at the end.
 */
package cn.zaldarix.app.activity;

import android.os.Handler;
import android.os.Message;

class HomeAutoSlideHandler extends Handler {
    final HomeActivity activity;

    HomeAutoSlideHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.lastBackPressTime = -1;
                break;
            case 2:
                // pageIndex is incremented first and then taken modulo the image count. With 3
                // images and pageIndex 2, it becomes 3, moves to page 0 and shows "1".
                activity.indicator.setCurrentItem(++activity.pageIndex % activity.adImages.size());
                activity.numeratorText.setText(String.valueOf(activity.pageIndex % activity.adImages.size() + 1));
                break;
        }
    }
}
