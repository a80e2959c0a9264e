/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the held activity is
 * not read here.
 */
package cn.zaldarix.app.activity.divid;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final DividTimePayActivity activity;

    DialogDismissListener(DividTimePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
