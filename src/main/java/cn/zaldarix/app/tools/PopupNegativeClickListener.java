/*
 * Negative-button handler for AvatarPicker's popup: it dismisses the popup if it is showing, then
 * passes the clicked view to actionListener.onNegativeClick when a listener is set.
 */
package cn.zaldarix.app.tools;

import android.view.View;

class PopupNegativeClickListener implements View.OnClickListener{

	final AvatarPicker owner;
	
	PopupNegativeClickListener(AvatarPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.popup.isShowing()) {
            owner.popup.dismiss();
        }
        if (owner.actionListener != null) {
            owner.actionListener.onNegativeClick(v);
        }
	}
}
