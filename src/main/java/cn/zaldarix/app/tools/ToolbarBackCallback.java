/*
 * Back-tap hook that the callback-based toolbar navigation listeners call instead of finishing.
 */
package cn.zaldarix.app.tools;

/**
 * 点击toolbar返回按钮的回调
 * 
 */
public interface ToolbarBackCallback {

    public void onBack();
}
