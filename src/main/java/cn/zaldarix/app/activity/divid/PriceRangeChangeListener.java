/*
 * Copies the slider's left and right index values into the fragment's minPriceIndex and
 * maxPriceIndex on every range change. The min, max and percentage arguments are ignored.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.views.OnRangeChangedListener;
import cn.zaldarix.app.views.SeekBarPressure;

class PriceRangeChangeListener implements OnRangeChangedListener {
    final DividTimeSelectedActivity fragment;

    PriceRangeChangeListener(DividTimeSelectedActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(SeekBarPressure seekBar, double min, double max, int leftValue, int rightValue, double minPrecent, double maxPrecent) {
        fragment.minPriceIndex = leftValue;
        fragment.maxPriceIndex = rightValue;
    }
}
