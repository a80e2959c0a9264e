/*
 * Retry handler: it hides the full-screen tip and the button, then calls loadData unless a request
 * is already running, so repeated taps start no duplicate loads.
 */
package cn.zaldarix.app.fragment.Base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseListFragment fragment;

    RetryClickListener(BaseListFragment baseListFragment) {
        fragment = baseListFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.groundLayout.setVisibility(View.GONE);
        fragment.repeatButton.setVisibility(View.GONE);
        if (!fragment.loading) {
            fragment.loadData();
        }
    }
}
