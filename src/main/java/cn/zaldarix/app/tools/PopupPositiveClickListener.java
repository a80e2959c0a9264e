/*
 * Positive-button handler for AvatarPicker's popup: it dismisses the popup if it is showing, then
 * passes the clicked view to actionListener.onPositiveClick when a listener is set.
 */
package cn.zaldarix.app.tools;

import android.view.View;

class PopupPositiveClickListener implements View.OnClickListener{

	final AvatarPicker owner;
	PopupPositiveClickListener(AvatarPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.popup.isShowing()) {
            owner.popup.dismiss();
        }
        if (owner.actionListener != null) {
            owner.actionListener.onPositiveClick(v);
        }
	}
	
}
