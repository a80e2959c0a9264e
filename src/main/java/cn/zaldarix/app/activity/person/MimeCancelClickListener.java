/*
 * Click listener that shows the Mime screen's logout dialog. The dialog is used without a null
 * check, so it must already exist.
 */
package cn.zaldarix.app.activity.person;

import android.view.View;

class MimeCancelClickListener implements View.OnClickListener {
    final MimeActivity activity;

    MimeCancelClickListener(MimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutDialog.show();
    }
}
