/*
 * Navigation handler that setupListToolbar installs: it logs the tap with the activity's local
 * class name under ToolbarHelper's tag, then calls the callback's onBack, and it never finishes
 * the activity itself.
 */
package cn.zaldarix.app.tools;

import android.view.View;

import cn.zaldarix.app.manager.BaseActivity;
import lib.common.util.Logger;

final class ToolbarBackCallbackNoIconListener implements View.OnClickListener {
    final BaseActivity activity;
    final ToolbarBackCallback callback;

    ToolbarBackCallbackNoIconListener(BaseActivity activity, ToolbarBackCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(ToolbarHelper.tag, "\u540e\u9000\u6309\u94ae\u88ab\u6309\u4e0b\uff0c\u5728 \uff1a" + activity.getLocalClassName() + "\u4e2d");
        // With a null callback the tap is only logged.
        if (callback != null) {
            callback.onBack();
        }
    }
}
