/*
 * Dialog button listener that starts the UnionPay plugin install from the pay activity, then
 * closes the dialog.
 */
package cn.zaldarix.app.activity.divid;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

class InstallUnionPluginListener implements DialogInterface.OnClickListener {
    final DividTimePayActivity activity;

    InstallUnionPluginListener(DividTimePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UPPayAssistEx.installUPPayPlugin(activity);
        dialog.dismiss();
    }
}
