/*
 * A cancel-button action that dismisses the confirm dialog and then has the fragment's activity
 * call callPhone2 with the text given at construction.
 */
package cn.zaldarix.app.postpay.orderdetails;

import cn.zaldarix.app.tools.CancelCallback;

class NavigateCallback implements CancelCallback {
    final PostPayOrderDetailsFragment fragment;
    final String text;

    NavigateCallback(PostPayOrderDetailsFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onAction() {
        fragment.confirmDialog.dismiss();
        fragment.activity.callPhone2(text);


    }
}
