package cn.zaldarix.app.activity.divid;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches as the keyword is typed. A name filled in from a picked result (searchReady cleared)
 * starts no search.
 */
class SearchTextWatcher implements TextWatcher {
    final DividTimeMapActivity2 activity;

    SearchTextWatcher(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.searchReady) {
            activity.searchKeyword(s.toString().trim());
        }
    }
}
