/*
 * Gesture callbacks that drive WheelView's scrolling by writing directly to its fields. A down
 * during a scroll stops it, a drag scrolls by the inverted vertical distance, and a fling starts
 * wheelView.scroller from the current absolute pixel position and then calls setNextMessage(0).
 */
package cn.zaldarix.app.tools;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    WheelViewGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * The down is consumed only while a scroll is running, which stops the scroller at once;
     * otherwise it returns false.
     */
    public boolean onDown(MotionEvent e) {
        if (wheelView.isScrollingPerformed) {
            wheelView.scroller.forceFinished(true);
            wheelView.clearMessages();
            return true;
        }
        return false;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        wheelView.startScrolling();
        // distanceY is positive when the finger moves up, so negating it makes the wheel follow
        // the finger.
        wheelView.doScroll((int) -distanceY);
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Example: item 3, an item height of 40 and an offset of 10 give a start position of 130.
        wheelView.lastScrollY = wheelView.currentItem * wheelView.getItemHeight() + wheelView.scrollingOffset;

        // Cyclic wheels get bounds of plus and minus Integer.MAX_VALUE so the fling never reaches
        // an end; other wheels are held to 0 through itemCount × itemHeight.
        int maxY = (wheelView.isCyclic ? Integer.MAX_VALUE : (wheelView.adapter.getItemCount() * wheelView.getItemHeight()));
        int minY = (wheelView.isCyclic ? -maxY : 0);

        // Velocity is negated for the same reason as in onScroll and halved to slow the fling.
        wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        wheelView.setNextMessage(0);
        return true;
    }
}
