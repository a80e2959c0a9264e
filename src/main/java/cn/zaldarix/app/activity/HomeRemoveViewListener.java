/*
 * Click handler that removes the static giftsView from the static rootLayout on HomeActivity.
 */
package cn.zaldarix.app.activity;

import android.view.View;

class HomeRemoveViewListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeRemoveViewListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity.rootLayout.removeView(HomeActivity.giftsView);
    }
}
