/*
 * Pair of no-argument callbacks that report a choice was confirmed or cancelled.
 */
package cn.zaldarix.app.views;

/**
 * CommitDialog 的确定/取消回调
 */
public interface PayViewListener {
    void onConfirm();

    void onCancel();
}
