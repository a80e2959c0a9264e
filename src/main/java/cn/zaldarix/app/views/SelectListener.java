/*
 * Receives the selected item's text, not its index, from PickerView.
 */
package cn.zaldarix.app.views;

/**
 * PickerView 选中项改变回调
 */
public interface SelectListener {
    void onValueChanged(String value);
}
