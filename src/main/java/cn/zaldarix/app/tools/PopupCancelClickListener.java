/*
 * Cancel handler for AvatarPicker's popup: it dismisses the popup if it is showing, then calls
 * onCancel on the owner's actionListener when one is set.
 */
package cn.zaldarix.app.tools;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener{

	final AvatarPicker owner;
	
	PopupCancelClickListener(AvatarPicker o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.popup.isShowing()) {
            owner.popup.dismiss();
        }
        if (owner.actionListener != null) {
            owner.actionListener.onCancel();
        }
	}
}
