package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.CancelCallback;

/**
 * "呼出" side of the store phone dialog: closes tipDialog and dials the number shown.
 */
class DividCallCallback implements CancelCallback {
    final DivideCarDetailActivity2PayAfter activity;
    final String phoneNum;

    DividCallCallback(DivideCarDetailActivity2PayAfter activity, String phoneNum) {
        this.activity = activity;
        this.phoneNum = phoneNum;
    }

    @Override
    public void onCancel() {
        activity.tipDialog.dismiss();
        activity.callPhone2(phoneNum);
    }
}
