/*
 * Listener for the pay view's buttons: cancel closes the commit dialog and confirm calls
 * fetchServerTimeWithLoading with the screen's loadingTarget to begin the time check.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.views.PayViewListener;

class PayActionListener implements PayViewListener {
    final DivideCarDetailActivity2PayAfter owner;

    PayActionListener(DivideCarDetailActivity2PayAfter owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.dismissCommitDialog();
    }

    @Override
    public void onConfirm() {
        owner.fetchServerTimeWithLoading(owner.loadingTarget);
    }
}
