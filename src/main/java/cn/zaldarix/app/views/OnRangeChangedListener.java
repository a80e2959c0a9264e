package cn.zaldarix.app.views;

/**
 * SeekBarPressure 的区间改变回调: min/max 为进度(0~100), left/rightValue 为刻度下标, 百分比为 0~1
 */
public interface OnRangeChangedListener {
    void onRangeChanged(SeekBarPressure seekBar, double min, double max, int leftValue, int rightValue,
                        double minPrecent, double maxPrecent);
}
