/*
 * Routes the toolbar back press on this authentication screen to the activity's give-up dialog
 * instead of leaving the page directly.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.ToolbarBackCallback;

class Authenticate4SuNingCallback implements ToolbarBackCallback {

    Authenticate4SuNingActivity activity;

    public Authenticate4SuNingCallback(Authenticate4SuNingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBack() {
        activity.giveUpDialog.show();
    }

}
