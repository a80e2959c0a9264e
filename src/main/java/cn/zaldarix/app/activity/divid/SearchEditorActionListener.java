/*
 * Starts a city search with the search box text when the keyboard search action fires. Other
 * actions return false, so the default editor handling runs.
 */
package cn.zaldarix.app.activity.divid;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final DividTimeMapActivity2 activity;

    SearchEditorActionListener(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView tv, int actionID, KeyEvent keyEvent) {
        boolean isHandled = false;
        // 3: the keyboard's search action
        if (actionID == 3) {
            // The text is passed as typed, with no trimming or empty check.
            String keyword = activity.searchEdit.getText().toString();

            activity.searchInCity(keyword);
            isHandled = true;
        }
        return isHandled;
    }
}
