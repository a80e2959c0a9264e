/*
 * Navigation handler that setupBackToolbarNoIcon installs: it logs the tap with the activity's
 * local class name under ToolbarHelper's tag, then finishes that activity.
 */
package cn.zaldarix.app.tools;

import android.view.View;

import cn.zaldarix.app.manager.BaseActivity;
import lib.common.util.Logger;

final class ToolbarBackNoIconListener implements View.OnClickListener {
    final BaseActivity activity;

    ToolbarBackNoIconListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(ToolbarHelper.tag, "\u540e\u9000\u6309\u94ae\u88ab\u6309\u4e0b\uff0c\u5728 \uff1a" + activity.getLocalClassName() + "\u4e2d");
        activity.finish();
    }
}
