/*
 * Switches the map screen into search mode the first time the search box gains focus. It clears
 * firstFocus, relabels the back text and calls enterSearchMode.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

import lib.common.util.Logger;

class SearchFocusListener implements View.OnFocusChangeListener {
    final DividTimeMapActivity2 activity;

    SearchFocusListener(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.debug(DividTimeMapActivity2.TAG6, "et_search.setOnFocusChangeListener  !!!!!!!!!!!");
        // While firstFocus stays false, later focus gains do nothing beyond the log line.
        if (activity.firstFocus && hasFocus) {
            activity.firstFocus = false;
            activity.backText.setText("返回");
            activity.enterSearchMode();
        }
    }
}
